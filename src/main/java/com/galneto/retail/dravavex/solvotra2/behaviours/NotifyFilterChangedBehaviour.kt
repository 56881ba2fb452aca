/*
 * Shows a one-button dialog when a filter-changed event arrives, naming the device that made the
 * change. On OK it calls finishAffinity and starts LoadFilterActivity for the event's team count.
 * The observer lives from onCreate to onDestroy, and onDestroy also dismisses any open dialog.
 * Acknowledged events are kept in a companion field shared by all instances, so later instances
 * skip an event confirmed once until reset() clears it.
 */
package com.galneto.retail.dravavex.solvotra2.behaviours

import android.app.AlertDialog
import android.app.Dialog
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.count.teamcount.FilterChangedModel
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterActivity

class NotifyFilterChangedBehaviour(
    private val filterChangedEvent: LiveData<FilterChangedModel>,
    private val dialogWrapper: DialogWrapper
) : DefaultLifecycleObserver {

    private val filterChangedObserver = Observer<FilterChangedModel> { handleFilterChanged(it) }

    constructor(
        filterChangedEvent: LiveData<FilterChangedModel>,
        activity: FragmentActivity
    ) : this(filterChangedEvent, DialogWrapper(activity, { teamCountId ->
        activity.finishAffinity()
        activity.startActivity(
            LoadFilterActivity.createIntent(
                activity,
                teamCountId
            )
        )
    }))

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        filterChangedEvent.safeObserveForever(filterChangedObserver)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dialogWrapper.dismiss()
        filterChangedEvent.safeRemoveObserver(filterChangedObserver)
    }

    private fun handleFilterChanged(filterChanged: FilterChangedModel) {
        // Events without a filterHash are ignored. An event equal to the acknowledged one is not
        // shown again.
        if (filterChanged.filterHash == null) {
            return
        }
        if (filterChanged != handledFilterChange) {
            dialogWrapper.showDialog(filterChanged)
        }
    }

    companion object {
        @VisibleForTesting
        var handledFilterChange : FilterChangedModel? = null
        fun reset() {
            handledFilterChange = null
        }
    }

    class DialogWrapper(
        private val activity: FragmentActivity,
        private val reloadCount: (String) -> Unit
    ) {
        private var dialog: Dialog? = null

        fun showDialog(filterChanged: FilterChangedModel) {
            // The field stays set after OK is tapped and is cleared only by dismiss(), so at most
            // one dialog is shown between dismiss calls; further events are dropped until
            // onDestroy calls dismiss.
            if (dialog == null) {
                dialog?.dismiss()
                val deviceName = filterChanged.changedBy.deviceName
                val emoji = filterChanged.changedBy.emoji
                // show() both builds and displays the dialog. The message is the change text, a
                // blank line, the changed-by label, and then the device's emoji followed by its
                // name.
                dialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.count_general_alert_filter_changed_title)
                    .setMessage(
                        "${getStringResource(R.string.count_general_alert_filter_changed_text)}\n\n" +
                                "${getStringResource(R.string.count_general_alert_filter_changed_changed_by)}\n" +
                                "${emoji} $deviceName"
                    )
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.general_ok,
                        { _, _ -> onDialogClosed(filterChanged) })
                    .show()
            }
        }

        fun dismiss() {
            dialog?.dismiss()
            dialog = null
        }

        @VisibleForTesting
        fun onDialogClosed(filterChanged: FilterChangedModel) {
            // Closes the dialog, runs reloadCount with the event's teamCountId, and then records
            // the event so it is not shown again.
            dialog?.dismiss()
            reloadCount(filterChanged.teamCountId)
            handledFilterChange = filterChanged
        }

        private fun getStringResource(id: Int): String {
            return activity.resources.getString(id)
        }
    }
}
