// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: an
// internal class the in-tree API3 internals (API3SystemService, API3TransportWrapper, TransportFX) need.
package com.zebra.rfid.api3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

/** A way to reach a reader (Bluetooth, USB, serial, network). */
abstract class TransportAbstract {
    /** The type a transport class stands for: its name after "Transport" (TransportFX: "FX"). */
    String getTransportType() {
        return getClass().getSimpleName().substring("Transport".length());
    }

    public abstract boolean Connect(String address);

    public void Connect(String address, int port, String remoteDeviceName) {
        Connect(address);
    }

    public abstract void Disconnect();

    public abstract void DeInit();

    public abstract void WriteData(String data) throws IOException;

    public void WriteData(org.json.JSONObject command) {
        try {
            WriteData(command.toString());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public abstract boolean ReConnect();

    public abstract void SetQueue(BlockingQueue<String> queue);

    public abstract ArrayList<String> GetAvailableReaders();

    public void SecureConnection(boolean enable) {
    }

    public abstract void switchMode();

    public abstract void SetLedBlinkEnable(boolean enable);

    public abstract void LedBlink();

    public abstract boolean doFirmwareUpdate(String filePath, boolean storeToFlash);

    public abstract int getRfidPowerEnable();

    public abstract void setRfidPowerEnable(int mode);

    public abstract String getServiceConfig(String key);

    public abstract boolean setServiceConfig(String key, String value);
}
