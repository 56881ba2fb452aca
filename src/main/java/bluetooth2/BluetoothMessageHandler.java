/*
 * Routes integer codes from onCode3 to handlers that settle the continuation given to the
 * constructor, which is passed on to BaseContinuation. Code 60 calls resumeSafely with Unit. Code
 * 62 calls resumeWithException with an RFIDReaderDeviceDriverException carrying "Connection lost".
 * Codes 53, 58, 61 and 63 only write a debug log line.
 */
package bluetooth2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import app.battery2.BaseContinuation;

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;

import kotlinx.coroutines.CancellableContinuation;

public final class BluetoothMessageHandler extends BaseContinuation {
    public BluetoothMessageHandler(CancellableContinuation cont) {
        super(cont);
        Intrinsics.checkNotNullParameter(cont, "cont");
    }

    private final void onBtAclConnected() {
        timber.log.Timber.d("BluetoothMessageHandler::onBtAclConnected()");
    }

    private final void onBtBondStateChanged() {
        timber.log.Timber.d("BluetoothMessageHandler::onBtBondStateChanged()");
    }

    private final void onBtConnectionEstablished() {
        timber.log.Timber.d("BluetoothMessageHandler::onBtConnectionEstablished()");
        resumeSafely(Unit.INSTANCE);
    }

    private final void onBtConnectionLost() {
        timber.log.Timber.d("BluetoothMessageHandler::onBtConnectionLost()");
        resumeWithException(new RFIDReaderDeviceDriverException("Connection lost"));
    }

    private final void onBtConnectionStateChanged() {
        timber.log.Timber.d("BluetoothMessageHandler::onBtConnectionStateChanged()");
    }

    private final void onBtDisconnected() {
        timber.log.Timber.d("BluetoothMessageHandler::onBtDisconnected()");
    }

    @Override
    protected void onCode3(int code, int arg, Object arg2) {
        // Any code outside the six listed returns without logging. No case reads arg or arg2.
        switch (code) {
            case 53:
                onBtBondStateChanged();
                return;
            case 60:
                onBtConnectionEstablished();
                return;
            case 58:
                onBtConnectionStateChanged();
                return;
            case 61:
                onBtDisconnected();
                return;
            case 62:
                onBtConnectionLost();
                return;
            case 63:
                onBtAclConnected();
                return;
            default:
                return;
        }
    }
}
