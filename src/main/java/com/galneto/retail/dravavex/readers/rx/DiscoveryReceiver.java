/*
 * Forwards each device found during a Bluetooth scan to the subscriber and completes the stream
 * when the scan finishes.
 */
package com.galneto.retail.dravavex.readers.rx;

import rx.Subscriber;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

@SuppressLint("MissingPermission")
class DiscoveryReceiver extends BroadcastReceiver {
    final Subscriber<BluetoothDevice> emitter;

    DiscoveryReceiver(Subscriber<BluetoothDevice> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Devices are not pushed after the subscriber has unsubscribed, because the receiver can
        // still get broadcasts before it is unregistered.
        if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())
                && !this.emitter.isUnsubscribed()) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            this.emitter.onNext(device);
        }

        // Checked separately from ACTION_FOUND, so the finished broadcast completes the stream
        // whether or not any device was found.
        if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
            emitter.onCompleted();
        }
    }
}
