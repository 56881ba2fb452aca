/*
 * Completes a Boolean stream once the Bluetooth adapter reports that it is on.
 * BluetoothHelper.enableAdapter registers it for ACTION_STATE_CHANGED before it asks the adapter
 * to enable.
 */
package com.galneto.retail.dravavex.readers.rx;

import rx.Subscriber;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@SuppressLint("MissingPermission")
class AdapterStateReceiver extends BroadcastReceiver {
    final Subscriber<Boolean> emitter;

    AdapterStateReceiver(Subscriber<Boolean> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The -1 default means an intent without the state extra never matches STATE_ON. Other
        // states, such as turning on, are ignored, so the emitter stays open until STATE_ON
        // arrives.
        if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1) == BluetoothAdapter.STATE_ON) {
            this.emitter.onNext(true);
            this.emitter.onCompleted();
        }
    }
}
