/*
 * Supplies the running device's API level from Build.VERSION.SDK_INT; its single shared instance
 * is PermissionStrategySelector's default SDK source.
 */
package app.permissions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.os.Build;

final class SdkIntProvider extends Lambda implements Function0 {
    public static final SdkIntProvider INSTANCE = new SdkIntProvider();

    SdkIntProvider() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return Build.VERSION.SDK_INT;
    }
}
