/*
 * Drives the site-selection screen by wiring view-model events to dialogs and passing list events
 * from SelectSiteListFragment to the view model. onCreateView subscribes to three error events and
 * the site-changed event, then inflates the layout, and onViewCreated hands the fragment to
 * SelectSiteHelper.INSTANCE.bindSiteState. Two fields hold the dialogs on screen. An error event
 * dismisses both and replaces messageDialog, while a site change replaces only contentDialog, so
 * at most one of each is shown. onResume resets syncing each time the fragment returns, and
 * onDestroy dismisses any dialogs left.
 */
package com.galneto.retail.dravavex.selectsite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.resources.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.selectsite.list.SelectSiteListFragment

class SelectSiteFragment : Fragment(), SelectSiteListFragment.SiteListCallbacks {

    /**
     * Latest error dialog; each error event dismisses it before making a new one.
     */
    private var messageDialog: AlertDialog? = null
    /**
     * Latest site-changed dialog; a later site change or any error event dismisses it.
     */
    private var contentDialog: AlertDialog? = null

    /**
     * Receivers are given LiveData and observe it themselves, so they choose the lifecycle owner.
     */
    interface SiteEventListener {

        fun onCloseRequested(close: LiveData<Unit>)

        fun onMainNavigationRequested(main: LiveData<Unit>)
    }

    /**
     * Owned by the fragment rather than its view, so the observer survives view recreation, and
     * each call adds another one; the !! throws NullPointerException if a null id is posted.
     */
    override fun onSitesUpdated(siteId: LiveData<String>) {
        siteId.observe(this, Observer { param ->
            SelectSiteHelper.getViewModel(this).selectSite(param!!)
        })
    }

    /**
     * Same fragment-scoped ownership; each emission tells the view model that themes are synced.
     */
    override fun onSitesCleared(onCleared: LiveData<Unit>) {
        onCleared
            .observe(
                this, Observer {
                    SelectSiteHelper.getViewModel(this).notifyThemesSynced()
                }
            )
    }

    /**
     * Dismissed here so that no dialog stays on screen after the fragment is gone.
     */
    override fun onDestroy() {
        messageDialog?.dismiss()
        contentDialog?.dismiss()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, so syncing starts from a
        // reset state each time.
        SelectSiteHelper.getViewModel(this).resetSyncing()
    }

    private fun observeSecondErrorDialog() {
        SelectSiteHelper.getViewModel(this)
            .siteSyncErrorEvent
            .observe(
                viewLifecycleOwner, Observer<Unit?> {
                    // Both dialogs close first, so an error takes the place of a pending
                    // site-changed dialog.
                    contentDialog?.dismiss()
                    messageDialog?.dismiss()

                    messageDialog = MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.select_site_sync_error_title)
                        .setMessage(R.string.select_site_sync_error_message)
                        .setPositiveButton(
                            R.string.select_site_error_confirm,
                            null
                        )
                        .show()
                }
            )
    }

    private fun observeThirdErrorDialog() {
        SelectSiteHelper.getViewModel(this)
            .settingsErrorEvent
            .observe(
                viewLifecycleOwner, Observer<Unit?> {
                    contentDialog?.dismiss()
                    messageDialog?.dismiss()

                    // A null positive listener makes the button only close the dialog.
                    messageDialog = MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.select_site_settings_error_title)
                        .setMessage(R.string.select_site_settings_error_message)
                        .setPositiveButton(
                            R.string.select_site_error_confirm,
                            null
                        )
                        .show()
                }
            )
    }

    private fun observeContentDialog(container: ViewGroup?) {
        SelectSiteHelper.getViewModel(this)
            .siteChangedEvent
            .observe(
                viewLifecycleOwner, Observer {
                    // Only the previous content dialog closes, so an open error dialog stays up
                    // beside the new one.
                    contentDialog?.dismiss()

                    // Not cancellable, so only code closes it: a later site change, an error event
                    // or onDestroy; the view is inflated with container for layout params but not
                    // attached.
                    contentDialog = MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.select_site_changed_title)
                        .setMessage(R.string.select_site_changed_message)
                        .setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_site_changed, container, false))
                        .setCancelable(false)
                        .show()
                }
            )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered on each view creation with viewLifecycleOwner, so observers from an earlier
        // view end with that view.
        observeFirstErrorDialog()
        observeSecondErrorDialog()
        observeThirdErrorDialog()
        observeContentDialog(container)
        return inflater.inflate(R.layout.fragment_select_site, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view exists, after all dialog observers are in place.
        SelectSiteHelper.INSTANCE.bindSiteState(this)
    }

    private fun observeFirstErrorDialog() {
        SelectSiteHelper.getViewModel(this)
            .clearErrorEvent
            .observe(
                viewLifecycleOwner, Observer<Unit?> {
                    contentDialog?.dismiss()
                    messageDialog?.dismiss()

                    // Same replacement pattern as the sync and settings errors, with its own
                    // title, message and confirm text.
                    messageDialog = MaterialAlertDialogBuilder(requireContext())
                        .setTitle(R.string.select_site_clear_error_title)
                        .setMessage(R.string.select_site_clear_error_message)
                        .setPositiveButton(
                            R.string.select_site_clear_error_confirm,
                            null
                        )
                        .show()
                }
            )
    }
}
