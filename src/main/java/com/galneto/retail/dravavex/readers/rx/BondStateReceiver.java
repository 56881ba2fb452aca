/*
 * Turns ACTION_BOND_STATE_CHANGED broadcasts for one device into a single Boolean: true once that
 * device is bonded, false when bonding ends without a bond.
 */
package com.galneto.retail.dravavex.readers.rx;

import rx.Subscriber;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BondStateReceiver extends BroadcastReceiver {
    final BluetoothDevice device;
    final Subscriber<Boolean> emitter;

    BondStateReceiver(BluetoothDevice device, Subscriber<Boolean> emitter) {
        this.device = device;
        this.emitter = emitter;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onReceive(Context context, Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

        // The intent filter receives bond changes for every device, so broadcasts for other
        // devices are ignored.
        if (!device.equals(this.device)) return;

        int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
        int prev = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

        if (state == BluetoothDevice.BOND_BONDED) {
            emitter.onNext(true);
            emitter.onCompleted();
        } else if (prev == BluetoothDevice.BOND_BONDING && state != BluetoothDevice.BOND_BONDING) {
            emitter.onNext(false);
            emitter.onCompleted();
        }
    }
}
