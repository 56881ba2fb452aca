/*
 * Binds a view model to the inflated layout and turns its dialog events into alert dialogs, with
 * at most one open at a time. onCreateView binds the view model and view lifecycle owner,
 * onViewCreated hooks up the contract and subscribes to events, and onStart and onStop start and
 * stop barcode scanning. Dialog buttons send choices back to the view model, such as clearing
 * notices, checking a barcode or adding a found notice.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingNorneVelFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows how many notices are selected and their item total. A scanned shipment barcode selects
 * its notice; an unknown one can be checked against the server as an unexpected shipment.
 */
class NorneVelFragment : Fragment() {

    /**
     * Holds at most one dialog. Every event dismisses the current one before showing its own.
     */
    private var dialog: AlertDialog? = null

    /**
     * A host supplies two values, a use case and a sub-location id, plus two hooks that receive
     * event streams, one carrying strings and one with no payload.
     */
    interface Contract {
        val useCase: UseCase
        val subLocationId: String

        fun connectStartReceivingEvent(event: LiveData<String>)
        fun connectStartQuadaTiaEvent(event: LiveData<Unit>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ShipmentsIncomingNorneVelFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = NorneVelModule.currentViewModel(this)
        // With a lifecycle owner set, the layout's bindings observe LiveData and stop when the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NorneVelModule.connectToContract(this)
        // The observers are tied to viewLifecycleOwner, so they are removed with the view and
        // added again if it is recreated, without duplicates.
        observeDialogs(NorneVelModule.currentViewModel(this))
    }

    override fun onStart() {
        super.onStart()
        // Scanning runs only while the fragment is started. It is stopped before super.onStop.
        NorneVelModule.currentViewModel(this).startBarcodeScanning()
    }

    override fun onStop() {
        NorneVelModule.currentViewModel(this).stopBarcodeScanning()
        super.onStop()
    }

    override fun onDestroyView() {
        // Closing here keeps a dialog from outliving its view, and clearing the field drops the
        // reference.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    private fun observeDialogs(viewModel: NorneVelViewModel) {
        // Closes the current dialog without showing a new one. The field keeps the closed dialog
        // until the next show or onDestroyView.
        viewModel.dismissOpenDialogEvent.observe(viewLifecycleOwner) { dialog?.dismiss() }
        viewModel.showClearSelectedNoticesDialogEvent.observe(viewLifecycleOwner) {
            show(
                builder()
                    .setTitle(R.string.temp_n_notices_selected_title)
                    .setMessage(R.string.temp_n_notices_selected_message)
                    .setPositiveButton(R.string.ok) { _, _ -> viewModel.clearSelectedNotices() }
                    .setNegativeButton(R.string.cancel, null)
            )
        }
        viewModel.showShipmentAlreadySelectedDialogEvent.observe(viewLifecycleOwner) {
            show(
                builder()
                    .setTitle(R.string.shipments_scan_shipment_already_selected_title)
                    .setPositiveButton(R.string.ok, null)
            )
        }
        viewModel.showNoShipmentSelectedDialogEvent.observe(viewLifecycleOwner) {
            show(
                builder()
                    .setMessage(R.string.receive_scan_shipments_none_selected)
                    .setPositiveButton(R.string.ok) { _, _ -> viewModel.onNoShipmentNoticesSelectedConfirmed() }
                    .setNegativeButton(R.string.cancel, null)
            )
        }
        // The event carries the scanned barcode, so the Go button can pass it back to
        // checkIsExpectedShipment. Cancel skips the check.
        viewModel.showBarcodeNotRecognizedDialogEvent.observe(viewLifecycleOwner) { barcode ->
            show(
                builder()
                    .setTitle(R.string.shipment_barcode_scanned_dialog_title)
                    .setMessage(R.string.shipment_barcode_scanned_unknown_dialog_message)
                    .setPositiveButton(R.string.shipment_barcode_scanned_dialog_go_button) { _, _ ->
                        viewModel.checkIsExpectedShipment(barcode)
                    }
                    .setNegativeButton(R.string.cancel, null)
            )
        }
        // The dialog has no buttons and can't be cancelled, so it stays until another event closes
        // or replaces it.
        viewModel.showProcessingUnexpectedShipmentCheckDialogEvent.observe(viewLifecycleOwner) {
            show(
                builder()
                    .setTitle(R.string.gse_loading_shipment_load_list)
                    .setMessage(R.string.msg_please_wait)
                    .setCancelable(false)
            )
        }
        viewModel.showNoShipmentFoundDialogEvent.observe(viewLifecycleOwner) {
            show(
                builder()
                    .setTitle(R.string.shipments_scan_alert_label_not_recognized_title)
                    .setMessage(R.string.shipments_scan_alert_label_not_recognized_text)
                    .setPositiveButton(R.string.ok, null)
            )
        }
        // The three format arguments go in order: barcode, shipment id, then destination name.
        viewModel.showShipmentFoundDialogEvent.observe(viewLifecycleOwner) { found ->
            show(
                builder()
                    .setTitle(R.string.gse_dialog_shipment_found_title)
                    .setMessage(
                        getString(
                            R.string.gse_dialog_shipment_found_message,
                            found.barcode,
                            found.jalbeVelModel.shipmentId,
                            found.destinationName
                        )
                    )
                    .setPositiveButton(R.string.gse_activity_shipment_found_view) { _, _ ->
                        viewModel.addNotice(found.jalbeVelModel)
                    }
                    .setNegativeButton(R.string.close, null)
            )
        }
        viewModel.showUnexpectedErrorDialogEvent.observe(viewLifecycleOwner) {
            show(
                builder()
                    .setTitle(R.string.generic_error)
                    .setPositiveButton(R.string.ok, null)
            )
        }
    }

    private fun builder() = MaterialAlertDialogBuilder(requireContext())

    /**
     * Closing the old dialog first keeps only one on screen. The new dialog becomes the one later
     * events and onDestroyView close.
     */
    private fun show(builder: MaterialAlertDialogBuilder) {
        dialog?.dismiss()
        dialog = builder.show()
    }
}
