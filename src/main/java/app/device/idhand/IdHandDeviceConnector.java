/*
 * Filters delivered devices down to matching Bluetooth readers and turns driver events into
 * connections. deliver accepts a BluetoothDevice only when its class, name and the started state
 * all match, and registers a DeviceInfoSupplier for it. handleEvent, given an IdHandDeviceDriver,
 * adds a ReaderConnection around a BibsReader and a TriggerConnection around a DriverTrigger. The
 * supplier reads this connector's context and firmware set through the static accessors.
 */
package app.device.idhand;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import app.devices.AbstractDeviceConnector;
import app.devices.Device2;
import app.devices.DeviceEvent;
import app.trigger.TriggerConnection;
import app.trigger2.DriverTrigger;
import kotlin.text.StringsKt;
import reader.bibs.BibsReader;
import scanner.barcode.ReaderConnection;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import java.util.Set;

public final class IdHandDeviceConnector extends AbstractDeviceConnector {
    private final Context context;
    private final Set suppliedFirmwares;

    public IdHandDeviceConnector(Context context, Set suppliedFirmwares) {
        super("IDHandDeviceConnector");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(suppliedFirmwares, "suppliedFirmwares");
        this.context = context;
        this.suppliedFirmwares = suppliedFirmwares;
        // The library loads in the constructor, so if the native library is missing,
        // System.loadLibrary throws UnsatisfiedLinkError when the connector is built.
        System.loadLibrary("galneto-idreader-jni-internal");
    }

    /**
     * Returns true only if the major class is 1792, the device class is 1804, the name passes the
     * StringsKt.H check against a fixed text, and the connector is started; a null class or a null
     * name gives false.
     */
    private final boolean isIdHandDevice(BluetoothDevice bluetoothDevice) {
        BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
        if (bluetoothClass != null && bluetoothClass.getMajorDeviceClass() == 1792) {
            BluetoothClass bluetoothClass2 = bluetoothDevice.getBluetoothClass();
            if (bluetoothClass2 == null || bluetoothClass2.getDeviceClass() != 1804) {
                return false;
            }
            String name = bluetoothDevice.getName();
            if (name != null && StringsKt.H(name, "!D Hand", false, 2, null)) {
                return isStarted();
            }
        }
        return false;
    }

    public static final Context contextOf(IdHandDeviceConnector connector) {
        return connector.context;
    }

    public static final Set suppliedFirmwaresOf(IdHandDeviceConnector connector) {
        return connector.suppliedFirmwares;
    }

    @Override
    public void deliver(Object device) {
        Intrinsics.checkNotNullParameter(device, "device");
        if (device instanceof BluetoothDevice) {
            BluetoothDevice bluetoothDevice = (BluetoothDevice) device;
            // Objects that are not a BluetoothDevice, or that fail the check, are dropped without
            // registration.
            if (isIdHandDevice(bluetoothDevice) && isStarted()) {
                registerOwner(device, new DeviceInfoSupplier(device, this));
            }
        }
    }

    @Override
    protected Object handleEvent(DeviceEvent deviceEvent, Device2 device, Continuation<? super Unit> continuation) {
        // Any event other than an IdHandDeviceDriver is ignored. One driver feeds both
        // connections, which share the same device.
        if (!(deviceEvent instanceof IdHandDeviceDriver)) {
            return Unit.INSTANCE;
        }
        addDevice(new ReaderConnection(device, new BibsReader((IdHandDeviceDriver) deviceEvent)));
        addDevice(new TriggerConnection(device, new DriverTrigger((IdHandDeviceDriver) deviceEvent)));
        return Unit.INSTANCE;
    }
}
