// Stand-in for the vendor SLED SDK (no registry serves it): the Bluetooth side of the reader
// API, with the members BTReader implements.
package co.kr.veldazo.sled;

import android.bluetooth.BluetoothDevice;

import java.util.Set;

public interface IBluetoothManager {
    int BT_Connect(String deviceAddress);
    int BT_Connect(String deviceId, String bluetoothDeviceType);
    boolean BT_Disable();
    int BT_Disconnect();
    boolean BT_Enable();
    int BT_GetConnectState();
    String BT_GetConnectedDeviceAddr();
    String BT_GetConnectedDeviceName();
    Set<BluetoothDevice> BT_GetPairedDevices();
    boolean BT_IsEnabled();
    boolean BT_StartScan();
    boolean BT_StopScan();
    boolean BT_UnpairAllDevices();
    boolean BT_UnpairDevice(String s);
}
