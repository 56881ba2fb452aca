/*
 * Turns Android connectivity broadcasts into an RxJava 1 stream of booleans that is true when a
 * connection is reported. Each subscription registers its own receiver and unregisters it on
 * cancellation. Values are buffered and repeats are dropped, so broadcasts reading true, true,
 * false reach subscribers as true, false.
 */
package com.galneto.retail.dravavex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import rx.Emitter;
import rx.Observable;

public final class ConnectivityObservable {

    public static Observable<Boolean> create(final Context context) {
        return Observable.<Boolean>create(emitter -> {
            final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final boolean intentExtraNoConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                    // A missing extra defaults to false, so that broadcast emits true.
                    emitter.onNext(!intentExtraNoConnectivity);
                }
            };
            context.registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            emitter.setCancellation(() -> context.unregisterReceiver(broadcastReceiver));
        }, Emitter.BackpressureMode.BUFFER).distinctUntilChanged();
    }
}
