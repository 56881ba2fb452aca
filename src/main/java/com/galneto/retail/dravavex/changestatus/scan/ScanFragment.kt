/*
 * Runs the scan screen's user interaction. It inflates a binding backed by the scan list view
 * model and observes that model's event streams, each of which opens a modal dialog. All dialogs
 * share one field, and each new dialog dismisses the previous one first. The class also implements
 * the callback contracts of its child widgets (scan list, message bar, item count, helper,
 * location bar) and feeds them LiveData drawn from the view model and the session's scan settings.
 * Back presses go to the view model's goBack. Teardown is split: onDestroyView releases the view
 * model and onDestroy finishes it.
 */
package com.galneto.retail.dravavex.changestatus.scan

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.readerdisconnected.NavigateToConnectReaderBehaviourModule
import com.galneto.retail.dravavex.widget.helper.Animation
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.widget.scanlist.ScanListFragment
import common.R
import app.databinding.FragmentHostBindingBase
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import app.overview.models.ScannedItem
import livedata.observeSourceOnMain
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import collect.di.CollectSessionModule
import collect.di.LocationCollectSession
import app.scanlist.ScanListViewModel
import app.scanlist.ScanViewModelProvider.INSTANCE as ScanViewModelProvider

class ScanFragment : Fragment(), ScanListFragment.ScanListActions,
    MessageBarWidgetFragment.MessageBarActions,
    ItemCountWidgetFragment.ItemCountActions,
    HelperWidgetFragment.Contract,
    LocationBarViewModels.StateReceiver {

    /**
     * This is re-read from the session on every access.
     */
    private val appInstance: LocationCollectSession
        get() = CollectSessionModule.getInstance()

    /**
     * Fetched through the provider on every access instead of being cached in a field.
     */
    private val viewModel: ScanListViewModel
    get() = ScanViewModelProvider.getViewModel(this)


    /**
     * Every observer dismisses this before assigning a new dialog, so at most one of this
     * fragment's dialogs is visible at a time.
     */
    private var dialog: AlertDialog? = null

    /**
     * Asks for confirmation before clearing a scanned item; the positive button passes the item's
     * GTIN to scanGtin.
     */
    private fun observeScanResults() {
        viewModel.itemToClear.observe(viewLifecycleOwner) { itemToClear ->
            dialog?.dismiss()
            // The title plural gets amount twice, once to pick the plural form and once as the
            // format argument, so an amount of 3 picks the form for 3 and shows "3".
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(
                        getString(
                            appInstance.useCase.scanSettings().clearItemMessage(), itemToClear.name
                        ))
                    .setTitle(
                        resources.getQuantityString(
                        appInstance.useCase.scanSettings().clearItemTitle(), itemToClear.amount, itemToClear.amount
                    ))
                    .setPositiveButton(R.string.clear) { _, _ ->
                        viewModel.scanGtin(itemToClear.gtin)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
        }
    }


    /**
     * Ties the reader-connection behaviour to the view lifecycle, so it is added again each time a
     * new view is created.
     */
    private fun registerBackCallback() {
        viewLifecycleOwner.lifecycle.addObserver(NavigateToConnectReaderBehaviourModule.provideBehaviour(requireActivity()))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Enabled from the start and registered in onAttach with no lifecycle owner. Finishing the
        // whole task is passed to goBack as a lambda to run.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.goBack { requireActivity().finishAffinity() }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }


    /**
     * Runs once per view from onViewCreated. Every observer uses viewLifecycleOwner, so it
     * detaches with the view and is registered again for the next one.
     */
    private fun bindObservers() {
        observeLocationErrors()
        observeScanResults()
        observeMessages()
        observeInfo()
        observeExit()
        observeNoItems()
        observeDiscard()
    }

    /**
     * Not cancelable, so the only way out is OK, which calls abort.
     */
    private fun observeNoItems() {
        viewModel.assignErrorEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(
                        appInstance
                            .useCase
                            .scanSettings()
                            .noItemsMessage())
                    .setTitle(
                        appInstance.useCase.scanSettings().noItemsTitle()
                    )
                    .setView(R.layout.dialog_no_items)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        viewModel.abort()
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    private fun observeMessages() {
        // The message text is shown exactly as the view model emits it, under a fixed error title.
        viewModel.errorMessage.observe(viewLifecycleOwner) { it ->
            dialog?.dismiss()
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(it)
                    .setTitle(R.string.error_title)
                    .setPositiveButton(R.string.ok, null)
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Each error carries title and message resources with argument lists. The lists are spread
     * into getString's varargs, so msgArgs of ["A1"] fills the message's first placeholder.
     */
    private fun observeLocationErrors() {
        viewModel.errors.observe(viewLifecycleOwner) { it ->
            dialog?.dismiss()
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(
                        getString(
                            it.message, *it.msgArgs.toTypedArray()
                        )
                    )
                    .setTitle(
                        getString(
                            it.title, *it.titleArgs.toTypedArray()
                        )
                    )
                    .setPositiveButton(R.string.ok, null)
                    .apply {
                        // A custom view is set only when the error provides a layout; otherwise
                        // the dialog shows text only.
                        it.layout?.let {
                            setView(it)
                        }
                    }
                    .show()
        }
    }

    /**
     * Has no buttons and cannot be cancelled, so it stays up until something else dismisses it,
     * such as processEvent or a later dialog.
     */
    private fun observeInfo() {
        viewModel.assignEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.info_message)
                    .setTitle(R.string.info_title)
                    .setView(R.layout.dialog_info)
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Confirming OK ends the entire task through finishAffinity, not just this activity.
     */
    private fun observeExit() {
        viewModel.assignSuccessEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(
                        appInstance.useCase.scanSettings().exitMessage())
                    .setTitle(
                        appInstance.useCase.scanSettings()
                            .exitTitle())
                    .setView(R.layout.dialog_exit)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        requireActivity().finishAffinity() }
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Discard ends the task, while cancel calls reset on the view model; the dialog cannot be
     * dismissed any other way.
     */
    private fun observeDiscard() {
        viewModel.backBlockedEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog =
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.discard_message)
                    .setTitle(R.string.discard_title)
                    .setPositiveButton(R.string.discard) { _, _ ->
                        requireActivity().finishAffinity()
                    }
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        viewModel.reset()
                    }
                    .setCancelable(false)
                    .show()
        }
    }

    /**
     * Observers are bound before the reader behaviour is added, and both are scoped to this view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindObservers()
        registerBackCallback()
    }

    /**
     * Mirrors the view model's deleting flag into the scan list's LiveData.
     */
    override fun onItemSelected(live: MediatorLiveData<Boolean>) {
        observeSourceOnMain(live, viewModel.deleting) { live.value = it }
    }

    /**
     * Tells the message bar to handle reader-name and critical notices.
     */
    override fun onMessageReceived(live: MediatorLiveData<List<Class<*>>>) {
        live.value = listOf(ReaderNameNotice::class.java, CriticalNotice::class.java)
    }

    /**
     * Mirrors the scanned items list into the scan list's LiveData.
     */
    override fun onItemDeselected(live: MediatorLiveData<List<ScannedItem>>) {
        observeSourceOnMain(live, viewModel.scannedItems) { live.value = it }
    }

    /**
     * Each emitted string is wrapped in IdentifyInput, and IdentifyActivity is started with a
     * whitelisted state built from the scan configuration.
     */
    override fun observeDeleteMode(live: LiveData<String>) {
        live.observe(viewLifecycleOwner) {
            startActivity(
                IdentifyActivity.createIntent(
                    requireContext(),
                    IdentifyInput(it),
                    IdentifyStateFactory.createWhitelistedState(
                        appInstance.useCase.scanSettings().configuration()
                    )
                )
            )
        }
    }

    /**
     * Hands a tapped item to setItemToClear; the confirmation dialog itself is driven by
     * itemToClear in observeScanResults.
     */
    override fun observeItems(live: LiveData<ScannedItem>) {
        live.observe(viewLifecycleOwner) {
            viewModel.setItemToClear(it)
        }
    }

    /**
     * Supplies the helper's instruction string resource from the session's scan settings.
     */
    override fun connectSetInstructionText(live: MediatorLiveData<Int>) {
        live.value =
            (appInstance
                .useCase
                .scanSettings()
                .helperText())
    }

    /**
     * The helper always shows the single-label reading animation on this screen.
     */
    override fun connectSetAnimation(live: MediatorLiveData<Animation>) {
        live.value = Animation.READ_SINGLE_LABEL
    }

    /**
     * Names the plural resource the counter widget uses for its label.
     */
    override fun getCountModel(): ItemCountConfig {
        return ItemCountConfig(R.plurals.scanned_items)
    }

    /**
     * Copies every count update from the view model into the widget's LiveData while the view
     * exists.
     */
    override fun onCountUpdated(live: MutableLiveData<ItemCountModel>) {
        viewModel.count.observe(viewLifecycleOwner) { itemCountModel -> live.value = itemCountModel }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The binding receives the view model and the scan configuration position. Setting
        // lifecycleOwner lets data-binding LiveData expressions update, and stop, with the view.
        val rootView = FragmentHostBindingBase
            .inflate(inflater, container, false)
            .apply {
                setViewModel(this@ScanFragment.viewModel)
                setPosition(appInstance.useCase.scanSettings().configuration())
                lifecycleOwner = viewLifecycleOwner

                // Any process event only dismisses the current dialog and leaves the field
                // pointing at it.
                this@ScanFragment.viewModel.processEvent.observe(viewLifecycleOwner) {
                    dialog?.dismiss()
                }
            }

        return rootView.root
    }

    /**
     * The location bar gets a single-store selection built from the provider's storeId.
     */
    override fun deliverState(live: MutableLiveData<LocationSelection>) {
        live.value = LocationSelection.Single(ScanViewModelProvider.storeId)
    }

    /**
     * finish runs only when the fragment itself is destroyed, unlike release, which runs with
     * every view teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.finish()
    }

    /**
     * The dialog is dismissed and cleared before release and super, so no dialog outlives the view
     * and the field keeps no reference to its window.
     */
    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        viewModel.release()
        super.onDestroyView()
    }

}
