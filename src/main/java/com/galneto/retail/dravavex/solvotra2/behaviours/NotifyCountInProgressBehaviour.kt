/*
 * Watches a team info LiveData while its owner is started and, once an update lists at least one
 * client, shows a blocking dialog saying a count is in progress. The secondary constructor wires
 * the dialog's buttons to the hosting activity. Joining calls finishAffinity and then opens either
 * the count screen or the filter screen, chosen by the model's filter type. Cancelling only calls
 * finishAffinity. The observer is added in onStart and removed in onStop, so this behaviour does
 * not handle updates that arrive while the owner is stopped.
 */
package com.galneto.retail.dravavex.solvotra2.behaviours

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.data.count.ws.messages.payloads.FilterType
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountActivity
import com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterActivity

class NotifyCountInProgressBehaviour(
    private val teamInfo: LiveData<TeamInfoModel>,
    private val dialogWrapper: DialogWrapper
) : DefaultLifecycleObserver {

    /**
     * Held as a field so the same instance is passed to both safeObserveForever and
     * safeRemoveObserver; a fresh lambda in each callback could not be matched for removal.
     */
    private val teamInfoObserver = Observer<TeamInfoModel> { handleTeamInfo(it) }

    constructor(
        teamInfo: LiveData<TeamInfoModel>,
        activity: FragmentActivity
    ) : this(
        teamInfo,
        DialogWrapper(activity, { teamInfoModel ->
            activity.finishAffinity()
            // Called right after finishAffinity on the same activity, so the next screen is
            // launched while the current activities are finishing.
            startCountActivity(teamInfoModel, activity)
        }, { activity.finishAffinity() })
    )

    private fun handleTeamInfo(teamInfo: TeamInfoModel) {
        // An update with no clients shows nothing; only a non-empty client list reaches the
        // dialog.
        if (teamInfo.clients.isEmpty()) {
            return
        }
        dialogWrapper.showDialog(teamInfo)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        teamInfo.safeObserveForever(teamInfoObserver)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        teamInfo.safeRemoveObserver(teamInfoObserver)
    }

    companion object {
        fun startCountActivity(teamInfoModel: TeamInfoModel, activity: FragmentActivity) {
            // A NONE filter type goes straight to LoadCountActivity after
            // FilterBuilderModule.forceRecycle(); any other type opens LoadFilterActivity instead.
            // Both screens receive only teamCountId.
            if (teamInfoModel.filterType == FilterType.NONE) {
                FilterBuilderModule.forceRecycle()
                activity.startActivity(
                    LoadCountActivity.createIntent(
                        activity,
                        teamInfoModel.teamCountId
                    )
                )
            } else {
                activity.startActivity(
                    LoadFilterActivity.createIntent(
                        activity,
                        teamInfoModel.teamCountId
                    )
                )
            }
        }
    }

    class DialogWrapper(
        private val activity: FragmentActivity,
        private val joinCount: (TeamInfoModel) -> Unit,
        private val leaveToMainMenu: () -> Unit
    ) {
        /**
         * Never reset to null, so the dialog is built and shown at most once per wrapper; later
         * team info updates do nothing, and both buttons keep the model passed on the first call.
         */
        private var dialog: Dialog? = null

        fun showDialog(teamInfoModel: TeamInfoModel) {
            if (dialog == null) {
                val contentView =
                    LayoutInflater.from(activity).inflate(R.layout.dialog_animating_gun, null)
                // The cast throws if the animation view in dialog_animating_gun is not an
                // ImageView.
                val image = contentView.findViewById<View>(R.id.animation) as ImageView
                dialog = AlertDialog.Builder(activity)
                    .setTitle(R.string.count_filterbase_alert_in_progress_title)
                    .setMessage(R.string.count_filterbase_alert_in_progress_text)
                    .setView(contentView)
                    .setCancelable(false)
                    .setPositiveButton(
                        R.string.count_filterbase_alert_in_progress_positive_button,
                        { _, _ -> joinCountTapped(teamInfoModel) })
                    .setNegativeButton(
                        R.string.general_cancel,
                        { _, _ -> onCancelTapped() })
                    .create()
                    .also {
                        // The background is cast to AnimationDrawable and started only when the
                        // dialog is shown, once the view is attached to a window; a background of
                        // any other type would throw here.
                        it.setOnShowListener {
                            (image.background as AnimationDrawable).start()
                        }
                    }
                dialog?.show()
            }
        }

        @VisibleForTesting
        fun joinCountTapped(teamInfoModel: TeamInfoModel) {
            joinCount(teamInfoModel)
        }

        @VisibleForTesting
        fun onCancelTapped() {
            leaveToMainMenu()
        }
    }
}
