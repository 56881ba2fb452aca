/*
 * Tracks the most recent activity from the application's lifecycle callbacks in one static field,
 * and uses it to build Material alert dialogs. Created, started, resumed and paused events store
 * the activity, while stopped, destroyed and save-state events leave the field as it is. The
 * Companion reads that field, so each builder is bound to whichever activity last reported one of
 * those events.
 */
package app.ui;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared by every instance and by the Companion; it is null until the first created, started,
     * resumed or paused callback.
     */
    private static Activity currentActivity;
    public static final Companion Companion = new Companion(null);

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    public static final class Companion {
        private Companion() {
        }

        // Prefers the current activity, falling back to the given context.
        public final MaterialAlertDialogBuilder getContextOrActivity(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // When no activity has been recorded, the given context is used unchanged, so this
            // call does not fail for lack of an activity.
            Activity activity = CurrentActivityTracker.currentActivity;
            if (activity != null) {
                context = activity;
            }
            return new MaterialAlertDialogBuilder(context);
        }

        public /* synthetic */ Companion(DefaultConstructorMarker fromDefaultConstructorMarker) {
            this();
        }
    }
}
