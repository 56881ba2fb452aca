/*
 * Creates the reader driver for one Bluetooth device when asked. IdHandDeviceConnector registers
 * one instance per accepted device, and invoke builds an IdHandDeviceDriver from that device, the
 * connector's context resources and its firmware set.
 */
package app.device.idhand;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import rfid.reader.ReaderDriver;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.Resources;

final class DeviceInfoSupplier extends Lambda implements Function0 {
    final Object rawDevice;
    final IdHandDeviceConnector connector;

    DeviceInfoSupplier(Object rawDevice, IdHandDeviceConnector idHandDeviceConnector) {
        super(0);
        this.rawDevice = rawDevice;
        this.connector = idHandDeviceConnector;
    }

    @Override
    public final ReaderDriver invoke() {
        // The cast holds because the connector only registers this supplier for objects that
        // passed its BluetoothDevice instanceof check.
        BluetoothDevice bluetoothDevice = (BluetoothDevice) this.rawDevice;
        Context applicationContext = IdHandDeviceConnector.contextOf(this.connector);
        Resources resources = applicationContext.getResources();

        return new IdHandDeviceDriver(bluetoothDevice, resources, IdHandDeviceConnector.suppliedFirmwaresOf(this.connector));
    }
}
