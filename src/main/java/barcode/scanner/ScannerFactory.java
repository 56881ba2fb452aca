/*
 * Builds a device connector for a Context, rejecting a null context first. Each call creates a new
 * instance, and nothing is cached.
 */
package barcode.scanner;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import app.devices.DeviceConnector;

public final class ScannerFactory {
    public static final ScannerFactory instance = new ScannerFactory();

    private ScannerFactory() {}

    public final DeviceConnector createScanner(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return new BluebirdConnector(context, null, null, 6, null);
    }
}
