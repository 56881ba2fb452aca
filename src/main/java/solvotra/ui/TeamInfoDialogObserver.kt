/*
 * Shows a team-count invitation dialog when observed team info lists at least one client, while
 * the observing lifecycle is between start and stop. The primary constructor takes the dialog
 * wrapper, and the secondary one builds it from an activity. Joining finishes the activity's task
 * and opens either the load count or the load filter screen. Cancelling only finishes the task.
 * The dialog is built once per wrapper and never rebuilt.
 */
package solvotra.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.domain.count.models.TeamInfoModel
import app.lifecycle.LiveDataExtensions
import app.resources.R
import com.galneto.retail.data.count.ws.messages.payloads.FilterType
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountActivity
import com.galneto.retail.dravavex.solvotra2.loadfilter.LoadFilterActivity

class TeamInfoDialogObserver internal constructor(
    private val teamInfo: LiveData<TeamInfoModel>,
    private val dialogWrapper: DialogWrapper
) : DefaultLifecycleObserver {
    /**
     * Both callbacks call finishAffinity first; only the join callback then starts a new screen,
     * via the companion's startScreen.
     */
    constructor(teamInfo: LiveData<TeamInfoModel>, activity: FragmentActivity) : this(teamInfo, DialogWrapper(activity,
        { teamInfoModel ->
            activity.finishAffinity()
            startScreen(teamInfoModel, activity)
        })
    {
        activity.finishAffinity()
    })

    /**
     * Kept as a field so that onStop removes the same observer instance that onStart registered; a
     * fresh lambda would not match.
     */
    private val teamInfoListener = Observer<TeamInfoModel> { teamInfoModel -> onTeamInfoChanged(teamInfoModel) }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        LiveDataExtensions.observeOnMainAsync(teamInfo, teamInfoListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        LiveDataExtensions.removeObserverOnMain(teamInfo, teamInfoListener)
    }

    private fun onTeamInfoChanged(teamInfoModel: TeamInfoModel) {
        // Updates with an empty client list are ignored and never dismiss a dialog that is already
        // shown.
        if (teamInfoModel.clients.isNotEmpty()) {
            dialogWrapper.show(teamInfoModel)
        }
    }

    companion object Navigator {
        private fun startScreen(teamInfoModel: TeamInfoModel, activity: FragmentActivity) {
            // With FilterType.NONE, the filter builder is recycled and counting loads directly;
            // any other filter type goes to the filter loading screen first. Both screens get the
            // team count id.
            if (teamInfoModel.filterType == FilterType.NONE) {
                FilterBuilderModule.forceRecycle()
                activity.startActivity(LoadCountActivity.Companion.createIntent(activity, teamInfoModel.teamCountId))
            } else {
                activity.startActivity(LoadFilterActivity.Companion.createIntent(activity, teamInfoModel.teamCountId))
            }
        }
    }

    internal class DialogWrapper(
        private val activity: FragmentActivity,
        private val joinCount: (TeamInfoModel) -> Unit,
        private val leaveToMainMenu: () -> Unit
    ) {
        private var dialog: Dialog? = null

        private fun onJoinClicked(teamInfoModel: TeamInfoModel, di: DialogInterface, i: Int) {
            join(teamInfoModel)
        }

        private fun onCancelClicked(di: DialogInterface, i: Int) {
            leave()
        }

        private fun onDialogShown(image: ImageView, di: DialogInterface) {
            // Requires the background of the layout's image view to be an AnimationDrawable; any
            // other drawable makes this cast throw.
            val background: AnimationDrawable = image.getBackground() as AnimationDrawable
            background.start()
        }

        fun join(teamInfoModel: TeamInfoModel) {
            joinCount(teamInfoModel)
        }

        fun leave() {
            leaveToMainMenu()
        }

        fun show(teamInfoModel: TeamInfoModel) {
            // Only the first call builds a dialog, so the join button keeps the model from that
            // call even if later team info differs.
            if (dialog == null) {
                val dialogView: View = LayoutInflater.from(activity).inflate(R.layout.lt_team_info_dialog, null)
                val image: ImageView = dialogView.findViewById(R.id.image)
                // The dialog cannot be cancelled, so it closes only through the join or cancel
                // button.
                val dialog: Dialog = com.google.android.material.dialog.MaterialAlertDialogBuilder(activity)
                    .setTitle(R.string.TeamCountAllClientsInCloseJoinTeamString)
                    .setMessage(R.string.InviteClientsToJoinClientTeamString)
                    .setView(dialogView)
                    .setCancelable(false)
                    .setPositiveButton(R.string.JoinButtonString) { di, i -> onJoinClicked(teamInfoModel, di, i) }
                    .setNegativeButton(R.string.CancelButtonString) { di, i -> onCancelClicked(di, i) }
                    .create()
                dialog.setOnShowListener { di -> onDialogShown(image, di) }
                dialog.show()
                this.dialog = dialog
            }
        }
    }
}
