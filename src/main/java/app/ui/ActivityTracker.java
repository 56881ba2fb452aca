/*
 * Keeps a static reference to the most recent activity reported by the application's lifecycle
 * callbacks, and offers helpers that act on it. Created, started, resumed and paused events
 * overwrite the reference, while stopped, destroyed and save-state events only check their
 * arguments. The static wrappers forward to the Companion, which reads the same static field, so
 * every registered instance and every caller share one view of the current activity. Resume also
 * runs a replaceable action, which does nothing by default.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static Activity currentActivity;
    // Runs every time an activity is resumed.
    private static Function0 onResumeAction = NoOpAction.INSTANCE;

    public static final Companion Companion = new Companion(null);

    public static MaterialAlertDialogBuilder getActivityWrapper() {
        return Companion.getActivityWrapper();
    }

    public static void removeFragment(int id) {
        Companion.removeFragment(id);
    }

    public static void setOnResumeAction(Function0 action) {
        Companion.setOnResumeAction(action);
    }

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
        // The reference is updated before the action runs, so the action can already reach the
        // resumed activity through the helpers.
        currentActivity = activity;
        onResumeAction.invoke();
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

        public final MaterialAlertDialogBuilder getActivityWrapper() {
            Activity activity = currentActivity;
            // Throws NullPointerException when no activity has been recorded yet, for example when
            // this is called before any lifecycle callback has fired.
            Intrinsics.checkNotNull(activity);
            return new MaterialAlertDialogBuilder(activity);
        }

        /**
         * Matches on the exact runtime class, so a subclass of a listed class does not count. An
         * empty argument, or no recorded activity, gives false. Example: with a RegisterActivity
         * current, passing {SelectSiteActivity, RegisterActivity} returns true on the second
         * element.
         */
        public final boolean isCurrentActivityOf(Class<?>... type) {
            Intrinsics.checkNotNullParameter(type, "type");
            for (Class<?> cls : type) {
                if (ActivityTracker.currentActivity != null) {
                    Activity activity = ActivityTracker.currentActivity;
                    Intrinsics.checkNotNull(activity);
                    if (Intrinsics.areEqual(activity.getClass(), cls)) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * Removes the fragment found under the given id in the current activity's support fragment
         * manager. It does nothing if there is no activity, if the activity is not a
         * FragmentActivity, or if no fragment has that id.
         */
        public final void removeFragment(int id) {
            Activity activity = ActivityTracker.currentActivity;
            FragmentManager fragmentManager = null;
            FragmentActivity fragmentActivity = activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
            if (fragmentActivity != null) {
                fragmentManager = fragmentActivity.getSupportFragmentManager();
            }
            if (fragmentManager != null) {
                Fragment fragment = fragmentManager.findFragmentById(id);
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commit();
                }
            }
        }

        /**
         * Only one action is kept: each call replaces the previous one, which then no longer runs
         * on resume.
         */
        public final void setOnResumeAction(Function0 action) {
            Intrinsics.checkNotNullParameter(action, "<set-?>");
            ActivityTracker.onResumeAction = action;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker fromDefaultConstructorMarker) {
            this();
        }
    }
}
