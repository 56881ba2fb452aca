/*
 * Shows a tag's status and drives the dialogs around updating it. onCreate hands the fragment to
 * AssignStatusModule, and the view model comes from that module. onCreateView binds that model and
 * adds the current-status and assignable-statuses widgets as child fragments. The widgets then
 * reach back through the two Listener methods. observeEpcInput forwards the model's EPC input to
 * them, and observeStatusSelection passes their selections to the model. onViewCreated maps the
 * model's updating, failure and close events onto one shared dialog, and routes back presses to
 * the model.
 */
package com.galneto.retail.dravavex.identify.assignstatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.epc.state.ObservedEpcUri
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.IdentifyAssignStatusFragmentBinding
import com.galneto.retail.dravavex.identify.widgets.assignablestatuses.AssignableStatusesWidgetFragment
import com.galneto.retail.dravavex.identify.widgets.currentstatus.CurrentStatusDetailsWidgetFragment

/**
 * Shows a tag's current status and lets the user assign a new one or release it. The host
 * activity implements Contract: it feeds the EPC in and closes on closeEvent.
 */
class AssignStatusFragment : Fragment(),
    CurrentStatusDetailsWidgetFragment.Listener,
    AssignableStatusesWidgetFragment.Listener {

    interface Contract {
        fun connectInput(input: MutableLiveData<ObservedEpcUri>)
        fun connectCloseEvent(event: LiveData<Unit>)
    }

    /** The updating and failure dialogs share this field, so at most one is shown. */
    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before onCreateView and onViewCreated ask the module for the
        // current view model.
        AssignStatusModule.connectToContract(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IdentifyAssignStatusFragmentBinding.inflate(inflater, container, false)
        // With the view's lifecycle as owner, bound LiveData stops updating the layout once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = AssignStatusModule.currentViewModel(this)
        // Children are added only on first creation, because after recreation the child fragment
        // manager restores them and adding again would duplicate the widgets.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(binding.CurrentStatus.id, CurrentStatusDetailsWidgetFragment())
                .add(binding.assignNewStatusContainer.id, AssignableStatusesWidgetFragment())
                .commit()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = AssignStatusModule.currentViewModel(this)
        // Each emission goes through showDialog, which closes whatever dialog is open first.
        model.showUpdatingStatusDialog.observe(viewLifecycleOwner) {
            showDialog(R.layout.dialog_assign_status_loading, R.string.assign_status_loading_title,
                R.string.assign_status_loading_message)
        }
        model.showFailedToUpdateStatusDialog.observe(viewLifecycleOwner) {
            showDialog(R.layout.dialog_assign_status_error, R.string.assign_status_error_title,
                R.string.assign_status_error_message)
        }
        // On close, only the dialog is dismissed here.
        model.closeEvent.observe(viewLifecycleOwner) { dialog?.dismiss() }
        // The callback is enabled from the start and is tied to the view lifecycle, so it is
        // removed with the view. While it exists, back presses go to the model rather than the
        // default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() = model.onBackPressed()
            })
    }

    override fun observeEpcInput(input: MutableLiveData<ObservedEpcUri>) {
        // This reads viewLifecycleOwner, so the widget must call it only while this fragment's
        // view exists, or the call throws. Every later input value is then copied into the
        // widget's LiveData.
        AssignStatusModule.currentViewModel(this).input.observe(viewLifecycleOwner) { input.value = it }
    }

    override fun observeStatusSelection(event: LiveData<AssignableStatusType?>) {
        val model = AssignStatusModule.currentViewModel(this)
        // A null selection is ignored, and only a non-null AssignableStatusType reaches the model.
        event.observe(viewLifecycleOwner) { selected ->
            selected?.let { model.onAssignableStatusesProcessSelected(it) }
        }
    }

    private fun showDialog(layout: Int, title: Int, message: Int) {
        // Dismissing before reassigning keeps the shared field pointing at the only visible
        // dialog.
        dialog?.dismiss()
        dialog = AlertDialog.Builder(requireContext())
            .setView(layout)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .show()
    }

    override fun onDestroyView() {
        // This clears the dialog together with the view, so no window outlives the view that
        // showed it.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
