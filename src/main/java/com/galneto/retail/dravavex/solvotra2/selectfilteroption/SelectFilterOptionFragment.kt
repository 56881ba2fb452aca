/*
 * Binds the group name and view model into the layout, then turns the view model's one-shot events
 * into actions on the host activity. Back presses go to the view model instead of the default
 * handling. The view model answers with either a navigate-back event, which finishes the activity,
 * or a reset-confirmation event, which shows a dialog whose discard button calls resetChanges. A
 * confirm event also just finishes the activity.
 */
package com.galneto.retail.dravavex.solvotra2.selectfilteroption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.Solvotra2SelectFilterOptionFragmentBinding

internal class SelectFilterOptionFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setting lifecycleOwner to viewLifecycleOwner lets bound LiveData values, such as
        // isConfirmButtonEnabled, refresh the layout only while the view exists.
        val binding = Solvotra2SelectFilterOptionFragmentBinding.inflate(inflater, container, false).apply {
            groupName = SelectFilterOptionModule.getGroupName(this@SelectFilterOptionFragment)
            viewModel = this@SelectFilterOptionFragment.getViewModel()
            lifecycleOwner = viewLifecycleOwner
        }

        // Each observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and registered again when the view is recreated.
        observeNavigateBack()
        observeConfirmFilter()
        observeResetConfirmation()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerBackPressCallback()
    }

    /**
     * Repeated calls return the same stored instance for this fragment, so the observers and the
     * back callback all talk to one view model.
     */
    private fun getViewModel(): SelectFilterOptionViewModel = SelectFilterOptionModule.currentViewModel(this)

    /**
     * The callback is enabled from the start and tied to the view lifecycle. While the view
     * exists, every back press reaches onBackPressed and does not finish the activity directly.
     */
    private fun registerBackPressCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    getViewModel().onBackPressed()
                }
            }
        )
    }

    private fun observeNavigateBack() {
        getViewModel().onNavigateBackEvent.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    private fun observeConfirmFilter() {
        getViewModel().onConfirmFilterEvent.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    private fun observeResetConfirmation() {
        getViewModel().showResetChangeConfirmationDialogEvent.observe(viewLifecycleOwner) {
            // Because the dialog cannot be cancelled, it closes only through its buttons. Cancel
            // keeps the changes and the screen open.
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.general_alert_discard_changes_title)
                .setMessage(R.string.general_alert_discard_changes_text)
                .setPositiveButton(R.string.general_discard) { _, _ -> getViewModel().resetChanges() }
                .setNegativeButton(R.string.general_cancel, null)
                .setCancelable(false)
                .show()
        }
    }
}
