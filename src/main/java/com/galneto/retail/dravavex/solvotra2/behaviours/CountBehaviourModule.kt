/*
 * Creates the count notification behaviours and wires each one to live data from the team count
 * and session singletons. The still-active behaviour gets a lambda that defers the session lookup,
 * through getInstanceOrNull, until the behaviour calls it. The other three behaviours read
 * TeamCountModule or TeamCountSessionModule through getInstance at the moment they are created.
 * Those instances must already exist when these providers are called.
 */
package com.galneto.retail.dravavex.solvotra2.behaviours

import android.app.NotificationManager
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.domain.count.teamcount.TeamCountModule

object CountBehaviourModule {
    private fun getNotificationManager(context: Context): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    @JvmStatic
    fun provideNotifyCountStillActiveBehaviour(context: Context): NotifyCountStillActiveBehaviour {
        return NotifyCountStillActiveBehaviour(
            NotifyCountStillActiveBehaviour.NotificationLauncher(
                context = context,
                notificationManager = getNotificationManager(context)
            )
        ) { TeamCountSessionModule.getInstanceOrNull() }
    }

    fun provideNotifyCountClosedBehaviour(activity: FragmentActivity): NotifyCountClosedBehaviour {
        return NotifyCountClosedBehaviour(
            TeamCountModule.getInstance().teamInfo,
            TeamCountSessionModule.getInstance().countClosedEvent,
            activity
        )
    }

    fun provideNotifyCountInProgressBehaviour(activity: FragmentActivity): NotifyCountInProgressBehaviour {
        return NotifyCountInProgressBehaviour(
            TeamCountModule.getInstance().teamInfo,
            activity
        )
    }

    fun provideNotifyFilterChangedBehaviour(activity: FragmentActivity): NotifyFilterChangedBehaviour {
        return NotifyFilterChangedBehaviour(
            TeamCountModule.getInstance().filterChangedEvent,
            activity
        )
    }
}
