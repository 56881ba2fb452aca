package com.galneto.retail.dravavex.shipments.incoming.widget.finish

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.TextListBinding
import app.resources.ResourceIds2
import app.resources.ResourceIdsBlockOne
import app.refill4.SublocationTransferLauncher
import com.galneto.retail.dravavex.shipments.incoming.widget.finish.FinishWidgetViewModels.INSTANCE as FinishWidgetViewModels

/**
 * Shows the finish widget and turns each view-model event into a modal dialog, keeping at most one
 * dialog open at a time.
 */
class FinishWidgetFragment: Fragment() {
    /**
     * The one dialog this fragment owns. Each action dismisses it before assigning a new one, so a
     * later event replaces the earlier dialog instead of stacking on it.
     */
    private var dialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again when it is recreated. This avoids duplicate observers
        // opening duplicate dialogs.
        observeCancelDialog()
        observeInfoDialog()
        observeChoiceDialog()
        observeResourceDialog()
        observeDismissDialog()
        observeRetryDialog()
        observeMessageDialog()
        observeConfirmDialog()

        return TextListBinding.inflate(inflater, container, false).apply {
            setViewModel(FinishWidgetViewModels.getFinishViewModel(requireActivity()))
            // Data binding needs a lifecycle owner to refresh LiveData-backed expressions in the
            // layout.
            setLifecycleOwner(viewLifecycleOwner)
        }.root
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view goes away so its window does not outlive it.
        // After recreation, a dialog only reappears when its event fires again.
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FinishWidgetViewModels.bindFinishWidget(this)
    }

    interface ResultCallback {
        fun onResult(result: LiveData<Unit>)
    }

    private fun observeConfirmDialog() {
        FinishWidgetViewModels.getFinishViewModel(requireActivity()).confirmEvent.observe(viewLifecycleOwner, Observer(ConfirmDialogAction()))
    }

    private fun observeMessageDialog() {
        FinishWidgetViewModels.getFinishViewModel(requireActivity()).transferEvent.observe(viewLifecycleOwner, Observer(ErrorDialogAction()))
    }

    private fun observeCancelDialog() {
        FinishWidgetViewModels.getFinishViewModel(requireActivity()).cancelEvent.observe(viewLifecycleOwner, Observer(CancelDialogAction()))
    }

    private fun observeResourceDialog() {
        FinishWidgetViewModels.getFinishViewModel(requireActivity()).resourceMessageEvent.observe(viewLifecycleOwner, Observer(ResourceDialogAction()))
    }

    private fun observeChoiceDialog() {
        FinishWidgetViewModels.getFinishViewModel(requireActivity()).choiceEvent.observe(viewLifecycleOwner, Observer(ChoiceDialogAction()))
    }

    private fun observeInfoDialog() {
        FinishWidgetViewModels.getFinishViewModel(requireActivity()).infoEvent.observe(viewLifecycleOwner, Observer(InfoDialogAction()))
    }

    private fun observeRetryDialog() {
        FinishWidgetViewModels.getFinishViewModel(requireActivity()).retryEvent.observe(viewLifecycleOwner, Observer(RetryDialogAction()))
    }

    private fun observeDismissDialog() {
        FinishWidgetViewModels.getFinishViewModel(requireActivity()).dismissEvent.observe(viewLifecycleOwner, Observer(DismissDialogAction()))
    }

    /**
     * Receives a message that is passed unchanged to the transfer launcher. The dialog cannot be
     * cancelled, so the user must either start the transfer or decline it.
     */
    private inner class ErrorDialogAction : Function1<String, Unit> {
        override fun invoke(message: String) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131887496)
                .setMessage(ResourceIds2.resourceId2131887495)
                .setView(LayoutInflater.from(requireContext()).inflate(ResourceIdsBlockOne.errorDialogLayout, null, false))
                .setPositiveButton(ResourceIds2.resourceId2131886732) { _, _ ->
                    SublocationTransferLauncher.startTransfer(requireActivity(), message)
                }
                .setNegativeButton(ResourceIds2.resourceId2131886705) { _, _ ->
                    FinishWidgetViewModels.getFinishViewModel(requireActivity()).onTransferDeclined()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Has a single button and cannot be cancelled, so onDialogConfirmed is the only way to close
     * it.
     */
    private inner class ConfirmDialogAction : Function1<Unit, Unit> {
        override fun invoke(value: Unit) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setMessage(ResourceIds2.resourceId2131887618)
                .setPositiveButton(ResourceIds2.resourceId2131886734) { _, _ ->
                    FinishWidgetViewModels.getFinishViewModel(requireActivity()).onDialogConfirmed()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Unlike the other dialogs, this one can be cancelled. The negative button, back and outside
     * taps all close it without notifying the view model; only the positive button calls
     * onCancelConfirmed.
     */
    private inner class CancelDialogAction : Function1<Unit, Unit> {
        override fun invoke(value: Unit) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131887493)
                .setMessage(ResourceIds2.resourceId2131887492)
                .setPositiveButton(ResourceIds2.resourceId2131887491) { _, _ ->
                    FinishWidgetViewModels.getFinishViewModel(requireActivity()).onCancelConfirmed()
                }
                .setNegativeButton(ResourceIds2.resourceId2131886681, null)
                .show()
        }
    }

    /**
     * The Int is used as a string resource id for the message, not as literal text.
     */
    private inner class ResourceDialogAction : Function1<Int, Unit> {
        override fun invoke(value: Int) {
            dialog?.dismiss()

            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131887502)
                .setMessage(value)
                .setView(LayoutInflater.from(context).inflate(ResourceIdsBlockOne.choiceDialogLayout, null, false))
                .setPositiveButton(ResourceIds2.resourceId2131886734) { _, _ ->
                    FinishWidgetViewModels.getFinishViewModel(requireActivity()).onDialogConfirmed()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * The user must choose; accepting or rejecting each report to the view model through a
     * separate callback.
     */
    private inner class ChoiceDialogAction : Function1<Unit, Unit> {
        override fun invoke(value: Unit) {
            dialog?.dismiss()

            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131887502)
                .setMessage(ResourceIds2.resourceId2131887501)
                .setView(LayoutInflater.from(requireContext()).inflate(ResourceIdsBlockOne.choiceDialogLayout, null, false))
                .setPositiveButton(ResourceIds2.resourceId2131886746) { _, _ ->
                    FinishWidgetViewModels.getFinishViewModel(requireActivity()).onChoiceAccepted()
                }
                .setNegativeButton(ResourceIds2.resourceId2131886754) { _, _ ->
                    FinishWidgetViewModels.getFinishViewModel(requireActivity()).onChoiceRejected()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Has no buttons and cannot be cancelled. It stays open until another event replaces it or the
     * view is destroyed.
     */
    private inner class InfoDialogAction : Function1<Unit, Unit> {
        override fun invoke(value: Unit) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131887508)
                .setMessage(ResourceIds2.resourceId2131887507)
                .setView(LayoutInflater.from(requireContext()).inflate(ResourceIdsBlockOne.infoDialogLayout, null, false))
                .setCancelable(false)
                .show()
        }
    }

    /**
     * onRetry is the only way out of this dialog.
     */
    private inner class RetryDialogAction : Function1<Unit, Unit> {
        override fun invoke(value: Unit) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131887504)
                .setMessage(ResourceIds2.resourceId2131887503)
                .setView(LayoutInflater.from(requireContext()).inflate(ResourceIdsBlockOne.retryDialogLayout, null, false))
                .setPositiveButton(ResourceIds2.resourceId2131886683) { _, _ ->
                    FinishWidgetViewModels.getFinishViewModel(requireActivity()).onRetry()
                }
                .setCancelable(false)
                .show()
        }
    }

    /**
     * Shares its title and confirm callback with the resource dialog, but uses its own layout and
     * message.
     */
    private inner class DismissDialogAction : Function1<Unit, Unit> {
        override fun invoke(value: Unit) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(requireContext()).inflate(ResourceIdsBlockOne.dismissDialogLayout, null, false))
                .setTitle(ResourceIds2.resourceId2131887502)
                .setMessage(ResourceIds2.resourceId2131887499)
                .setPositiveButton(ResourceIds2.resourceId2131886734) { _, _ ->
                    FinishWidgetViewModels.getFinishViewModel(requireActivity()).onDialogConfirmed()
                }
                .setCancelable(false)
                .show()
        }
    }
}
