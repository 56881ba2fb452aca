/*
 * Suspends a coroutine until a Bluetooth device is bonded, or returns at once when it already is.
 * pairDevice wraps the caller in a cancellable continuation, passes it to a PairingReceiver that
 * listens for bond-state broadcasts, and then starts bonding. The receiver later resumes the
 * continuation with success or a BluetoothException. Unregistering the receiver falls either to
 * the receiver itself or to the cancellation handler.
 */
package bluetooth;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.DebugProbesKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import app.logging2.Logger;

import kotlinx.coroutines.CancellableContinuationImpl;

public final class BluetoothPairer {

    private final Context context;

    public BluetoothPairer(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Object pairDevice(BluetoothDevice bluetoothDevice, Continuation<? super Unit> continuation) {
        CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuation.initCancellability();
        Logger.INSTANCE.debug("Attempting to pair to bluetooth device " + bluetoothDevice + " with bond state " + bluetoothDevice.getName() + " " + bluetoothDevice.getAddress() + " " + bluetoothDevice.getBondState());
        // A bonded device completes the continuation before getResult runs, so the call returns
        // Unit without suspending.
        if (bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            Logger.INSTANCE.verbose("Already paired");
            cancellableContinuation.resumeWith(Unit.INSTANCE);
        } else {
            PairingReceiver pairingReceiver = new PairingReceiver(bluetoothDevice, cancellableContinuation);
            // Unregisters the pairing receiver when the waiting coroutine is cancelled.
            final class UnregisterOnCancel extends Lambda<Unit> implements Function1<Throwable, Unit> {
                UnregisterOnCancel() {
                    super(1);
                }

                /**
                 * unregisterReceiver throws IllegalArgumentException when the receiver is not
                 * registered, for instance if cancellation runs before the registration below; the
                 * catch only logs it, so cancellation still finishes.
                 */
                public final void onCancel(Throwable cause) {
                    try {
                        Logger.INSTANCE.debug("Unregistering pairing receiver");
                        BluetoothPairer.this.context.unregisterReceiver(pairingReceiver);
                    } catch (IllegalArgumentException e) {
                        Logger.INSTANCE.warningThrowable("pairing receiver was not registered", e);
                    }
                    Logger.INSTANCE.verbose("Pairing canceled");
                }

                @Override
                public Unit invoke(Throwable cause) {
                    onCancel(cause);
                    return Unit.INSTANCE;
                }
            }
            // The handler is installed before registering, so any later cancellation still removes
            // the receiver.
            cancellableContinuation.invokeOnCancellation(new UnregisterOnCancel());
            // 2 == ContextCompat.RECEIVER_EXPORTED
            ContextCompat.registerReceiver(this.context, pairingReceiver, new IntentFilter("android.bluetooth.device.action.BOND_STATE_CHANGED"), 2);
            // Bonding starts only once the receiver is listening, so an early state change is not
            // missed.
            bluetoothDevice.createBond();
            Logger.INSTANCE.verbose("Pairing...");
        }
        // The suspension marker means the outcome is still pending; any other value means the
        // continuation already finished, and Unit is returned.
        Object result = cancellableContinuation.getResult();
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
