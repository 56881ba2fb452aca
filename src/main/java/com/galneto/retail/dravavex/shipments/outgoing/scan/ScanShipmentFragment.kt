package com.galneto.retail.dravavex.shipments.outgoing.scan

import actions.WorkflowAction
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
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.widget.scanlist.ScanListFragment
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import app.resources.ColorIds
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingScanFragmentBinding
import com.galneto.retail.dravavex.widget.scanlist.ScannedItemModel
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory
import app.lifecycle.MediatorSources
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import app.overview.models.ScannedItem

/**
 * Fragment that is shown when an outgoing shipment is loaded and the user is scanning the shipment.
 */
class ScanShipmentFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions, ScanListFragment.ScanListActions, ItemCountWidgetFragment.ItemCountActions, HelperWidgetFragment.Callbacks {

    /**
     * The only dialog on screen. Every observer dismisses it before showing a new one, so dialogs
     * from later events replace earlier ones instead of stacking.
     */
    private var dialog: AlertDialog? = null

    /**
     * Shows the exit dialog when the empty list event is emitted. Exiting exits the shipment,
     * cancelling starts scanning again.
     */
    private fun observeExitChoice() {
        createViewModel().showDeleteEmptyShipmentDialog.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            // Not cancelable, so back or a touch outside cannot close it, and one of the two
            // buttons always decides between exiting and scanning again.
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.v2_exit)
                .setMessage(R.string.v2_exit_msg)
                .setPositiveButton(R.string.v2_exit_shipment) { _, _ -> createViewModel().onDeleteEmptyShipmentConfirmed() }
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false).show()
        }
    }

    /**
     * Shows a dialog for the item to clear; confirming passes its GTIN to the view model.
     */
    private fun observeErrorMessage() {
        createViewModel().showClearScannedItemsDialogEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            // The amount both picks the plural form and fills its placeholder; in English 1 picks
            // the singular text and 3 the plural one. The null negative listener only closes the
            // dialog and leaves the model alone.
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.v2_more_products, it.name))
                .setMessage(resources.getQuantityString(R.plurals.v2_item_amount, it.amount, it.amount))
                .setPositiveButton(R.string.v2_discard_delete) { _, _ -> createViewModel().onClearItemsConfirmed(it.gtin) }
                .setNegativeButton(R.string.v2_cancel, null)
                .show()
        }
    }

    /**
     * This method is used to observe all main events that get triggered in the view model.
     */
    private fun observeViewModel() {
        observeErrorMessage()
        observeExitChoice()
        observeChoice()
        observeMessageDialogs()
        observeUnknownError()
    }

    /**
     * Shows the confirm dialog when the confirm event is emitted. Confirming emits the
     * complete event, cancelling starts scanning again.
     */
    private fun observeChoice() {
        createViewModel().showSaveDraftScanConfirmationDialog.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            // Not cancelable, so closing always goes through one of the two buttons.
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.v2_exit)
                .setMessage(R.string.v2_confirm_msg)
                .setPositiveButton(R.string.v2_yes) { _, _ -> createViewModel().navigateBack() }
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Shows a plain dialog with an OK button for each message event of the view model.
     */
    private fun observeMessageDialogs() {
        val model = createViewModel()
        model.showEpcNotPartOfPtcDialogEvent.observe(viewLifecycleOwner) {
            showMessage(getString(R.string.outgoing_epc_not_part_of_ptc, it.articleName, it.lanvaRiaCode))
        }
        model.showFailedToIdentifyTagDialogEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(it.title)
                .setMessage(it.message)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
        model.showItemCouldNotBeDeletedDialogEvent.observe(viewLifecycleOwner) {
            showMessage(getString(R.string.outgoing_item_could_not_be_deleted, it))
        }
        model.showItemDeletedDialogEvent.observe(viewLifecycleOwner) {
            showMessage(getString(R.string.outgoing_item_deleted, it))
        }
        model.showLabelAlreadyScannedDialogEvent.observe(viewLifecycleOwner) {
            showMessage(getString(R.string.outgoing_label_already_scanned, it))
        }
    }

    private fun showMessage(message: String) {
        dialog?.dismiss()
        dialog = MaterialAlertDialogBuilder(requireContext())
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * Shows the unknown error dialog; confirming ends the scan with the error event.
     */
    private fun observeUnknownError() {
        createViewModel().showUnknownErrorDialogEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.outgoing_unknown_error)
                .setPositiveButton(R.string.ok) { _, _ -> createViewModel().unknownDialogConfirmed() }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * @return the model of the ScanShipmentFragment.
     */
    private fun createViewModel() = ScanShipmentModule.currentViewModel(this)

    /**
     * Publishes the [ScanShipmentViewModel.isRemoveModeOn] state into the given live data.
     */
    override fun onItemSelected(liveData: MediatorLiveData<Boolean>) {
        MediatorSources.observeSourceOnMain(liveData, createViewModel().isRemoveModeOn) { enabled ->
            liveData.value = enabled
        }
    }

    /**
     * Publishes the scanned items of the view model into the given live data.
     */
    override fun onItemDeselected(liveData: MediatorLiveData<List<ScannedItem>>) {
        MediatorSources.observeSourceOnMain(liveData, createViewModel().scanListItems) { items ->
            liveData.value = items.map {
                ScannedItem(it.gtin, it.articleName, it.articleDetails, it.styleCode, it.imageUrl, it.scannedQuantity, it.isInRemoveMode)
            }
        }
    }

    /**
     * Sets the helper action to a single label read.
     */
    override fun observeActions(liveData: MediatorLiveData<WorkflowAction>) {
        liveData.value = WorkflowAction.READ_SINGLE_LABEL
    }

    /**
     * Publishes the notice types of this screen: [ReaderNameNotice] & [CriticalNotice].
     */
    override fun onMessageReceived(liveData: MediatorLiveData<List<Class<*>>>) {
        liveData.value = listOf(
            ReaderNameNotice::class.java,
            CriticalNotice::class.java
        )
    }

    /**
     * Forwards each received item to the view model as the item to clear.
     *
     * @param liveData which contains the scanned item.
     */
    override fun observeItems(liveData: LiveData<ScannedItem>) {
        // Bound to the view lifecycle, so items stop reaching the model once the view is
        // destroyed.
        liveData.observe(viewLifecycleOwner) {
            createViewModel().onClearItemsTapped(
                ScannedItemModel(it.gtin, it.articleName, it.sizeAndColor, it.code, it.imageUrl, it.scannedQuantity, it.removable)
            )
        }
    }

    /**
     * Starts the identify screen for each received value, asking the user to scan the
     * item to remove.
     */
    override fun observeDeleteMode(liveData: LiveData<String>) {
        // LiveData hands its current value to a new observer, so a value already set when this is
        // registered also starts the identify activity.
        liveData.observe(viewLifecycleOwner) {
            val context = requireContext()
            val input = IdentifyInput(it)
            val state = IdentifyStateFactory.INSTANCE.createState(R.string.v2_scan_to_remove, false)
            startActivity(IdentifyActivity.createIntent(context, input, state))
        }
    }

    /**
     * Binds the view model events to the activity the fragment is attached to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the model already exists and the host only gets its events
        // once the view is created.
        ScanShipmentModule.connectToContract(this)
    }

    /**
     * Sets the title resource of the helper.
     */
    override fun observeSelection(liveData: MediatorLiveData<Int>) {
        liveData.value = R.string.v2_retrieve_box
    }
    /**
     * Registers an [OnBackPressedCallback] which calls
     * [ScanShipmentViewModel.onBackPressed] when back is pressed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to the fragment's lifecycle, so it intercepts back only while the fragment is at
        // least started and is removed when it is destroyed. Enabled from the start, so back never
        // leaves the screen directly; onBackPressed handles it.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    createViewModel().onBackPressed()
                }
            })
    }

    /**
     * Forwards the resume to [ScanShipmentViewModel.onResume].
     */
    override fun onResume() {
        super.onResume()
        // Forwarded after super, so the fragment is fully resumed first.
        createViewModel().onResume()
    }

    /**
     * Forwards the pause to [ScanShipmentViewModel.onPause].
     */
    override fun onPause() {
        // Forwarded before super, mirroring onResume, so the model pauses while the fragment is
        // still resumed.
        createViewModel().onPause()
        super.onPause()
    }

    /**
     * Provides the plural resource used by the item count widget.
     */
    override fun getCountModel(): ItemCountConfig {
        return ItemCountConfig(R.plurals.shipment_item_count_subscription)
    }

    /**
     * Publishes the item counts of the view model into the given live data.
     */
    override fun onCountUpdated(liveData: MutableLiveData<ItemCountModel>) {
        createViewModel().itemCount.observe(viewLifecycleOwner) { model ->
            liveData.value = ItemCountModel(model.count, model.expected, ColorIds.defaultQuantityColor)
        }
    }

    /**
     * Starts observing the view model events through [observeViewModel] and inflates
     * the layout bound to the view model.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view lifecycle owner already exists while onCreateView runs, so these observers
        // belong to this view and are registered again each time the view is recreated.
        observeViewModel()
        val binding: ShipmentsOutgoingScanFragmentBinding = ShipmentsOutgoingScanFragmentBinding.inflate(inflater, container, false).apply {
            this.viewModel = createViewModel()
            // Lets data binding observe the model's LiveData and stop together with the view.
            this.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * Contract is an interface implemented by the parent activity, which provides the shipment
     * and receives the events of the view model.
     */
    interface Contract {
        val shipmentIdentifier: ShipmentIdentifier
        /**
         * Read only when the model is first created.
         */
        val editMode: Boolean
        fun connectNavigateToShipmentDescriptionEvent(event: LiveData<Unit>)
        fun connectBackNavigationEvent(event: LiveData<Unit>)
        fun connectFinishScanningWithEditOnEvent(event: LiveData<Unit>)
        fun connectFinishScanningWithErrorEvent(event: LiveData<Unit>)
    }
}
