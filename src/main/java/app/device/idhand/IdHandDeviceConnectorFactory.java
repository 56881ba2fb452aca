/*
 * Singleton entry point that creates an IdHandDeviceConnector, always handing it the application
 * context of the given context instead of the context itself.
 */
package app.device.idhand;

import app.devices.DeviceConnector;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.Set;

public final class IdHandDeviceConnectorFactory {
    public static final IdHandDeviceConnectorFactory INSTANCE = new IdHandDeviceConnectorFactory();

    private IdHandDeviceConnectorFactory() {
    }

    public final DeviceConnector createConnector(Context context, Set suppliedFirmwares) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(suppliedFirmwares, "suppliedFirmwares");
        Context applicationContext = context.getApplicationContext();
        // The not-null check throws if getApplicationContext returns null, so the connector never
        // stores a null context.
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return new IdHandDeviceConnector(applicationContext, suppliedFirmwares);
    }
}
