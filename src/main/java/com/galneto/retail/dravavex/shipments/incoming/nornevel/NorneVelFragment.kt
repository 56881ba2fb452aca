package com.galneto.retail.dravavex.shipments.incoming.nornevel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.b_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.H_2
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.shipments.incoming.nornevel.list.NorneVelListViewModels
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import app.databinding.BaseSyncStatusBinding
import res.R
import zaltenex.ShipmentAction

class NorneVelFragment : Fragment(), HelperWidgetFragment.Callbacks {

    /**
     * Holds at most one dialog. Every observer dismisses the current one before assigning its own,
     * so a new event always replaces whatever was showing and no earlier dialog is left orphaned.
     */
    private var dialog: b_2? = null

    interface NorneVelHost {

        fun getTitle(): String
        fun bindStatus(liveData: LiveData<*>)
        fun bindError(liveData: LiveData<*>)
        fun getAction(): ShipmentAction
    }

    override fun a3() {
        super.a3()
        NoticesViewModelProvider.getNoticesViewModel(requireActivity()).start()
    }

    /**
     * Stop runs before the superclass call, mirroring a3, where start runs after it.
     */
    override fun b3() {
        NoticesViewModelProvider.getNoticesViewModel(requireActivity()).stop()
        super.b3()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        NoticesViewModelProvider.bindNoticesFragment(this)
    }

    override fun bindNotices(input: H_2<String>) {
        input.m(
            NoticesViewModelProvider.getNoticesViewModel(requireActivity()).helperText()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // All observers use viewLifecycleOwner, so they are removed when the view is destroyed and
        // registered again on recreation without stacking duplicates.
        this.observeFinishedFragment()
        this.observeConfirm()
        this.observeBarcodePrompt()
        this.observeLayoutDialog()
        this.observeShipmentLoad()
        this.observeShipmentFound()
        this.observeClose()
        this.observeDismiss()
        BaseSyncStatusBinding.inflate(inflater, container, false).also { binding ->
            binding.setViewModel(NoticesViewModelProvider.getNoticesViewModel(requireActivity()))
            binding.setListViewModel(
                NorneVelListViewModels.getListViewModel(requireActivity())
            )
            // Without a lifecycle owner, LiveData expressions in the binding would not refresh
            // after the first bind.
            binding.setLifecycleOwner(viewLifecycleOwner)
            // This returns from onCreateView itself, not just from the also block.
            return binding.getRoot()
        }
    }

    private fun observeDismiss() {
        NoticesViewModelProvider.getNoticesViewModel(requireActivity()).dismissEvent().observe(viewLifecycleOwner) {
            dialog?.dismiss()
        }
    }

    private fun observeClose() {
        NoticesViewModelProvider.getNoticesViewModel(requireActivity()).closeEvent().observe(viewLifecycleOwner) {

            dialog?.dismiss()
            // OK is the only button here, and it finishes the whole activity, not just this
            // fragment.
            dialog = r4.b_2(E3())
                .I(R.string.gse_screen_shipment_finished_warning_dialog_title)
                .A(
                    R.string.gse_screen_layout_selection_handoff_message_to_pilot,
                )
                .x(false)
                .G(R.string.ok) { _, _ ->
                    requireActivity().finish()
                }
                .s()
        }
    }

    private fun observeShipmentFound() {
        NoticesViewModelProvider.getNoticesViewModel(requireActivity()).shipmentFoundEvent().observe(viewLifecycleOwner) {

            dialog?.dismiss()
            // The view button opens the notice captured from this event, even if later events
            // arrive while the dialog is open.
            dialog = r4.b_2(E3())
                .I(R.string.gse_dialog_shipment_found_title)
                .B(
                    getString(
                        R.string.gse_dialog_shipment_found_message,
                        it.barcode,
                        it.jalbeVelModel.identifier,
                        it.destinationName
                    )
                )
                .x(false)
                .G(
                    R.string.gse_activity_shipment_found_view,
                    { _, _ ->
                        NoticesViewModelProvider.getNoticesViewModel(
                            requireActivity()
                        ).openJalbeVel(it.jalbeVelModel)
                    }
                )
                .C(R.string.close, null)
                .s()
        }
    }

    private fun observeShipmentLoad() {
        NoticesViewModelProvider.getNoticesViewModel(requireActivity()).shipmentLoadEvent().observe(viewLifecycleOwner) {

            dialog?.dismiss()
            // The OK button has no listener, so it only closes this loading dialog.
            dialog = r4.b_2(E3())
                .I(R.string.gse_loading_shipment_load_list)
                .A(R.string.msg_please_wait)
                .G(R.string.ok, null)
                .x(false)
                .s()
        }
    }

    private fun observeLayoutDialog() {
        NoticesViewModelProvider.getNoticesViewModel(requireActivity()).layoutDialogEvent().observe(viewLifecycleOwner) {

            dialog?.dismiss()
            dialog = r4.b_2(E3())
                .I(R.string.gse_screen_layout_selection_handoff_title)
                .A(R.string.gse_screen_layout_selection_handoff_message)
                .L(LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_layout_selection_handoff, null))
                .x(false)
                .s()
        }
    }

    private fun observeFinishedFragment() {
        NoticesViewModelProvider
            .getNoticesViewModel(requireActivity())
            .errorEvent()
            .observe(viewLifecycleOwner) {

                dialog?.dismiss()
                // Unlike the other dialogs, this one omits the x(false) step.
                dialog = r4.b_2(E3())
                    .I(R.string.generic_error)
                    .K(R.layout.splash)
                    .G(R.string.ok, null)
                    .s()
            }
    }

    private fun observeBarcodePrompt() {
        NoticesViewModelProvider
            .getNoticesViewModel(requireActivity())
            .barcodePromptEvent()
            .observe(viewLifecycleOwner) {

                dialog?.dismiss()
                // The event value is both the message and the barcode handed on by the edit
                // button. It must be non-null by the time that button is pressed.
                dialog = r4.b_2(E3())
                    .L(
                        LayoutInflater.from(m1()).inflate(
                            R.layout.dialog_barcode_entry,
                            null
                        )
                    )
                    .I(R.string.barcode_reader)
                    .B(it)
                    .C(R.string.cancel, null)
                    .G(
                        R.string.edit_button,
                    ) { _, _ ->
                        showBarcodeConfirmation(it!!)
                    }
                    .s()
            }
    }

    /**
     * This replaces the prompt dialog. A barcode is submitted only on the go button; cancel
     * submits nothing.
     */
    private fun showBarcodeConfirmation(barcode: String) {

        dialog?.dismiss()
        dialog = r4.b_2(E3())
            .I(R.string.shipment_barcode_scanned_dialog_title)
            .A(
                R.string.shipment_barcode_scanned_unknown_dialog_message,
            )
            .C(R.string.cancel, null)
            .G(R.string.shipment_barcode_scanned_dialog_go_button) { _, _ ->
                NoticesViewModelProvider
                    .getNoticesViewModel(requireActivity())
                    .submitBarcode(barcode)
            }
            .s()
    }

    private fun observeConfirm() {
        NoticesViewModelProvider
            .getNoticesViewModel(requireActivity())
            .confirmEvent()
            .observe(viewLifecycleOwner) {

                dialog?.dismiss()
                // Confirm runs only from the accept button; close just dismisses.
                dialog = r4.b_2(E3())
                    .I(R.string.release)
                    .A(R.string.gse_screen_shipment_recommendation_accept_dialog_message)
                    .G(R.string.gse_screen_shipment_recommendation_accept_dialog_button) { _, _ ->
                        NoticesViewModelProvider
                            .getNoticesViewModel(
                                requireActivity()
                            )
                            .confirm()
                    }
                    .C(R.string.close, null)
                    .s()
            }
    }
}
