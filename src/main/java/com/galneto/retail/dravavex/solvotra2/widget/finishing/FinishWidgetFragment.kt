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
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import resources.R
import com.galneto.retail.dravavex.solvotra2.widget.finishing.FinishWidgetBinder.INSTANCE as FinishWidgetBinder

class FinishWidgetFragment : Fragment() {

    interface StateListener {
        fun onCloseRequested(liveData: LiveData<Unit>)
        fun onSessionStopped(liveData: LiveData<Unit>)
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
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(resources.getString(R.string.tc2_store_count_stopped_title))
                .setMessage(resources.getString(R.string.tc2_store_count_stopped_msg))
                .setPositiveButton(R.string.ok_button) { _, _ ->
                    FinishWidgetBinder.provideViewModel(requireActivity())
                        .onSessionStoppedConfirmed()
                }
                .setNegativeButton(R.string.tc2_store_count_stopped_dismiss, null)
                .show()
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
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.generic_error_title)
                .setMessage(R.string.n_tsd_invalid_firmware_msg)
                .setView(
                    LayoutInflater
                        .from(context)
                        .inflate(R.layout.view_tsd_invalid_firmware, container, false)
                )
                .setCancelable(false)
                .show()
        }

    private fun observeCountError() = FinishWidgetBinder
        .provideViewModel(requireActivity())
        .countError
        .observe(
            viewLifecycleOwner
        ) {
            dialog?.dismiss()
            // The emitted value is formatted into the error message.
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.finish_count_count_error_title)
                .setMessage(getString(R.string.finish_count_count_error_msg_format, it))
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .show()
        }

    private fun observeCompletion() = FinishWidgetBinder
        .provideViewModel(requireActivity())
        .countCompleted
        .observe(
            viewLifecycleOwner
        ) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.finish_count_count_error_title)
                .setMessage(R.string.finish_count_complete_msg)
                .setPositiveButton(R.string.ok, null)
                .show()
        }

    private fun observeCancellation() = FinishWidgetBinder
        .provideViewModel(requireActivity())
        .countCancelled
        .observe(
            viewLifecycleOwner
        ) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.finish_count_count_error_title)
                .setMessage(R.string.finish_count_cancel_msg)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .show()
        }

    private fun observeConfirmation(container: ViewGroup?) = FinishWidgetBinder
        .provideViewModel(requireActivity())
        .finishConfirmation
        .observe(
            viewLifecycleOwner
        ) {
            // Confirming calls onFinishConfirmed on the activity-scoped view model.
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(
                    LayoutInflater
                        .from(context)
                        .inflate(R.layout.view_finish_countdown, container, false)
                )
                .setTitle(R.string.finish_count_title)
                .setMessage(R.string.finish_msg)
                .setPositiveButton(R.string.ok) { _, _ ->
                    FinishWidgetBinder
                        .provideViewModel(requireActivity())
                        .onFinishConfirmed()
                }
                .setCancelable(false)
                .show()
        }

    private fun observeWarning(container: ViewGroup?) = FinishWidgetBinder
            .provideViewModel(requireActivity())
            .finishWarning
            .observe(
                    viewLifecycleOwner
            ) {
                dialog?.dismiss()
                // Confirming calls onWarningConfirmed on the activity-scoped view model.
                dialog = MaterialAlertDialogBuilder(requireContext())
                        .setView(
                                LayoutInflater
                                        .from(context)
                                        .inflate(R.layout.view_finish_warning, container, false)
                        )
                        .setTitle(resources.getString(R.string.finish_warning_title))
                        .setMessage(resources.getString(R.string.finish_warning_msg))
                        .setPositiveButton(R.string.ok){_,_->
                            FinishWidgetBinder.provideViewModel(requireActivity())
                                    .onWarningConfirmed()
                        }
                        .setCancelable(false)
                        .show()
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
