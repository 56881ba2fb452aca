/*
 * Drives a screen where scanned items are collected and sent. The fragment binds a layout to a
 * ScanViewModel, passes lifecycle and back-press events to it, and turns its dialog events into
 * AlertDialogs. It also acts as the contract for several embedded widgets: it posts fixed settings
 * into their MediatorLiveData inputs or relays view-model data to them. Only one dialog is tracked
 * at a time, in currentDialog. Each new dialog closes the previous one, and the reference is
 * cleared when the view is destroyed.
 */
package com.galneto.retail.dravavex.displays.add.scan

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
import app.itemcount.ItemCountConfig
import app.lifecycle.MediatorSources
import app.overview.models.ScannedItem
import app.resources.ColorIds
import com.galneto.retail.architecture.util.lifecycle.safeAddSource
import com.galneto.retail.domain.messagebar.Message
import com.galneto.retail.domain.messagebar.NoReaderConnectedMessage
import com.galneto.retail.domain.messagebar.ReaderConnectedMessage
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.DisplaysAddScanFragmentBinding
import com.galneto.retail.dravavex.identify.Identify
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput
import com.galneto.retail.dravavex.readerdisconnected.NavigateToConnectReaderBehaviourModule
import com.galneto.retail.dravavex.widget.helper.Animation
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.dravavex.widget.itemcount.model.ItemCountModel
import com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetFragment
import com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetInputModel
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.widget.scanlist.ScanListFragment
import com.galneto.retail.dravavex.widget.scanlist.ScannedItemModel

internal class ScanFragment : Fragment(),
    ScanListFragment.ScanListActions,
    MessageBarWidgetFragment.MessageBarActions,
    ItemCountWidgetFragment.ItemCountActions,
    HelperWidgetFragment.Contract,
    LocationBarWidgetFragment.Contract {

    interface Contract {
        val subLocationId: String
    }

    // The currently shown dialog, dismissed before another one is shown
    private var currentDialog: AlertDialog? = null

    /**
     * Each read calls ScanModule.currentViewModel(this) again; the fragment keeps no reference of
     * its own.
     */
    private val viewModel: ScanViewModel
        get() = ScanModule.currentViewModel(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is enabled from the start and is added to the activity's dispatcher with no
        // lifecycle owner. The view model decides whether back leaves. Only when it runs the
        // lambda does finishAffinity close this activity and the ones below it with the same
        // affinity.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed {
                    requireActivity().finishAffinity()
                }
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToParent is false because the fragment manager attaches the returned root itself.
        val binding = DisplaysAddScanFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = viewLifecycleOwner

        // A reader button press closes whichever dialog is open, including the non-cancelable
        // progress and leave-screen dialogs.
        viewModel.readerButtonPressedEvent.observe(viewLifecycleOwner) {
            currentDialog?.dismiss()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The view model resumes only after the fragment has resumed, and it pauses before the
        // fragment does.
        viewModel.onResume()
    }

    override fun onPause() {
        viewModel.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // A dialog left showing would outlive the view it was built for; dropping the reference
        // also keeps the view from lingering in memory.
        currentDialog?.dismiss()
        currentDialog = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because the observers use viewLifecycleOwner, which exists only once a view
        // has been created.
        bindDialogObservers()
        addReaderBehaviourObserver()
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // Only reader connection messages get through to the message bar.
        val whitelistedMessages = listOf<Class<out Message>>(
            ReaderConnectedMessage::class.java,
            NoReaderConnectedMessage::class.java
        )
        // postValue hands the list over asynchronously, so the widget sees it on a later
        // main-thread pass.
        input.postValue(whitelistedMessages)
    }

    override fun connectSetInstructionText(input: MediatorLiveData<Int>) {
        // The helper widget gets a fixed instruction text and, below, a fixed animation; neither
        // changes later.
        input.postValue(R.string.display_add_display_helper_text)
    }

    override fun connectSetAnimation(input: MediatorLiveData<Animation>) {
        input.postValue(Animation.READ_SINGLE_LABEL)
    }

    override fun onItemDeselected(input: MediatorLiveData<List<ScannedItem>>) {
        // Mirrors the view model's scannedItems into the widget. Each ScannedItemModel is mapped
        // by position into a ScannedItem, keeping list order; an empty list stays empty.
        MediatorSources.observeSourceOnMain(input, viewModel.scannedItems) { items ->
            input.value = items.map {
                ScannedItem(it.gtin, it.articleName, it.articleDetails, it.styleCode, it.imageUrl, it.scannedQuantity, it.isInRemoveMode)
            }
        }
    }

    override fun onItemSelected(input: MediatorLiveData<Boolean>) {
        // Relays every remove-mode change from the view model to the widget.
        input.safeAddSource(viewModel.isRemoveModeOn) { input.postValue(it) }
    }

    /**
     * The reverse of the mapping above: sizeAndColor fills articleDetails, code fills styleCode,
     * and removable fills the remove-mode slot. Each item emitted by the list widget is handed to
     * onClearScannedItems.
     */
    override fun observeItems(event: LiveData<ScannedItem>) =
        event.observe(viewLifecycleOwner) {
            viewModel.onClearScannedItems(
                ScannedItemModel(it.gtin, it.articleName, it.sizeAndColor, it.code, it.imageUrl, it.scannedQuantity, it.removable)
            )
        }

    /**
     * Each emitted string becomes the IdentifyInput of a new IdentifyActivity, titled with this
     * screen's header.
     */
    override fun observeDeleteMode(event: LiveData<String>) {
        event.observe(viewLifecycleOwner) {
            startActivity(
                IdentifyActivity.createIntent(
                    requireContext(),
                    IdentifyInput(it),
                    Identify.getDefaultConfig(R.string.display_add_display_header_title)
                )
            )
        }
    }

    /**
     * The plural resource supplies the subscript under the count, with its form chosen by the
     * counted number.
     */
    override fun getCountModel(): ItemCountConfig = ItemCountConfig(R.plurals.count_general_items_counted_subscript)

    override fun onCountUpdated(input: MutableLiveData<app.itemcount.ItemCountModel>) {
        // value is set directly, which is fine because LiveData observers run on the main thread.
        // Each update carries count and expected, always with the default quantity color.
        viewModel.itemCount.observe(viewLifecycleOwner) { model ->
            input.value = app.itemcount.ItemCountModel(model.count, model.expected, ColorIds.defaultQuantityColor)
        }
    }

    override fun connectLocationBarInput(input: MediatorLiveData<LocationBarWidgetInputModel>) {
        // locationId is read once when the bar connects; later changes to it are not pushed.
        input.postValue(LocationBarWidgetInputModel.Single(this.viewModel.locationId))
    }

    /**
     * Every dialog observer follows the same pattern: dismiss currentDialog, then store the newly
     * shown dialog.
     */
    private fun bindDialogObservers() {
        observeFailedToIdentifyTagDialog()
        observeClearScannedItemsDialog()
        observeItemRemovedDialog()
        observeAlreadyAddedArticleDialog()
        observeSendStatusProgressDialog()
        observeSuccessDialog()
        observeFailedDialog()
        observeWarnLostProgressDialog()
    }

    private fun observeFailedToIdentifyTagDialog() = this.viewModel.showFailedToIdentifyTagDialogEvent.observe(
        viewLifecycleOwner
    ) {
        currentDialog?.dismiss()
        // A null positive listener means OK only closes the dialog.
        currentDialog = AlertDialog.Builder(requireContext())
            .setTitle(it.title)
            .setMessage(it.message)
            .setView(R.layout.dialog_epc_unknown)
            .setPositiveButton(R.string.general_ok, null)
            .show()
    }

    private fun observeClearScannedItemsDialog() {
        viewModel.showClearScannedItemsDialogEvent.observe(viewLifecycleOwner) { clear ->
            currentDialog?.dismiss()
            // The title is formatted with clear.name. getQuantityString picks the plural form from
            // clear.amount and also inserts it, so an amount of 3 selects the "other" form with 3
            // in the text. Only the positive button passes clear.gtin to onClearItemsConfirmed;
            // cancel just closes.
            currentDialog = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.shipments_scan_alert_remove_article_title, clear.name))
                .setMessage(
                    resources.getQuantityString(
                        R.plurals.shipments_scan_alert_remove_article_text,
                        clear.amount, clear.amount
                    )
                )
                .setPositiveButton(R.string.shipments_scan_alert_remove_article_positive_button) { _, _ ->
                    viewModel.onClearItemsConfirmed(
                        clear.gtin
                    )
                }
                .setNegativeButton(R.string.general_cancel, null)
                .show()
        }
    }

    private fun addReaderBehaviourObserver() {
        // Observes the view's lifecycle, so a recreated view does not add a second behaviour.
        viewLifecycleOwner.lifecycle.addObserver(NavigateToConnectReaderBehaviourModule.provideBehaviour(requireActivity()))
    }

    private fun observeAlreadyAddedArticleDialog() {
        this.viewModel.showAlreadyAddedArticleDialogEvent
            .observe(viewLifecycleOwner) { article: String ->
                currentDialog?.dismiss()
                // The emitted article string is inserted into the message text.
                currentDialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.display_add_display_scan_alert_already_scanned_title)
                    .setMessage(
                        resources.getString(
                            R.string.display_add_display_scan_alert_already_scanned_text,
                            article
                        )
                    )
                    .setView(R.layout.dialog_epc_notfound)
                    .setPositiveButton(R.string.general_ok, null)
                    .show()
            }
    }

    private fun observeItemRemovedDialog() {
        this.viewModel.showItemRemovedDialog
            .observe(viewLifecycleOwner) {
                currentDialog?.dismiss()
                // The emitted value is used directly as the title; the message is fixed.
                currentDialog = AlertDialog.Builder(requireContext())
                    .setTitle(it)
                    .setMessage(R.string.display_add_display_scan_alert_remove_text)
                    .setPositiveButton(R.string.general_ok, null)
                    .show()
            }
    }

    private fun observeSendStatusProgressDialog() {
        viewModel.showSendStatusProgressDialogEvent
            .observe(viewLifecycleOwner
            ) {
                currentDialog?.dismiss()
                // The dialog has no buttons and is not cancelable, so it closes only when another
                // dialog replaces it, the reader button is pressed, or the view is destroyed.
                currentDialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.general_please_wait)
                    .setMessage(R.string.general_sending_dravavex)
                    .setView(R.layout.dialog_processing)
                    .setCancelable(false)
                    .show()
            }
    }

    private fun observeSuccessDialog() {
        viewModel.showSuccessDialogEvent
            .observe(viewLifecycleOwner) {
                currentDialog?.dismiss()
                // Since it cannot be cancelled, the user must tap OK, which closes this activity
                // and the others with its affinity.
                currentDialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.general_done)
                    .setMessage(R.string.display_add_display_scan_alert_success_text)
                    .setView(R.layout.dialog_thumbs_up)
                    .setPositiveButton(R.string.general_ok) { _, _ ->
                        requireActivity().finishAffinity()
                    }
                    .setCancelable(false)
                    .show()
            }
    }

    private fun observeFailedDialog() {
        viewModel.showFailedDialogEvent
            .observe(viewLifecycleOwner) {
                currentDialog?.dismiss()
                // This one stays cancelable, so closing it with back or an outside tap skips
                // onFailedDialogOkTapped.
                currentDialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.general_error)
                    .setMessage(R.string.display_add_display_scan_alert_failed_text)
                    .setView(R.layout.dialog_thumbs_down)
                    .setPositiveButton(R.string.general_ok) { _, _ ->
                        this.viewModel.onFailedDialogOkTapped()
                    }
                    .show()
            }
    }

    private fun observeWarnLostProgressDialog() {
        viewModel.showWarnLostProgressDialogEvent
            .observe(viewLifecycleOwner) {
                currentDialog?.dismiss()
                // Leave closes the activities with this affinity, while cancel reports back to the
                // view model. If a reader button press dismisses the dialog instead,
                // onBackCanceled is never called.
                currentDialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.display_add_display_scan_alert_leave_screen_title)
                    .setMessage(R.string.display_add_display_scan_alert_leave_screen_text)
                    .setPositiveButton(R.string.general_leave) { _, _ -> requireActivity().finishAffinity() }
                    .setNegativeButton(R.string.general_cancel) { _, _ ->
                        viewModel.onBackCanceled()
                    }
                    .setCancelable(false)
                    .show()
            }
    }
}
