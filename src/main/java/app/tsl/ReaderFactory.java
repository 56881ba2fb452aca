/*
 * Builds a TslDeviceConnector from any Context, through the single INSTANCE. It first initialises
 * the RegionManager and ReaderManager singletons with the application context and then fetches
 * their instances. It also creates a BluetoothPairer and passes all three objects to the
 * connector.
 */
package app.tsl;

import android.content.Context;
import app.devices.DeviceConnector;
import app.reader.ReaderManager;
import app.region.RegionManager;
import bluetooth.BluetoothPairer;
import kotlin.jvm.internal.Intrinsics;

public final class ReaderFactory {
    public static final ReaderFactory INSTANCE = new ReaderFactory();

    public final DeviceConnector createRepository(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        // Each init call comes before its getInstance call, and both managers and the pairer
        // receive the application context instead of the caller's context.
        RegionManager.init(applicationContext);
        RegionManager instance = RegionManager.getInstance();
        ReaderManager.init(applicationContext);
        ReaderManager instance2 = ReaderManager.getInstance();
        Intrinsics.checkNotNull(applicationContext);
        BluetoothPairer bluetoothPairer = new BluetoothPairer(applicationContext);
        TslDeviceConnector.Companion companion = TslDeviceConnector.Companion;
        Intrinsics.checkNotNull(instance);
        Intrinsics.checkNotNull(instance2);
        return new TslDeviceConnector(bluetoothPairer, instance, instance2);
    }

    private ReaderFactory() {
    }
}
