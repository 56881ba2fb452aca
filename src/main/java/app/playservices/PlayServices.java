/*
 * Reports whether the Google Play services package is installed at or above a minimum version
 * code, using the activity's package manager.
 */
package app.playservices;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.pm.PackageManager;

public final class PlayServices {
    public static final Companion Companion = new Companion(null);
    public static final int defaultSize = 8;
    private final Activity activity;

    public PlayServices(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
    }

    public final boolean isAvailable() {
        try {
            // PackageInfoCompat reads the version code as a long on every API level; any value of
            // at least 14366000 counts as available.
            return androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(activity.getPackageManager().getPackageInfo("com.google.android.gms", 0)) >= 14366000L;
        } catch (PackageManager.NameNotFoundException ignored) {
            // A missing package is reported as unavailable rather than thrown to the caller.
            return false;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
