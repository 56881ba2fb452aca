/*
 * Broadcast receiver that turns each delivered broadcast into one call of the callback given at
 * construction.
 */
package app.permissions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class PermissionCheckReceiver extends BroadcastReceiver {
    public static final Companion Companion = new Companion(null);
    private final Function0 onPermissionsCheckOk;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public PermissionCheckReceiver(Function0 onPermissionsCheckOk) {
        Intrinsics.checkNotNullParameter(onPermissionsCheckOk, "onPermissionsCheckOk");


        this.onPermissionsCheckOk = onPermissionsCheckOk;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Context and intent are not read, so any broadcast this receiver gets runs the callback,
        // and the callback's return value is discarded.
        this.onPermissionsCheckOk.invoke();
    }
}
