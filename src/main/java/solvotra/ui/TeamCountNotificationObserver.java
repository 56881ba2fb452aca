/*
 * Reminds the user of an unfinished team count while the app is in the background. On every
 * onPause it asks the session supplier for the current team count. If this device's client is
 * listed and not finished, it posts a high-priority notification whose tap relaunches the main
 * activity. On every onResume it removes that notification by deleting its channel.
 * NotificationLauncher owns the channel, the pending intent and the notification, all under fixed
 * ids, so showing again replaces the notification instead of stacking a second one.
 */
package solvotra.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.domain.count.models.CurrentStatus;
import com.galneto.retail.domain.count.models.TeamInfoModel;
import com.galneto.retail.domain.count.teamcount.TeamCount;
import app.resources.ActionIcons;
import resources.ImageIds;
import resources.StringIds;

import kotlin.jvm.functions.Function0;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.galneto.retail.domain.count.models.ClientModel;
import com.galneto.retail.dravavex.MainActivity;

import java.util.Collection;
import java.util.List;

public final class TeamCountNotificationObserver implements DefaultLifecycleObserver {
    private final NotificationLauncher notificationLauncher;
    /**
     * Supplier called at each pause; the null check in hasActiveUser covers it returning no
     * session.
     */
    private Function0 getTeamCountSessionOrNull;

    public TeamCountNotificationObserver(NotificationLauncher notificationLauncher, Function0 getTeamCountSessionOrNull) {
        Intrinsics.checkNotNullParameter(notificationLauncher, "notificationLauncher");
        Intrinsics.checkNotNullParameter(getTeamCountSessionOrNull, "getTeamCountSessionOrNull");
        this.notificationLauncher = notificationLauncher;
        this.getTeamCountSessionOrNull = getTeamCountSessionOrNull;
    }

    // True while this device takes part in the team count and has not finished it.
    private final boolean hasActiveUser() {
        // Any null along the chain (no session, no team info stream, no current value, no client
        // list) leaves the result false, and so does an empty list.
        TeamCount teamCount = (TeamCount) this.getTeamCountSessionOrNull.invoke();
        boolean active = false;
        if (teamCount != null) {
            LiveData liveData = teamCount.getTeamInfo();
            if (liveData != null) {
                TeamInfoModel teamInfoModel = (TeamInfoModel) liveData.getValue();
                if (teamInfoModel != null) {
                    List clients = teamInfoModel.getClients();
                    if (clients != null) {
                        Iterable iterable = clients;
                        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                            for (Object item : iterable) {
                                ClientModel clientModel = (ClientModel) item;
                                // Stops at the first client marked as this user whose status is
                                // anything but FINISHED. Example: [another user not finished, this
                                // user FINISHED] gives false; this user in any other status gives
                                // true.
                                if (clientModel.isThisUser() && clientModel.getCurrentStatus() != CurrentStatus.FINISHED) {
                                    active = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return active;
    }

    private final void cancelNotification() {
        this.notificationLauncher.cancel();
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onResume(owner);
        // Runs on every resume, even when nothing was shown, so the channel is deleted each time.
        cancelNotification();
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        Intrinsics.checkNotNullParameter(owner, "owner");
        DefaultLifecycleObserver.super.onPause(owner);
        // Reads the team info's value at the moment of pausing; changes made while paused neither
        // post nor remove the notification.
        if (hasActiveUser()) {
            this.notificationLauncher.show();
        }
    }

    /**
     * Creates the channel lazily in show and removes it in cancel.
     */
    public static final class NotificationLauncher {
        public static final Companion Companion = new Companion(null);
        public static final int defaultFlags = 8;
        private final Context context;
        private final NotificationManager notificationManager;

        public NotificationLauncher(Context context, NotificationManager notificationManager) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
            this.context = context;
            this.notificationManager = notificationManager;
        }

        private final Notification buildNotification(PendingIntent pendingIntent) {
            // This channel id must match the one that show creates and cancel deletes.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "notification_channel_id_galneto_id_cloud");
            // Auto-cancel removes the notification when tapped; DEFAULT_ALL requests the default
            // sound, vibration and lights, and the sound is also set explicitly.
            builder.setContentTitle(this.context.getString(StringIds.activeCountNotificationTitle))
                .setContentText(this.context.getString(StringIds.activeCountNotificationText))
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setSmallIcon(ActionIcons.notificationIcon)
                .setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), ImageIds.appLogo))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
            // Priority matters only on versions without channels; where channels exist, the
            // channel's high importance governs.
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            Notification notification = builder.build();
            Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
            return notification;
        }

        private final Intent createLaunchIntent() {
            // A pending intent starts its activity outside an activity context, so NEW_TASK is
            // needed; MAIN plus LAUNCHER makes the intent match the app's launcher entry.
            Intent intent = new Intent(this.context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            return intent;
        }

        public final void cancel() {
            // Removes the whole channel rather than cancelling the notification by id, which is
            // why show has to check for the channel and recreate it.
            this.notificationManager.deleteNotificationChannel("notification_channel_id_galneto_id_cloud");
        }

        public final void show() {
            Intent launchIntent = createLaunchIntent();
            // From Android 12 (API S) a pending intent must declare its mutability, so
            // FLAG_IMMUTABLE is added there. FLAG_UPDATE_CURRENT makes a repeat call with the same
            // request code update the existing pending intent instead of creating a new one.
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(this.context, 123, launchIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(this.context, 123, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // cancel deletes the channel at every onResume, so it is normally missing here and gets
            // recreated.
            if (this.notificationManager.getNotificationChannel("notification_channel_id_galneto_id_cloud") == null) {
                // High importance and public lockscreen visibility let the notification appear as
                // a heads-up alert and show in full on the lock screen.
                NotificationChannel notificationChannel = new NotificationChannel("notification_channel_id_galneto_id_cloud", "notification_channel_name", NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                this.notificationManager.createNotificationChannel(notificationChannel);
            }
            Intrinsics.checkNotNull(pendingIntent);
            // A fixed notification id means a later show replaces the posted notification instead
            // of adding a second one.
            this.notificationManager.notify(123, buildNotification(pendingIntent));
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }
        }
    }
}
