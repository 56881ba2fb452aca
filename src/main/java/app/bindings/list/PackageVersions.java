/*
 * Describes a package's installed version as 'versionName (versionCode)', or as 'Not installed'
 * when the package manager cannot find the name.
 */
package app.bindings.list;

import kotlin.jvm.internal.Intrinsics;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

public abstract class PackageVersions {
    public static final String getPackageVersionLabel(PackageManager packageManager, String name) {
        Intrinsics.checkNotNullParameter(packageManager, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(name, 0);
            // versionName 1.2 with long version code 45 gives '1.2 (45)'; a null versionName
            // prints as 'null'.
            return packageInfo.versionName + " (" + PackageInfoCompat.getLongVersionCode(packageInfo) + ")";
        } catch (PackageManager.NameNotFoundException e) {
            return "Not installed";
        }
    }
}
