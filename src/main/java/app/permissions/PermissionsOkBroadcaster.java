/*
 * Callback that announces a successful permission check by sending a fixed-action broadcast from
 * the held activity; StrategyFactory uses it as the default onPermissionsOk.
 */
package app.permissions;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.app.Activity;
import android.content.Intent;

final class PermissionsOkBroadcaster extends Lambda implements Function0 {
    final Activity activity;

    PermissionsOkBroadcaster(Activity activity) {
        super(0);
        this.activity = activity;

    }

    public final void broadcastPermissionsOk() {
        this.activity.sendBroadcast(new Intent("com.galneto.retail.dravavex.BROADCAST_PERMISSIONS_CHECK_OK"));
    }

    @Override
    public Object invoke() {
        broadcastPermissionsOk();
        // Returns Unit because Function0 requires a value.
        return Unit.INSTANCE;
    }
}
