/*
 * Singleton factory whose create returns a DeviceConnector, namely an AccessResponseThread built
 * from the application context and the supplied firmware set.
 */
package app.trigger;

import app.devices.DeviceConnector;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.Set;

import driver.bluebird.AccessResponseThread;

public final class FirmwareSessionFactory {

    public static final FirmwareSessionFactory INSTANCE = new FirmwareSessionFactory();

    private FirmwareSessionFactory() {
    }

    public final DeviceConnector create(Context context, Set suppliedFirmwares) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(suppliedFirmwares, "suppliedFirmwares");
        // The application context is passed on rather than the caller's context, so a short-lived
        // context such as an Activity is not held by the connector.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        return new AccessResponseThread(applicationContext, suppliedFirmwares);
    }
}
