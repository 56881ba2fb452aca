package bluetooth2;

import Ak.x_2;

import Ok.o_2;

import messaging.ResumableMessageHandler;

import com.galneto.retail.components.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;

import jm.m_2;

/**
 * Only two events resume the waiting caller: connection established resumes it normally,
 * connection lost resumes it with an exception. The other Bluetooth events are only logged.
 */
public final class BluetoothMessageHandler extends ResumableMessageHandler {
    public BluetoothMessageHandler(m_2 cont) {
        super(cont);
        o_2.g(cont, "cont");
    }

    private final void onBtAclConnected() {
        io.a_2.a.a("BluetoothMessageHandler::onBtAclConnected()");
    }

    private final void onBtBondStateChanged() {
        io.a_2.a.a("BluetoothMessageHandler::onBtBondStateChanged()");
    }

    private final void onBtConnectionEstablished() {
        io.a_2.a.a("BluetoothMessageHandler::onBtConnectionEstablished()");
        resumeSafely(x_2.a);
    }

    private final void onBtConnectionLost() {
        io.a_2.a.a("BluetoothMessageHandler::onBtConnectionLost()");
        // Ends the pending wait with a driver exception rather than leaving it waiting.
        resumeWithException(new RFIDReaderDeviceDriverException("Connection lost"));
    }

    private final void onBtConnectionStateChanged() {
        io.a_2.a.a("BluetoothMessageHandler::onBtConnectionStateChanged()");
    }

    private final void onBtDisconnected() {
        io.a_2.a.a("BluetoothMessageHandler::onBtDisconnected()");
    }

    @Override
    protected void onMessage(int code, int arg, Object arg2) {
        // Unknown codes and the bond, state, disconnect and ACL events return without resuming the
        // waiting caller.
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
