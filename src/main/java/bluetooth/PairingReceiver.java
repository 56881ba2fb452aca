/*
 * Turns bond-state broadcasts for one device into the outcome of a waiting continuation.
 * Broadcasts about other devices are ignored. Reaching BOND_BONDED resumes with success, and
 * leaving BOND_BONDING for any other state resumes with a BluetoothException; in both cases the
 * receiver unregisters itself first.
 */
package bluetooth;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.logging2.Logger;

import com.galneto.retail.components.hal.bluetooth.BluetoothException;

import kotlinx.coroutines.CancellableContinuation;

public final class PairingReceiver extends BroadcastReceiver {
    final CancellableContinuation<? super Unit> continuation;
    final BluetoothDevice device;

    PairingReceiver(BluetoothDevice bluetoothDevice, CancellableContinuation<? super Unit> cancellableContinuation) {
        this.device = bluetoothDevice;
        this.continuation = cancellableContinuation;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Logger logger = Logger.INSTANCE;
        logger.verbose("Got pairing update...");
        // BluetoothDevice equality compares hardware addresses, so only broadcasts about the
        // device being paired get past this check.
        if (!Intrinsics.areEqual(intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE"), this.device)) {
            return;
        }
        // A missing extra reads as -1, which matches neither BOND_BONDING nor BOND_BONDED.
        int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", -1);
        int previousBondState = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", -1);
        if (bondState == BluetoothDevice.BOND_BONDED) {
            // Unregistering before resuming keeps later broadcasts from reaching a continuation
            // that is already complete.
            context.unregisterReceiver(this);
            logger.verbose("Paired!");
            CancellableContinuation<? super Unit> cancellableContinuation = this.continuation;
            cancellableContinuation.resumeWith(Unit.INSTANCE);
            return;
        }
        // With the platform values BOND_NONE 10, BOND_BONDING 11 and BOND_BONDED 12, a move from
        // 11 to 10 fails here. A move from 10 to 11 matches neither branch, so the wait goes on.
        if (previousBondState == BluetoothDevice.BOND_BONDING && bondState != BluetoothDevice.BOND_BONDING) {
            context.unregisterReceiver(this);
            logger.verbose("Error pairing -> state: " + bondState);
            CancellableContinuation<? super Unit> failedContinuation = this.continuation;
            failedContinuation.resumeWith(ResultKt.createFailure(new BluetoothException("Could not bond with device " + this.device.getName() + " " + this.device.getAddress(), null)));
        }
    }
}
