// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: an
// internal class the in-tree API3 internals (API3SystemService, API3TransportWrapper, TransportFX) need.
package com.zebra.rfid.api3;

import android.os.RemoteException;

/** What the device RFID service calls back with: data from the reader, and its comings and goings. */
public interface IRFIDDeviceDataCallBack {
    void onData(String data) throws RemoteException;

    /** status 1: the reader is there, 0: it went. */
    void onStatusChanged(int status, String deviceName) throws RemoteException;

    abstract class Stub implements IRFIDDeviceDataCallBack {
    }
}
