/*
 * Assembles a VersionInfo from a fixed version name and number plus the running device's Android
 * release, SDK level, brand and model.
 */
package app.bindings.list;

import kotlin.jvm.internal.Intrinsics;

import android.os.Build;

import app.versioninfo.VersionInfo;

public final class BuildInfo {
    public static final BuildInfo INSTANCE = new BuildInfo();

    private BuildInfo() {
    }

    public static final VersionInfo getBuildInfo() {
        String RELEASE = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(RELEASE, "RELEASE");
        return new VersionInfo("2024.2.1", 1074872, RELEASE, Build.VERSION.SDK_INT, Build.BRAND, Build.MODEL);
    }
}
