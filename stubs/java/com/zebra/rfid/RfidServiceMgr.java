// Stand-in for the Zebra device RFID service manager (com.zebra.rfid.RfidServiceMgr), not served by
// any registry: only what the in-tree API3 internals call. The service exists when the "readers"
// setting names a Zebra reader (Readers.names); it passes no data (no radio is simulated).
package com.zebra.rfid;

import android.os.RemoteException;

import com.zebra.rfid.api3.IRFIDDeviceDataCallBack;

public class RfidServiceMgr {
    private static RfidServiceMgr instance;
    private final java.util.List<IRFIDDeviceDataCallBack> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    private final java.util.Map<String, String> config = new java.util.HashMap<>();
    private String connected;
    private int powerEnable = 1;

    /** The device's RFID service; IllegalStateException when the device has none. */
    public static synchronized RfidServiceMgr getInstance() {
        if (com.zebra.rfid.api3.Readers.names().isEmpty()) {
            throw new IllegalStateException("No RFID service on this device");
        }
        if (instance == null) {
            instance = new RfidServiceMgr();
        }
        return instance;
    }

    public void addDataListener(IRFIDDeviceDataCallBack listener) throws RemoteException {
        listeners.add(listener);
    }

    public String GetAvailableReader() throws RemoteException {
        java.util.List<String> readers = com.zebra.rfid.api3.Readers.names();
        return readers.isEmpty() ? null : readers.get(0);
    }

    public boolean Connect(String name) throws RemoteException {
        if (!com.zebra.rfid.api3.Readers.names().contains(name)) {
            return false;
        }
        connected = name;
        for (IRFIDDeviceDataCallBack listener : listeners) {
            listener.onStatusChanged(1, name);
        }
        return true;
    }

    public void Disconnect() throws RemoteException {
        String name = connected;
        connected = null;
        if (name != null) {
            for (IRFIDDeviceDataCallBack listener : listeners) {
                listener.onStatusChanged(0, name);
            }
        }
    }

    public void Unbind() throws RemoteException {
        listeners.clear();
    }

    public void Write(String data) throws RemoteException {
        if (connected == null) {
            throw new RemoteException("No reader connected");
        }
    }

    /**
     * Both LED calls do nothing in this stub, where the device service would drive the reader's
     * LED.
     */
    public void SetLedBlinkEnable(boolean enable) throws RemoteException {
    }

    public void ledBlink() throws RemoteException {
    }

    /**
     * The path is never read and false always comes back, so no firmware update can succeed here.
     */
    public boolean doFirmwareUpdate(String path, boolean persist) throws RemoteException {
        return false;
    }

    public int getRfidPowerEnable() throws RemoteException {
        return powerEnable;
    }

    public void setRfidPowerEnable(int mode) throws RemoteException {
        powerEnable = mode;
    }

    public String getServiceConfig(String key) throws RemoteException {
        return config.get(key);
    }

    public boolean setServiceConfig(String key, String value) throws RemoteException {
        config.put(key, value);
        return true;
    }
}
