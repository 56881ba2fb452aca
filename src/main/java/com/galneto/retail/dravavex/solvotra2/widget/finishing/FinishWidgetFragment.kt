/*
 * Shows the finish widget and turns the view model's one-shot LiveData events into Material
 * dialogs. Every dialog goes through show(), which keeps one dialog reference, so a new dialog
 * replaces the previous one rather than stacking on it. Dialog buttons call back into the view
 * model, which drives the next event, for example from confirmation to finishing to a thumbs up or
 * thumbs down result. The view model is looked up from the activity through FinishWidgetModule on
 * each access. The fragment registers with that module once its view exists.
 */
package com.galneto.retail.dravavex.solvotra2.widget.finishing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetFinishFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class FinishWidgetFragment : Fragment() {

    /** What FinishWidgetModule needs from the hosting activity. */
    interface Contract {
        fun connectCloseEvent(event: LiveData<Unit>)
        fun connectNavigateToFinishEvent(event: LiveData<Unit>)
    }

    /**
     * This getter fetches the view model again on each use, so it needs an attached activity;
     * requireActivity throws otherwise.
     */
    private val viewModel get() = FinishWidgetModule.currentViewModel(requireActivity())

    /**
     * The one visible dialog is kept so the next show() and onDestroyView can dismiss it.
     */
    private var dialog: AlertDialog? = null

    private fun show(builder: MaterialAlertDialogBuilder) {
        // Dismissing first keeps at most one of these dialogs on screen.
        dialog?.dismiss()
        dialog = builder.show()
    }

    private fun dialogBuilder() = MaterialAlertDialogBuilder(requireContext())

    /**
     * Observers are tied to viewLifecycleOwner, so they are removed when the view is destroyed and
     * registered again on the next onCreateView.
     */
    private fun observeDialogs() = with(viewModel) {
        showFinishConfirmationDialog.observe(viewLifecycleOwner) {
            show(dialogBuilder()
                .setTitle(R.string.finish_count_title)
                .setMessage(R.string.finish_msg)
                .setPositiveButton(R.string.ok) { _, _ -> onFinishConfirmed() }
                .setNegativeButton(R.string.atom_cancel, null))
        }
        showFinishingDialog.observe(viewLifecycleOwner) {
            // This dialog has no buttons and cannot be cancelled, so it stays until the next
            // event's show() replaces it or the view is destroyed.
            show(dialogBuilder()
                .setTitle(R.string.finish_dialog_title)
                .setMessage(R.string.finish_dialog_message)
                .setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog, null))
                .setCancelable(false))
        }
        showOfflineDialog.observe(viewLifecycleOwner) {
            show(dialogBuilder()
                .setTitle(R.string.team_finish_offline_title)
                .setMessage(R.string.team_finish_offline_msg)
                .setPositiveButton(R.string.ok, null))
        }
        showNotAllDataIsSentDialog.observe(viewLifecycleOwner) {
            show(dialogBuilder()
                .setTitle(R.string.team_finish_data_not_sent_title)
                .setMessage(R.string.team_finish_data_not_sent_msg)
                .setPositiveButton(R.string.ok, null))
        }
        // The observed value is inserted into the formatted message through getString.
        showMinCountProgressNotReachedDialog.observe(viewLifecycleOwner) { minProgress ->
            show(dialogBuilder()
                .setTitle(R.string.team_finish_min_progress_title)
                .setMessage(getString(R.string.team_finish_min_progress_msg_format, minProgress))
                .setPositiveButton(R.string.ok, null))
        }
        showThumbsUpDialog.observe(viewLifecycleOwner) {
            // Because this dialog cannot be cancelled, onCloseConfirmed is only reached through
            // OK.
            show(dialogBuilder()
                .setTitle(R.string.finish_count_title)
                .setMessage(R.string.finish_count_complete_msg)
                .setPositiveButton(R.string.ok) { _, _ -> onCloseConfirmed() }
                .setCancelable(false))
        }
        showThumbsDownDialog.observe(viewLifecycleOwner) {
            // Because this dialog cannot be cancelled, onThumbsDownDialogDismissed is only reached
            // through OK.
            show(dialogBuilder()
                .setTitle(R.string.finish_count_count_error_title)
                .setMessage(R.string.team_finish_failed_msg)
                .setPositiveButton(R.string.ok) { _, _ -> onThumbsDownDialogDismissed() }
                .setCancelable(false))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        observeDialogs()
        // Setting the binding's lifecycleOwner lets LiveData used in the layout update the views.
        return Solvotra2WidgetFinishFragmentBinding.inflate(inflater, container, false).apply {
            setViewModel(this@FinishWidgetFragment.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroyView() {
        // Dismissing here stops a dialog from outliving the view whose observers showed it.
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration runs after the view exists, once for each view the fragment creates.
        FinishWidgetModule.connectToContract(this)
    }
}
