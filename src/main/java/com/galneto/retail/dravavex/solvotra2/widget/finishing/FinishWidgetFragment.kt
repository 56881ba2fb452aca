package com.galneto.retail.dravavex.solvotra2.widget.finishing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.SectionBinding2
import app.expectedstock5.ExpectedStockModule
import r4.b_2
import resources.R
import com.galneto.retail.dravavex.solvotra2.widget.finishing.FinishWidgetBinder.INSTANCE as FinishWidgetBinder

class FinishWidgetFragment : Fragment() {

    interface StateListener {
        fun onCloseRequested(liveData: LiveData<*>)
        fun onSessionStopped(liveData: LiveData<*>)
    }

    /**
     * Only one dialog slot is kept. Every observer dismisses the current dialog before storing a
     * new one, so at most one of these dialogs is referenced and shown.
     */
    private var dialog: AlertDialog? = null

    /**
     * Observers use viewLifecycleOwner, so they are removed when the view is destroyed and
     * registered again on the next onCreateView.
     */
    private fun observeSessionStopped() = FinishWidgetBinder
        .provideViewModel(requireActivity())
        .sessionStopped
        .observe(
            viewLifecycleOwner
        ) {
            // Dismissing first matters: once the field is overwritten, the old dialog could no
            // longer be dismissed here or in onDestroyView.
            dialog?.dismiss()
            // Confirming calls onSessionStoppedConfirmed on the activity-scoped view model.
            dialog = b_2(requireContext())
                .p(resources.getString(R.string.tc2_store_count_stopped_title))
                .B(resources.getString(R.string.tc2_store_count_stopped_msg))
                .G(R.string.ok_button) { _, _ ->
                    FinishWidgetBinder.provideViewModel(requireActivity())
                        .onSessionStoppedConfirmed()
                }
                .C(R.string.tc2_store_count_stopped_dismiss, null)
                .s()
        }

    private fun observeSyncFailure(container: ViewGroup?) = FinishWidgetBinder
        .provideViewModel(requireActivity())
        .syncFailure
        .observe(
            viewLifecycleOwner
        ) {
            dialog?.dismiss()
            // The container is only the inflate parent for layout params. attachToRoot is false,
            // so the view is not added to the fragment's container.
            dialog = b_2(requireContext())
                .I(R.string.generic_error_title)
                .A(R.string.n_tsd_invalid_firmware_msg)
                .L(
                    LayoutInflater
                        .from(context)
                        .inflate(R.layout.view_tsd_invalid_firmware, container, false)
                )
                .x(false)
                .s()
        }

    private fun observeCountError() = FinishWidgetBinder
        .provideViewModel(requireActivity())
        .countError
        .observe(
            viewLifecycleOwner
        ) {
            dialog?.dismiss()
            // The emitted value is formatted into the error message.
            dialog = b_2(requireContext())
                .I(R.string.finish_count_count_error_title)
                .B(getString(R.string.finish_count_count_error_msg_format, it))
                .G(R.string.ok, null)
                .x(false)
                .s()
        }

    private fun observeCompletion() = FinishWidgetBinder
        .provideViewModel(requireActivity())
        .countCompleted
        .observe(
            viewLifecycleOwner
        ) {
            dialog?.dismiss()
            dialog = b_2(requireContext())
                .I(R.string.finish_count_count_error_title)
                .A(R.string.finish_count_complete_msg)
                .G(R.string.ok, null)
                .s()
        }

    private fun observeCancellation() = FinishWidgetBinder
        .provideViewModel(requireActivity())
        .countCancelled
        .observe(
            viewLifecycleOwner
        ) {
            dialog?.dismiss()
            dialog = b_2(requireContext())
                .I(R.string.finish_count_count_error_title)
                .A(R.string.finish_count_cancel_msg)
                .G(R.string.ok, null)
                .x(false)
                .s()
        }

    private fun observeConfirmation(container: ViewGroup?) = FinishWidgetBinder
        .provideViewModel(requireActivity())
        .finishConfirmation
        .observe(
            viewLifecycleOwner
        ) {
            // Confirming calls onFinishConfirmed on the activity-scoped view model.
            dialog?.dismiss()
            dialog = b_2(requireContext())
                .L(
                    LayoutInflater
                        .from(context)
                        .inflate(R.layout.view_finish_countdown, container, false)
                )
                .I(R.string.finish_count_title)
                .A(R.string.finish_msg)
                .G(R.string.ok) { _, _ ->
                    FinishWidgetBinder
                        .provideViewModel(requireActivity())
                        .onFinishConfirmed()
                }
                .x(false)
                .s()
        }

    private fun observeWarning(container: ViewGroup?) = FinishWidgetBinder
            .provideViewModel(requireActivity())
            .finishWarning
            .observe(
                    viewLifecycleOwner
            ) {
                dialog?.dismiss()
                // Confirming calls onWarningConfirmed on the activity-scoped view model.
                dialog = b_2(requireContext())
                        .L(
                                LayoutInflater
                                        .from(context)
                                        .inflate(R.layout.view_finish_warning, container, false)
                        )
                        .p(resources.getString(R.string.finish_warning_title))
                        .B(resources.getString(R.string.finish_warning_msg))
                        .G(R.string.ok){_,_->
                            FinishWidgetBinder.provideViewModel(requireActivity())
                                    .onWarningConfirmed()
                        }
                        .x(false)
                        .s()
            }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Observers are registered before the layout is inflated. All of them share the
        // activity-scoped view model used by the binding below.
        observeSessionStopped()
        observeWarning(container)
        observeConfirmation(container)
        observeCancellation()
        observeCompletion()
        observeCountError()
        observeSyncFailure(container)
        return SectionBinding2.inflate(inflater, container, false).apply {
            viewModel = FinishWidgetBinder.provideViewModel(requireActivity())
            // Without a lifecycle owner, the binding would not react to LiveData updates.
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onDestroyView() {
        // Prevents the dialog from outliving the fragment's view.
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()

        // onViewStopped is reported only while an ExpectedStockModule instance exists. Otherwise
        // stopping the fragment does nothing.
        if (ExpectedStockModule.hasInstance()) {
            FinishWidgetBinder
                .provideViewModel(requireActivity())
                .onViewStopped()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has returned, so the view and its observers already exist.
        FinishWidgetBinder.bind(this)
    }
}
