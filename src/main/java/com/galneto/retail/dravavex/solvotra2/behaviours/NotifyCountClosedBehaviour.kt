/*
 * Shows a blocking "count closed" alert when the team count ends, then runs a close action once
 * the user confirms. As a lifecycle observer, it subscribes to team info and the count-closed
 * event in onResume and unsubscribes in onPause, so nothing triggers while the owner is paused.
 * The dialog appears on any count-closed event, on a team info update marked inactive, or on an
 * update whose team count id differs from the remembered one. The secondary constructor builds the
 * dialog wrapper so that confirming calls finishAffinity on the activity.
 */
package com.galneto.retail.dravavex.solvotra2.behaviours

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.dravavex.R

class NotifyCountClosedBehaviour(
    private val teamInfo: LiveData<TeamInfoModel>,
    private val countClosedEvent: LiveData<Any>,
    private val countClosedDialogWrapper: CountClosedDialogWrapper
) : DefaultLifecycleObserver {
    /**
     * Captured once from the current value. If team info has no value yet, this stays null until
     * the first active update supplies an id.
     */
    private var teamCountId: String? = teamInfo.value?.teamCountId

    constructor(
        teamInfo: LiveData<TeamInfoModel>,
        countClosedEvent: LiveData<Any>,
        activity: FragmentActivity
    ) : this(
        teamInfo = teamInfo,
        countClosedEvent = countClosedEvent,
        countClosedDialogWrapper = CountClosedDialogWrapper(
            activity = activity,
            closeFeature = { activity.finishAffinity() }
        )
    )

    private val teamInfoObserver = Observer<TeamInfoModel> { onTeamInfoChanged(it) }
    private val countClosedObserver = Observer<Any> { onCountClosedEvent(it) }

    private fun onCountClosedEvent(event: Any) {
        countClosedDialogWrapper.showCountClosedDialog()
    }

    /**
     * Example: with remembered id "A", an active update carrying "B" shows the dialog and keeps
     * "A". Every later "B" update then shows the dialog again.
     */
    private fun onTeamInfoChanged(teamInfo: TeamInfoModel) {
        if (teamInfo.isInactive || isTeamCountChanged(teamInfo)) {
            countClosedDialogWrapper.showCountClosedDialog()
        }
        else {
            teamCountId = teamInfo.teamCountId
        }
    }

    private fun isTeamCountChanged(teamInfo: TeamInfoModel): Boolean {
        return teamCountId != null && teamInfo.teamCountId != teamCountId
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        teamInfo.safeRemoveObserver(teamInfoObserver)
        countClosedEvent.safeRemoveObserver(countClosedObserver)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        teamInfo.safeObserveForever(teamInfoObserver)
        countClosedEvent.safeObserveForever(countClosedObserver)
    }

    class CountClosedDialogWrapper(
        private val activity: FragmentActivity,
        private val closeFeature: () -> Unit
    ) {
        private var dialog: Dialog? = null

        fun showCountClosedDialog() {
            // There is only one dialog, this is the last one that has been opened.
            dialog?.cancel()
            // Because setCancelable(false) is set, back presses and outside taps do not dismiss
            // the dialog. The OK button, which runs closeFeature, is the way out.
            dialog = AlertDialog.Builder(activity)
                .setTitle(activity.resources.getString(R.string.count_general_alert_count_closed_unexpected_title))
                .setMessage(activity.resources.getString(R.string.count_general_alert_count_closed_unexpected_text))
                .setCancelable(false)
                .setPositiveButton(R.string.general_ok, this::onDialogButtonClick)
                .show()
        }

        private fun onDialogButtonClick(dialogInterface: DialogInterface, which: Int) {
            onDialogClosed()
        }

        fun onDialogClosed() {
            closeFeature()
        }
    }
}
