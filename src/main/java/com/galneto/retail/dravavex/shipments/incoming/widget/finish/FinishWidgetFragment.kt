package com.galneto.retail.dravavex.shipments.incoming.widget.finish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingFinishWidgetFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The finish button of a shipment count, run by [FinishWidgetModule] and its activity-scoped
 * [FinishWidgetViewModel]. Each view-model event becomes a modal dialog, keeping at most one
 * dialog open at a time.
 */
class FinishWidgetFragment : Fragment() {

    /** What FinishWidgetModule needs from the hosting activity: the close event after sending. */
    interface Contract {
        fun connectCloseConfirmedEvent(event: LiveData<Unit>)
    }

    /**
     * The one dialog this fragment owns. Each event dismisses it before assigning a new one, so a
     * later event replaces the earlier dialog instead of stacking on it.
     */
    private var dialog: AlertDialog? = null

    private val viewModel get() = FinishWidgetModule.currentViewModel(requireActivity())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShipmentsIncomingFinishWidgetFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Data binding needs a lifecycle owner to refresh LiveData-backed expressions in the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FinishWidgetModule.connectToContract(this)
        // The observers are tied to viewLifecycleOwner, so a recreated view registers them again
        // without duplicates.
        viewModel.showSendDataConfirmationDialogEvent.observe(viewLifecycleOwner) {
            show(dialogBuilder(R.string.receive_finish_send_title, R.string.receive_finish_send_message)
                .setPositiveButton(R.string.receive_finish_send_confirm) { _, _ -> viewModel.onConfirmSendTapped() }
                .setNegativeButton(R.string.dialog_cancel, null))
        }
        viewModel.showSendDataProgressDialogEvent.observe(viewLifecycleOwner) {
            // No buttons: it stays open until a result replaces it.
            show(dialogBuilder(R.string.receive_finish_sending_title, R.string.receive_finish_sending_message).setCancelable(false))
        }
        viewModel.showSendDataFailedDialogEvent.observe(viewLifecycleOwner) {
            show(dialogBuilder(R.string.receive_finish_failed_title, R.string.receive_general_alert_send_failed_retry_text)
                .setPositiveButton(R.string.receive_finish_retry) { _, _ -> viewModel.onRetryTapped() }
                .setNegativeButton(R.string.receive_finish_try_later) { _, _ -> viewModel.onTryLaterTapped() }
                .setCancelable(false))
        }
        viewModel.showSendDataDeniedDialogEvent.observe(viewLifecycleOwner) { message ->
            // The Int is a string resource id for the message, not literal text.
            show(dialogBuilder(R.string.receive_finish_failed_title, message)
                .setPositiveButton(R.string.receive_finish_retry) { _, _ -> viewModel.onRetryTapped() }
                .setNegativeButton(R.string.dialog_cancel, null)
                .setCancelable(false))
        }
        viewModel.showSendDataSuccessDialogEvent.observe(viewLifecycleOwner) {
            show(dialogBuilder(R.string.receive_finish_success_title, R.string.receive_finish_success_message)
                .setPositiveButton(R.string.receive_finish_close) { _, _ -> viewModel.onCloseTapped() }
                .setCancelable(false))
        }
        viewModel.showWillUploadLaterDialogEvent.observe(viewLifecycleOwner) {
            show(dialogBuilder(R.string.receive_finish_upload_later_title, R.string.receive_finish_upload_later_message)
                .setPositiveButton(R.string.receive_finish_close) { _, _ -> viewModel.onCloseTapped() }
                .setCancelable(false))
        }
    }

    override fun onDestroyView() {
        // Dismissed before the view goes away so its window does not outlive it.
        dialog?.dismiss()
        super.onDestroyView()
    }

    private fun dialogBuilder(title: Int, message: Int) =
        MaterialAlertDialogBuilder(requireContext()).setTitle(title).setMessage(message)

    private fun show(builder: MaterialAlertDialogBuilder) {
        dialog?.dismiss()
        dialog = builder.show()
    }
}
