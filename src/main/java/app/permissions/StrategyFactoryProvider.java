/*
 * Supplies a StrategyFactory for a fixed activity and store, serving as the default getFactory of
 * PermissionStrategySelector.
 */
package app.permissions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.app.Activity;

import app.permissions2.PermissionsStore;

final class StrategyFactoryProvider extends Lambda implements Function0 {
    final Activity activity;
    final PermissionsStore store;

    StrategyFactoryProvider(Activity activity, PermissionsStore store) {
        super(0);
        this.activity = activity;
        this.store = store;
    }

    @Override
    public final PermissionStrategySelector.StrategyFactory invoke() {
        // Builds a new factory on each call; mask 12 makes it use the broadcast callback and the
        // Play services check defaults.
        return new PermissionStrategySelector.StrategyFactory(activity, store, null, null, 12, null);
    }
}
