package solvotra.ui

import android.app.NotificationManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galneto.retail.domain.count.teamcount.TeamCountModule

/**
 * Builds the team counting observers from the current module singletons.
 */
object SolvoTraFactory {
    @JvmStatic
    fun createFactory(context: Context): TeamCountNotificationObserver {
        // The team count is looked up lazily and may not exist yet.
        return TeamCountNotificationObserver(TeamCountNotificationObserver.NotificationLauncher(context, getNotificationManager(context)), { TeamCountModule.getInstanceOrNull() })
    }

    fun createDialogWrapper(activity: FragmentActivity): CountClosedObserver {
        // The team count must already exist; a missing instance makes this call fail, unlike the
        // lazy lookup in createFactory.
        val teamCount = TeamCountModule.getInstance()
        return CountClosedObserver(teamCount.teamInfo, teamCount.countClosedEvent, activity)
    }

    fun createTeamInfoObserver(activity: FragmentActivity): TeamInfoDialogObserver {
        return TeamInfoDialogObserver(TeamCountModule.getInstance().teamInfo, activity)
    }

    fun createLeaveObserver(activity: FragmentActivity): FilterChangedObserver {
        return FilterChangedObserver(TeamCountModule.getInstance().filterChangedEvent, activity)
    }

    private fun getNotificationManager(context: Context): NotificationManager {
        // The notification service is expected to always be a NotificationManager.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
