/*
 * Posts a high-importance system notification when the host pauses while the current user still
 * has an unfinished part in the team count, and removes it when the host resumes. The behaviour
 * reads the session supplier at pause time to decide whether to notify. NotificationLauncher
 * builds the channel, the pending intent and the notification, all under one fixed id and one
 * channel id. Tapping the notification opens MainActivity the way a launcher start does.
 */
package com.galneto.retail.dravavex.solvotra2.behaviours

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.domain.count.session.TeamCountSession
import com.galneto.retail.dravavex.MainActivity
import com.galneto.retail.dravavex.R

class NotifyCountStillActiveBehaviour(
    private val notificationLauncher: NotificationLauncher,
    private var getTeamCountSessionOrNull: () -> TeamCountSession?
) : DefaultLifecycleObserver {

    /**
     * Any step of the chain may be null, and == true turns a null result into false. Example:
     * clients [this user FINISHED, another user not FINISHED] gives false, because only entries
     * with isThisUser set are considered.
     */
    private fun isThisUserActive(): Boolean {
        val teamCountSession = getTeamCountSessionOrNull()
        return teamCountSession
            ?.teamInfo
            ?.value
            ?.clients
            ?.any { it.isThisUser && it.currentStatus != CurrentStatus.FINISHED } == true
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Checked on every pause, so a missing session, missing team info or finished user posts
        // nothing.
        if (isThisUserActive()) {
            notificationLauncher.showNotification()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Runs on every resume, whether or not a notification was posted.
        dismissStillActiveNotification()
    }

    private fun dismissStillActiveNotification() {
        notificationLauncher.dismissNotification()
    }

    class NotificationLauncher(
        private val context: Context,
        private val notificationManager: NotificationManager
    ) {


        @SuppressLint("UnspecifiedImmutableFlag")
        fun showNotification() {
            val launchIntent = createLaunchIntent()

            // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
            // is added there. FLAG_UPDATE_CURRENT keeps one pending intent for request code
            // NOTIFICATION_ID and refreshes it with the new intent.
            val pendingLaunchIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    NOTIFICATION_ID,
                    launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    context,
                    NOTIFICATION_ID,
                    launchIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }

            // Channels exist only from Android O. The channel is created only when missing, which
            // also covers the case where dismissNotification has deleted it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) == null
            ) {
                val notificationChannel = NotificationChannel(
                    NOTIFICATION_CHANNEL_ID,
                    "notification_channel_name",
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
                notificationManager.createNotificationChannel(notificationChannel)
            }

            val notification = buildNotification(pendingLaunchIntent)

            // Reusing NOTIFICATION_ID replaces any earlier notification from this class instead of
            // stacking a second one.
            notificationManager.notify(NOTIFICATION_ID, notification)
        }

        fun dismissNotification() {
            // On O and later the whole channel is deleted, which also removes its notifications,
            // so the next showNotification recreates it. Older versions cancel the notification by
            // id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.deleteNotificationChannel(NOTIFICATION_CHANNEL_ID)
            } else {
                notificationManager.cancel(NOTIFICATION_ID)
            }
        }

        private fun buildNotification(pendingIntent: PendingIntent): Notification {
            val builder =
                NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            builder.setContentTitle(context.getString(R.string.count_general_alert_count_still_active_title))
                .setContentText(context.getString(R.string.count_general_alert_count_still_active_text))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.animation_gun_status_scan)
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.mipmap.ic_launcher
                    )
                )
                .setSound(
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                )
            // On O and later the channel's IMPORTANCE_HIGH sets urgency, so the deprecated
            // priority is only set on older versions.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                @Suppress("DEPRECATION")
                builder.setPriority(Notification.PRIORITY_HIGH)
            }
            return builder.build()
        }

        private fun createLaunchIntent(): Intent {
            // MAIN with CATEGORY_LAUNCHER and NEW_TASK matches what a launcher sends, so a tap
            // brings up the app as if it were opened from its icon.
            return Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                action = Intent.ACTION_MAIN
                addCategory(Intent.CATEGORY_LAUNCHER)
            }
        }

        companion object {
            private const val NOTIFICATION_ID = 123
            private const val NOTIFICATION_CHANNEL_ID =
                "notification_channel_id_galneto_id_cloud"
        }
    }

}
