/*
 * Shared entry point that builds a PermissionStrategySelector for an activity and its permission
 * store.
 */
package app.permissions;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import app.permissions2.PermissionsStore;

public final class PermissionStrategyFactory {
    public static final PermissionStrategyFactory INSTANCE = new PermissionStrategyFactory();

    private PermissionStrategyFactory() {
    }

    public final PermissionStrategySelector create(Activity activity, PermissionsStore store) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(store, "store");
        // Mask 12 sets bits 4 and 8, so the null providers are replaced by the default SDK source
        // and factory provider.
        return new PermissionStrategySelector(activity, store, null, null, 12, null);
    }
}
