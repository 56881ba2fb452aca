package app.trigger;

import app.devices.DeviceConnector;

import Ok.o_2;

import android.content.Context;

import java.util.Set;

import driver.bluebird.AccessResponseThread;

public final class FirmwareSessionFactory {

    public static final FirmwareSessionFactory INSTANCE = new FirmwareSessionFactory();

    private FirmwareSessionFactory() {
    }

    public final DeviceConnector create(Context context, Set suppliedFirmwares) {
        o_2.g(context, "context");
        o_2.g(suppliedFirmwares, "suppliedFirmwares");
        // The application context is passed on rather than the caller's, so the returned connector
        // never keeps a short-lived context such as an activity alive.
        Context applicationContext = context.getApplicationContext();
        o_2.f(applicationContext, "getApplicationContext(...)");
        return new AccessResponseThread(applicationContext, suppliedFirmwares);
    }
}
