package app.rfid2;

import android.bluetooth.BluetoothDevice;

import kotlin.jvm.internal.Intrinsics;

/**
 * Recognises the TSL Bluetooth RFID readers, whose device names end in "-" and the model number.
 */
public final class BluetoothReaders {
    public static final BluetoothReaders INSTANCE = new BluetoothReaders();

    private BluetoothReaders() {
    }

    public static boolean isRfidReaderDevice(BluetoothDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        String name = device.getName();
        return name != null && name.endsWith("-1128");
    }
}
