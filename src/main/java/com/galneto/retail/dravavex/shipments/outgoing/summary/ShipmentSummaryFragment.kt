/*
 * Shows the summary screen for an outgoing shipment and turns each one-shot event from
 * OutgoingShipmentViewModel into a modal dialog whose buttons call back into that same view model.
 * onCreateView obtains the view model, registers every observer against the view lifecycle and
 * inflates the bound layout, and onStart then asks the view model to load the shipment. Every
 * handler first dismisses whatever dialog the shared dialog field holds and then stores its own
 * there, so only the most recent dialog stays on screen and onDestroyView can close it.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.ItemRowBinding2
import app.outgoing.shipment.OutgoingShipmentViewModel
import resources.R
import com.galneto.retail.data.shipment.db.ShipmentIdentifier

class ShipmentSummaryFragment : Fragment() {

    /**
     * Assigned in onCreateView before any observer or binding reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var summaryViewModel: OutgoingShipmentViewModel

    /**
     * The dialog most recently shown by an event handler, or null once onDestroyView has cleared
     * it.
     */
    private var dialog: AlertDialog? = null

    private fun observeCloseError() {
        // The event payload is ignored; only the emission matters. Because the dialog is
        // non-cancelable, OK (which calls onBackPressed on the view model) is the only way out,
        // short of another event replacing it or the view being destroyed.
        summaryViewModel.closeErrorEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_error, null, false))
                .setTitle(R.string.close_error_title)
                .setMessage(R.string.close_error_message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    summaryViewModel.onBackPressed()
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun observeCloseSuccess() {
        // OK leads to onCancelClicked rather than onDoneClicked, so a successful close leaves
        // through a different view model path than the sync and pending successes do.
        summaryViewModel.closeSuccessEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_success, null, false))
                .setTitle(R.string.close_success_title)
                .setMessage(R.string.close_success_message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    summaryViewModel.onCancelClicked()
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun observeOpenOffline() {
        // Keep open calls updatePendingStatus; Cancel has a null listener, so it only dismisses
        // the dialog and changes no shipment state.
        summaryViewModel.openOfflineEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.open_shipment_title)
                .setMessage(R.string.open_offline_message)
                .setPositiveButton(R.string.keep_open) { _, _ ->
                    summaryViewModel.updatePendingStatus()
                }
                .setNegativeButton(R.string.cancel, null)
                .setCancelable(false)
                .show()
        }
    }

    private fun observeOpenOnline() {
        // Offers three outcomes: Close calls closeShipment, Keep open calls syncOpenShipment, and
        // the neutral Cancel just dismisses.
        summaryViewModel.openOnlineEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.open_shipment_title)
                .setMessage(R.string.open_online_message)
                .setPositiveButton(R.string.close_shipment) { _, _ ->
                    summaryViewModel.closeShipment()
                }
                .setNegativeButton(R.string.keep_open) { _, _ ->
                    summaryViewModel.syncOpenShipment()
                }
                .setNeutralButton(R.string.cancel, null)
                .setCancelable(false)
                .show()
        }
    }

    private fun observeNoItems() {
        // Shown for deleteSuccessEvent with only the no-items layout and no buttons; being
        // non-cancelable, it stays until another event's handler replaces it or onDestroyView
        // dismisses it.
        summaryViewModel.deleteSuccessEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                    .setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_no_items, null))
                    .setCancelable(false)
                    .show()
        }
    }

    private fun observeItemsPresent() {
        // Unlike the error and success dialogs this one stays cancelable, so back or a tap outside
        // dismisses it without deleting anything.
        summaryViewModel.itemsPresentEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.delete_shipment_title)
                .setMessage(R.string.items_present_message)
                .setPositiveButton(R.string.items_present_delete) { _, _ ->
                    summaryViewModel.deleteShipment()
                }
                .setNegativeButton(R.string.items_present_cancel, null)
                .show()
        }
    }

    private fun observeDeleteSuccess() {
        // Fires on noItemsEvent and asks for confirmation; confirming calls the same
        // deleteShipment as the items-present dialog, while Cancel only dismisses.
        summaryViewModel.noItemsEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.delete_shipment_title)
                .setMessage(R.string.delete_success_message)
                .setPositiveButton(R.string.delete_success_confirm) { _, _ ->
                    summaryViewModel.deleteShipment()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

    private fun observeDeleteError() {
        // OK has a null listener, so after a failed delete the user stays on the summary screen
        // instead of being sent back.
        summaryViewModel.deleteErrorEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_error, null, false))
                .setTitle(R.string.delete_error_title)
                .setMessage(R.string.delete_error_message)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(false)
                .show()
        }
    }

    private fun observeMissingName() {
        // Purely informational and cancelable; dismissing it triggers no view model call.
        summaryViewModel.missingNameEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.missing_name_title)
                .setMessage(R.string.missing_name_message)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    private fun observePendingSuccess() {
        // OK calls onDoneClicked, the same exit the sync-success dialog uses.
        summaryViewModel.pendingSuccessEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_success, null, false))
                .setTitle(R.string.pending_success_title)
                .setMessage(R.string.pending_success_message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    summaryViewModel.onDoneClicked()
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun observeRefresh() {
        // Like the no-items dialog it has no buttons and cannot be cancelled, so it remains until
        // a later event's handler dismisses it or the view is torn down.
        summaryViewModel.refreshEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_refresh, null))
                .setCancelable(false)
                .show()
        }
    }

    private fun observeSyncError() {
        // OK calls onExitRequested, so a sync failure leaves the screen rather than letting the
        // user retry here.
        summaryViewModel.syncErrorEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_error, null, false))
                .setTitle(R.string.sync_error_title)
                .setMessage(R.string.sync_error_message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    summaryViewModel.onExitRequested()
                }
                .setCancelable(false)
                .show()
        }
    }

    private fun observeSyncSuccess() {
        summaryViewModel.syncSuccessEvent.observe(viewLifecycleOwner) { _ ->
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setView(LayoutInflater.from(requireActivity()).inflate(R.layout.dialog_success, null, false))
                .setTitle(R.string.sync_success_title)
                .setMessage(R.string.sync_success_message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    summaryViewModel.onDoneClicked()
                }
                .setCancelable(false)
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must come first: each observe call below dereferences summaryViewModel.
        summaryViewModel = SummaryBinder.bindState(this)
        // Registration order does not decide which dialog wins; whichever event is delivered last
        // dismisses and replaces the earlier dialog.
        observeMissingName()
        observeItemsPresent()
        observeDeleteSuccess()
        observeOpenOffline()
        observeOpenOnline()
        observeRefresh()
        observeNoItems()
        observeCloseError()
        observeCloseSuccess()
        observeSyncSuccess()
        observeSyncError()
        observePendingSuccess()
        observeDeleteError()

        return ItemRowBinding2.inflate(inflater, container, false).apply {
            // Ties LiveData expressions in the layout to the view lifecycle so bound values update
            // while the view is alive and stop afterwards.
            lifecycleOwner = viewLifecycleOwner
            setPresenter(summaryViewModel)
        }.root
    }

    override fun onDestroyView() {
        // Dismissing here keeps a dialog from outliving the view it was shown over; nulling the
        // field drops the reference so the fragment does not hold it until the next view.
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so returning to the screen from the background reloads the
        // shipment, not just the first display.
        summaryViewModel.loadShipment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after onCreateView has returned the root view and assigned summaryViewModel.
        SummaryBinder.bindSummary(this)
    }

    /**
     * Contract the host provides: the identifier of the shipment to show, and the event that ends
     * the summary.
     */
    interface SummaryHost {
        fun getShipmentIdentifier(): ShipmentIdentifier
        /**
         * The LiveData carries Unit, so only the fact that it emits is meaningful to the host.
         */
        fun observeFinishAffinity(event: LiveData<Unit>)
    }
}
