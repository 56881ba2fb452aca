/*
 * Callback interface for reporting each discovered Bluetooth device and the end of a scan.
 */
package app.bluetooth2;

import android.bluetooth.BluetoothDevice;

public interface DeviceScanListener {

    void onDeviceFound(BluetoothDevice device);

    void onScanFinished();
}
