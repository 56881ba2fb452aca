/*
 * Shows the filter-option screen, binding the group name and the view model to the layout and
 * turning the view model's events into UI actions. Back presses go to the view model, which
 * compares the current filters with its snapshot. It then emits either an event that closes the
 * activity or one that opens a discard dialog. Confirming the filter also closes the activity. All
 * observers and the back callback are tied to the view lifecycle, so they are dropped when the
 * view is destroyed.
 */
package com.galneto.retail.dravavex.displays.discover.selectfilteroption

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.DiscoverSelectFilterOptionFragmentBinding

class SelectFilterOptionFragment : Fragment() {

    /**
     * Fetched through the module on each access; ViewModelProvider returns the same instance while
     * the fragment's store lives.
     */
    private val viewModel: SelectFilterOptionViewModel
        get() = SelectFilterOptionModule.currentViewModel(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here so the callback is tied to the view lifecycle and removed with the view,
        // which prevents stale callbacks after the view is recreated.
        registerBackPressCallback()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DiscoverSelectFilterOptionFragmentBinding.inflate(inflater, container, false).apply {
            groupName = SelectFilterOptionModule.getGroupName(this@SelectFilterOptionFragment)
            viewModel = this@SelectFilterOptionFragment.viewModel
            // Lets LiveData expressions in the layout, such as the confirm button state, update
            // while the view is alive.
            lifecycleOwner = viewLifecycleOwner
        }

        observeBackWithoutChange()
        observeConfirmFilter()
        observeResetDialog()

        return binding.root
    }

    private fun registerBackPressCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.onBackPressed()
            }
        })
    }

    private fun observeBackWithoutChange() {
        viewModel.onBackPressedWithoutChangeEvent.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    private fun observeConfirmFilter() {
        viewModel.onConfirmFilterEvent.observe(viewLifecycleOwner) {
            requireActivity().finish()
        }
    }

    private fun observeResetDialog() {
        viewModel.showResetChangeConfirmationDialogEvent.observe(viewLifecycleOwner) {
            // Not cancelable, so the user must pick an option: Discard restores the snapshot and
            // leaves, while Cancel only closes the dialog and keeps the edits.
            AlertDialog.Builder(requireActivity())
                .setTitle(R.string.general_alert_discard_changes_title)
                .setMessage(R.string.general_alert_discard_changes_text)
                .setPositiveButton(R.string.general_discard) { _, _ ->
                    viewModel.resetChanges()
                    // Finishing right after resetChanges is launched is safe for the restore
                    // because it runs as NonCancellable and outlives the cleared viewModelScope.
                    requireActivity().finish()
                }.setNegativeButton(R.string.general_cancel, null)
                .setCancelable(false)
                .show()
        }
    }

}
