/*
 * Accepts a Bluetooth device only if its reported name starts with "RFR-", compared
 * case-sensitively.
 */
package app.bluetooth;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import android.bluetooth.BluetoothDevice;

public final class RfrDeviceFilter {
    private RfrDeviceFilter() {
    }

    public static final boolean isRfrDevice(BluetoothDevice device) {
        Intrinsics.checkNotNullParameter(device, "device");
        String name = device.getName();
        // A null name, which getName can return, yields false.
        return name != null && StringsKt.startsWith(name, "RFR-", false);
    }

    public static final RfrDeviceFilter INSTANCE = new RfrDeviceFilter();
}
