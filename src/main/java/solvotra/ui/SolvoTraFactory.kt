package solvotra.ui

import android.app.NotificationManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.expectedstock5.ExpectedStockModule
import app.expectedstock5.StockCountViewModel
import app.teamcount.SessionModule
import app.teamcount.TeamCountSession

/**
 * Builds the team counting observers from the current module singletons.
 */
object SolvoTraFactory {
    @JvmStatic
    fun createFactory(context: Context): TeamCountNotificationObserver {
        // The stock count view model is looked up lazily and may not exist yet.
        return TeamCountNotificationObserver(TeamCountNotificationObserver.NotificationLauncher(context, getNotificationManager(context)), { ExpectedStockModule.getInstanceOrNull() as StockCountViewModel? })
    }

    fun createDialogWrapper(activity: FragmentActivity): CountClosedObserver {
        // Both modules must already exist; a missing instance or one of another type makes this
        // call fail, unlike the lazy lookup in createFactory.
        return CountClosedObserver((SessionModule.getInstance() as TeamCountSession).teamInfoLiveData, (ExpectedStockModule.getInstance() as StockCountViewModel).getTeamsLiveData(), activity)
    }

    fun createTeamInfoObserver(activity: FragmentActivity): TeamInfoDialogObserver {
        return TeamInfoDialogObserver((SessionModule.getInstance() as TeamCountSession).teamInfoLiveData, activity)
    }

    fun createLeaveObserver(activity: FragmentActivity): FilterChangedObserver {
        return FilterChangedObserver((SessionModule.getInstance() as TeamCountSession).filterLiveData, activity)
    }

    private fun getNotificationManager(context: Context): NotificationManager {
        // The notification service is expected to always be a NotificationManager.
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
