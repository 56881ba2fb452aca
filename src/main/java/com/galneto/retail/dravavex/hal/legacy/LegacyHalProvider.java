package com.galneto.retail.dravavex.hal.legacy;

import kotlinx.coroutines.GlobalScope;
import com.galneto.retail.hal.DeviceManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import android.content.Context;

import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.hal.DeviceManagerModule;

import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;

import camera.CameraProvider;

import camera.ScannerCoordinator;

import com.galneto.retail.architecture.util.di.RecyclableLazy;

public final class LegacyHalProvider {

    /**
     * Shared entry point: one provider per application context, obtained through getInstance.
     */
    public static final Companion factory = new Companion(null);
    public static final int POOL_SIZE = 8;
    private final Context appContext;
    private final ScannerCoordinator component;

    /**
     * Takes an unused marker argument so the private constructor can be called from outside the
     * class.
     */
    public LegacyHalProvider(Context context, DefaultConstructorMarker marker) {
        this(context);
    }

    private LegacyHalProvider(Context appContext) {
        this.appContext = appContext;
        // Built eagerly, and only after appContext is assigned, because createComponent reads that
        // field.
        this.component = createComponent();
    }

    private final ScannerCoordinator createComponent() {
        // The camera provider and the coordinator draw their ids from the same supplier, which
        // returns a fresh random string on every call.
        final var uuidFactory = RandomUuidSupplier.INSTANCE;
        final SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(appContext);
        final DeviceManager deviceCoordinator = DeviceManagerModule.INSTANCE.instance(appContext);
        LiveData deviceStates = RfidReaderManagerModule.get(appContext).getRfidReaderManager().getRfidReaderConnectorV2();
        LiveData connectionStates = RfidReaderManagerModule.get(appContext).getCurrentRfidReaderV2();
        final var cameraProvider = new CameraProvider(appContext, uuidFactory);

        // The seventh argument is the coordinator's declared default scope.
        return new ScannerCoordinator(settingsRepository, deviceCoordinator, deviceStates, connectionStates, cameraProvider, uuidFactory, GlobalScope.INSTANCE);
    }

    public final ScannerCoordinator getComponent() {
        return component;
    }

    public static final class Companion extends RecyclableLazy<Context, LegacyHalProvider> {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            super(LegacyHalProviderFactoryRef.INSTANCE);
        }

        public final LegacyHalProvider getInstance(Context context) {
            // Converting to the application context keeps an Activity out of the provider and
            // makes every caller share one instance.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            return (LegacyHalProvider) super.get(applicationContext);
        }
    }
}
