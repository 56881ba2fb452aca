/*
 * Provides a singleton factory that builds a ZebraRfidDeviceConnector, returned as a
 * DeviceConnector, from a context, a set of supplied firmwares and a callback that decides whether
 * USB permission is checked.
 */
package rfid3;

import android.content.Context;

import app.devices.DeviceConnector;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class FirmwareCheckFactory {

    public static final FirmwareCheckFactory instance = new FirmwareCheckFactory();

    public final DeviceConnector create(Context context, Set suppliedFirmwares, kotlin.jvm.functions.Function0 shouldCheckUsbPermission) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(suppliedFirmwares, "suppliedFirmwares");
        Intrinsics.checkNotNullParameter(shouldCheckUsbPermission, "shouldCheckUsbPermission");

        // The connector is given the application context, not the caller's context, so it holds
        // the process-wide one.
        Context applicationContext = context.getApplicationContext();

        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");

        return new ZebraRfidDeviceConnector(applicationContext, suppliedFirmwares, shouldCheckUsbPermission);

    }

    private FirmwareCheckFactory() {
    }
}
