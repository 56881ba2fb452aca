/*
 * Singleton factory that assembles a DeviceFilter from a scanner coordinator, obtained through
 * LegacyHalProvider, and a settings repository from SettingsModule. Both are built from the
 * application context of the given context, not from the context itself. Every call returns a new
 * DeviceFilter.
 */
package app.devices2;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import android.content.Context;

import camera.ScannerCoordinator;

import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceFilterFactory {
    public static final DeviceFilterFactory instance;

    private DeviceFilterFactory() {
    }

    public final DeviceFilter createDeviceFilter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // This coordinator's camera, reader and device flows are the sources that
        // getFilteredDevices combines.
        ScannerCoordinator coordinator = LegacyHalProvider.factory.getInstance(applicationContext).getComponent();
        Context settingsContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(settingsContext, "getApplicationContext(...)");
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(settingsContext);
        return new DeviceFilter(coordinator, settingsRepository);
    }

    static {
        DeviceFilterFactory deviceFilterFactory = new DeviceFilterFactory();
        instance = deviceFilterFactory;
    }

}
