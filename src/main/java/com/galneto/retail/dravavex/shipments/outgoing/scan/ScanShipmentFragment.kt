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
import app.databinding.TileBinding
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
        createViewModel().emptyListEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            // Not cancelable, so back or a touch outside cannot close it, and one of the two
            // buttons always decides between exiting and scanning again.
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.v2_exit)
                .setMessage(R.string.v2_exit_msg)
                .setPositiveButton(R.string.v2_exit_shipment) { _, _ -> createViewModel().exitShipment() }
                .setNegativeButton(R.string.cancel) { _, _ -> createViewModel().startScanning() }
                .setCancelable(false).show()
        }
    }

    /**
     * Shows a dialog for the item to clear; confirming passes its GTIN to the view model.
     */
    private fun observeErrorMessage() {
        createViewModel().itemToClear.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            // The amount both picks the plural form and fills its placeholder; in English 1 picks
            // the singular text and 3 the plural one. The null negative listener only closes the
            // dialog and leaves the model alone.
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.v2_more_products, it.name))
                .setMessage(resources.getQuantityString(R.plurals.v2_item_amount, it.amount, it.amount))
                .setPositiveButton(R.string.v2_discard_delete) { _, _ -> createViewModel().scanGtin(it.gtin) }
                .setNegativeButton(R.string.v2_cancel, null)
                .show()
        }
    }

    /**
     * Dismisses the current dialog when the load error event is emitted.
     */
    private fun observeDismiss() {
        // Only closes the dialog. The field still holds it, and a later dismiss of an already
        // dismissed dialog has no effect.
        createViewModel().loadErrorEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
        }
    }

    /**
     * This method is used to observe all main events that get triggered in the view model.
     */
    private fun observeViewModel() {
        observeDialogErrors()
        observeDismiss()
        observeErrorMessage()
        observeExitChoice()
        observeChoice()
        observeMessage()
        observeCustomDialog()
    }

    /**
     * Shows a dialog for each error event, with a formatted title and message and an
     * optional icon.
     */
    private fun observeDialogErrors() {
        // The args lists are spread into the format varargs, so they must cover every placeholder
        // of the string with matching types, or getString throws.
        createViewModel().errorEvent.observe(viewLifecycleOwner) { d ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(d.titleRes, *d.titleArgs.toTypedArray()))
                .setMessage(getString(d.messageRes, *d.messageArgs.toTypedArray()))
                .setPositiveButton(R.string.ok, null)
                .apply {
                    // An icon is set only when layoutRes is non-null; otherwise the dialog has
                    // none.
                    d.layoutRes?.let { setIcon(it) }
                }
                .show()
        }
    }

    /**
     * This observer shows a dialog with the received error message as title.
     */
    private fun observeMessage() {
        // The title is the emitted text, while the message is always the fixed shipment-complete
        // string.
        createViewModel().errorMessage.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(it)
                .setMessage(R.string.error_shipment_complete)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    /**
     * Shows the confirm dialog when the confirm event is emitted. Confirming emits the
     * complete event, cancelling starts scanning again.
     */
    private fun observeChoice() {
        createViewModel().confirmEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            // Not cancelable, so closing always goes through either the complete event or a
            // restart of scanning.
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.v2_exit)
                .setMessage(R.string.v2_confirm_msg)
                .setPositiveButton(R.string.v2_yes) { _, _ -> createViewModel().emitCompleteEvent() }
                .setNegativeButton(R.string.cancel) { _, _ -> createViewModel().startScanning() }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Shows the close dialog with a custom content view when the close event is emitted.
     */
    private fun observeCustomDialog() {
        createViewModel().closeEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            // The content view only takes its layout parameters from the root; with attachToRoot
            // false it is not added there and lives in the dialog alone.
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(
                    LayoutInflater.from(requireContext()).inflate(
                        R.layout.dialog_content,
                        requireActivity().findViewById(R.id.content),
                        false
                    )
                )
                .setTitle(R.string.dispatched)
                .setMessage(R.string.complete_the_shipment)
                .setPositiveButton(R.string.ok) { _,_ -> createViewModel().emitDismiss()  }
                .show()
        }
    }


    /**
     * @return the model of the ScanShipmentFragment.
     */
    private fun createViewModel() = ScanShipmentInjector.createViewModel(this)

    /**
     * Publishes the [OutgoingShipmentScanViewModel.isDeleting] state into the given live data.
     */
    override fun onItemSelected(liveData: MutableLiveData<Boolean>) {
        MediatorSources.observeSourceOnMain(liveData, createViewModel().isDeleting) { enabled ->
            liveData.value = enabled
        }
    }

    /**
     * Publishes the scanned items of the view model into the given live data.
     */
    override fun onItemDeselected(liveData: MutableLiveData<List<ScannedItem>>) {
        MediatorSources.observeSourceOnMain(liveData, createViewModel().scannedItems) {
            liveData.value = it
        }
    }

    /**
     * Sets the helper action to a single label read.
     */
    override fun onHelperAction(liveData: MutableLiveData<WorkflowAction>) {
        liveData.value = WorkflowAction.READ_SINGLE_LABEL
    }

    /**
     * Publishes the notice types of this screen: [ReaderNameNotice] & [CriticalNotice].
     */
    override fun onMessageReceived(liveData: MutableLiveData<List<Class<out Any?>>>) {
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
            createViewModel().requestItemClear(it)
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
            val state = IdentifyStateFactory.createState(R.string.v2_scan_to_remove, false)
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
        ScanShipmentInjector.bindCallbacks(this)
    }

    /**
     * Sets the title resource of the helper.
     */
    override fun onHelperTitle(liveData: MutableLiveData<Int>) {
        liveData.value = R.string.v2_retrieve_box
    }
    /**
     * Registers an [OnBackPressedCallback] which calls
     * [OutgoingShipmentScanViewModel.confirmShipment] when back is pressed.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tied to the fragment's lifecycle, so it intercepts back only while the fragment is at
        // least started and is removed when it is destroyed. Enabled from the start, so back never
        // leaves the screen directly; confirmShipment handles it.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    createViewModel().confirmShipment()
                }
            })
    }

    /**
     * Forwards the resume to [OutgoingShipmentScanViewModel.onResume].
     */
    override fun onResume() {
        super.onResume()
        // Forwarded after super, so the fragment is fully resumed first.
        createViewModel().onResume()
    }

    /**
     * Forwards the pause to [OutgoingShipmentScanViewModel.onPause].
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
        MediatorSources.observeSourceOnMain(liveData, createViewModel().itemCountLiveData) { model ->
            liveData.value = model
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
        val binding: TileBinding = TileBinding.inflate(inflater, container, false).apply {
            this.viewModel = createViewModel()
            // Lets data binding observe the model's LiveData and stop together with the view.
            this.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * Host is an interface implemented by the parent activity, which provides the shipment
     * and receives the events of the view model.
     */
    interface Host {
        val shipmentIdentifier: ShipmentIdentifier
        /**
         * Read only when the model is first created, where it becomes confirmOnScan.
         */
        val isScanMode: Boolean
        fun bindMessageBar(liveData: LiveData<Unit>)
        fun bindScanList(liveData: LiveData<Unit>)
        fun bindItemCount(liveData: LiveData<Unit>)
        fun bindHelper(liveData: LiveData<Unit>)
    }
}
