/*
 * Decides whether a Bluetooth device is one of the hand readers by checking its Bluetooth class
 * codes and then the prefix of its name.
 */
package app.rfid6;

import android.bluetooth.BluetoothDevice;

import org.jetbrains.annotations.NotNull;

public abstract class HandDeviceDetector {

    private static String getDeviceName(@NotNull BluetoothDevice device) {
        return device.getName();
    }

    public static boolean isHandDevice(@NotNull BluetoothDevice device) {
        // The class check runs first and also rejects a device with no name, so startsWith is
        // never called on a null name.
        return isHandheldDeviceClass(device)
                && HandDeviceDetector.getDeviceName(device).startsWith("!D Hand ");
    }

    // Requires a named device with major class 1792 (wearable) and device class 1804 (wearable jacket)
    private static boolean isHandheldDeviceClass(@NotNull BluetoothDevice device) {
        String deviceName = HandDeviceDetector.getDeviceName(device);
        if (deviceName == null) {
            return false;
        } else if (device.getBluetoothClass().getMajorDeviceClass() != 1792) {
            return false;
        } else if (device.getBluetoothClass().getDeviceClass() != 1804) {
            return false;
        }

        return true;
    }
}
