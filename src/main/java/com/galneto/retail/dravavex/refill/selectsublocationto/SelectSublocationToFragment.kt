/*
 * Shows the to-sublocation title and forwards widget picks through SelectSublocationToHelper. It
 * also guards the back button. If the helper reports a selection when the view is created, a back
 * press fires the SingleEventViewModel. The resulting event shows an exit-confirmation dialog
 * whose confirm button closes the task's activities. Both observers are set up in onCreateView and
 * tied to the view lifecycle.
 */
package com.galneto.retail.dravavex.refill.selectsublocationto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment
import app.databinding.TwoLabelBinding
import resources.R
import app.liveevent.SingleEventViewModel

class SelectSublocationToFragment : Fragment(),
    SelectSubLocationWidgetFragment.LocationHost {

    /**
     * The view model is looked up through the helper on every access, not cached.
     */
    private val viewModel: SingleEventViewModel
        get() = SelectSublocationToHelper.INSTANCE.getViewModel(this)

    interface Host {
        val isIncomingShipments: Boolean
        val subLocationTypes: List<Site.SubType>
        fun selectLocation(locationId: String)
    }

    override val locations: List<Site.SubType>
        get() = SelectSublocationToHelper.INSTANCE.getSubLocations(requireActivity())

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = TwoLabelBinding.inflate(inflater, container, false)
        binding.titleView.text = getString(R.string.select_sublocation_to_title)
        observeBackPress()
        observeError()
        return binding.root
    }

    private fun observeBackPress() {
        val activity = requireActivity()
        // The enabled flag is computed only once, when the view is created, and never updated. If
        // it is false, back presses go to the dispatcher's other handlers.
        val callback = object : OnBackPressedCallback(SelectSublocationToHelper.INSTANCE.hasSelection(activity)) {
            override fun handleOnBackPressed() {
                viewModel.fire()
            }
        }
        // Binding the callback to viewLifecycleOwner removes it when the view is destroyed, so a
        // recreated view does not stack callbacks.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Holds the open dialog so that a repeated event dismisses it first, leaving at most one exit
     * dialog showing.
     */
    private var dialog: AlertDialog? = null

    private fun observeError() {
        viewModel.events.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.exit_dialog_title)
                .setMessage(R.string.exit_dialog_message)
                .setPositiveButton(R.string.exit_dialog_cancel, null)
                .setNegativeButton(R.string.exit_dialog_confirm) { dialog, _ ->
                    dialog.dismiss()
                    // finishAffinity also closes the activities below this one in the task,
                    // including the first-step activity left on the stack.
                    requireActivity().finishAffinity()
                }
                .show()
        }
    }

    override fun onEvent(event: LiveData<String>) {
        // The fragment is the owner here, unlike the view-scoped observers above. Each id goes to
        // the helper, which handles the selection.
        event.observe(this) { selectedSubLocationId ->
            SelectSublocationToHelper.INSTANCE.selectSubLocation(this, selectedSubLocationId)
        }
    }
}
