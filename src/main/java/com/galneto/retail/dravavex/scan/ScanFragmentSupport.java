/*
 * Reads and checks the scan Config carried in the hosting activity's intent, then builds the
 * fragment-scoped ScanViewModel from it. getConfig gets the EXTRA_CONFIG parcelable through
 * getIntentChecked. It then requires one or two allowed scan types and requires the preferred
 * initial scanner to be among the methods they cover. ScanViewModelFactory calls getConfig again
 * whenever the provider needs a new view model. The factory combines that config with the reader
 * flow and coordinator from LegacyHalProvider, a settings repository and a device feedback player.
 */
package com.galneto.retail.dravavex.scan;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Parcelable;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider;

import com.galneto.retail.hal.feedback.DeviceFeedback;
import com.galneto.retail.hal.feedback.FeedbackModule;
import com.galneto.retail.dravavex.hal.DeviceManagerModule;
import app.settings2.SettingsRepository;
import app.settings2.SettingsModule;
import app.lifecycle.BaseViewModel;
import camera.ScannerCoordinator;
import kotlinx.coroutines.flow.Flow;
import scanning.ScannerType;
import lookup.ViewModelLookup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ScanFragmentSupport {
    public static final ScanFragmentSupport INSTANCE = new ScanFragmentSupport();

    private ScanFragmentSupport() {
    }

    /**
     * Only checks that EXTRA_CONFIG is present and is a Config. It uses the typed
     * getParcelableExtra on API 33 and later and an instanceof check on older releases. A missing
     * or mistyped extra ends here in an IllegalStateException.
     */
    private final Intent getIntentChecked(ScanFragment fragment) {
        Intent intent = fragment.requireActivity().getIntent();
        Intrinsics.checkNotNull(intent);
        Parcelable configExtra;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            configExtra = intent.getParcelableExtra("EXTRA_CONFIG", Config.class);
        } else {
            Parcelable untypedExtra = intent.getParcelableExtra("EXTRA_CONFIG");
            configExtra = (Config) (!(untypedExtra instanceof Config) ? null : untypedExtra);
        }
        if (configExtra != null) {
            Intrinsics.checkNotNullExpressionValue(intent, "apply(...)");
            return intent;
        }
        throw new IllegalStateException("No Config found!");
    }

    /**
     * The scan results go to the ScanEventListener found through ViewModelLookup. Creating the
     * view model here may run the factory and with it the full Config check, so a bad intent fails
     * when the result stream is first requested.
     */
    public final void handleScanResult(ScanFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((ScanFragment.ScanEventListener) ViewModelLookup.fromFragment(fragment.requireActivity(), ScanFragment.ScanEventListener.class)).observeResult(createViewModel(fragment).getScanResults());
    }

    public final ScanViewModel createViewModel(ScanFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (ScanViewModel) new ViewModelProvider(fragment, new ScanViewModelFactory(fragment)).get(ScanViewModel.class);
    }

    /**
     * Delegates to getConfig, so asking for the background scan activities also runs every Config
     * check and may throw.
     */
    public final Set getBackgroundScanActivities2(ScanFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return getConfig(fragment).getBackgroundScanActivities();
    }

    public final Config getConfig(ScanFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intent intentChecked = getIntentChecked(fragment);
        Parcelable configExtra;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            configExtra = intentChecked.getParcelableExtra("EXTRA_CONFIG", Config.class);
        } else {
            Parcelable untypedExtra = intentChecked.getParcelableExtra("EXTRA_CONFIG");
            configExtra = (Config) (!(untypedExtra instanceof Config) ? null : untypedExtra);
        }
        Intrinsics.checkNotNull(configExtra);
        Config config = (Config) configExtra;
        // An empty list of allowed scan types is rejected first, and the size check below caps the
        // list at two, so only one or two entries pass.
        if (!(!config.getAllowedScanTypes().isEmpty())) {
            throw new IllegalArgumentException("No ScanType in Config, configure at least one!");
        }
        if (config.getAllowedScanTypes().size() > 2) {
            throw new IllegalArgumentException("More than two ScanTypes in Config!");
        }
        // Flattens the scanner methods of each allowed ScanType into one list. For example,
        // RfidScanType followed by a BarcodeScanType over cameraScanMethods gives [RFID,
        // BARCODE_SCANNER, CAMERA]. A preferred method of CAMERA passes, while a method outside
        // that list throws.
        Iterable iterable = config.getAllowedScanTypes();
        List scanMethods = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            CollectionsKt.addAll(scanMethods, (Iterable) ((ScanType) iterator.next()).getScanTypes());
        }
        if (scanMethods.contains(config.getPreferredInitialScanMethod())) {
            return config;
        }
        throw new IllegalArgumentException("The preferred initial method has to be in the allowed scan types!");
    }

    public static final class ScanViewModelFactory implements ViewModelProvider.Factory {
        final ScanFragment fragment;

        public ScanViewModelFactory(ScanFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Every collaborator below is built from the application context rather than the
            // fragment's activity context.
            Context applicationContext = fragment.requireContext().getApplicationContext();
            // The Config is read and checked again here, so an invalid intent makes view model
            // creation throw.
            Config config = ScanFragmentSupport.INSTANCE.getConfig(fragment);
            LegacyHalProvider.Companion companion = LegacyHalProvider.factory;
            Intrinsics.checkNotNull(applicationContext);
            // The reader flow and the coordinator both come from the component of the
            // LegacyHalProvider instance for this application context.
            Flow readers = companion.getInstance(applicationContext).getComponent().getReadersFlow();
            List allowedScanTypes = config.getAllowedScanTypes();
            ScannerType preferredInitialScanMethod = config.getPreferredInitialScanMethod();
            SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
            ScannerCoordinator coordinator = companion.getInstance(applicationContext).getComponent();
            DeviceFeedback feedbackPlayer = FeedbackModule.INSTANCE.createDeviceFeedback(applicationContext, DeviceManagerModule.INSTANCE.instance(applicationContext));
            boolean playFeedbackOnSuccess = config.getPlayFeedbackOnSuccess();
            return new ScanViewModel(readers, allowedScanTypes, preferredInitialScanMethod, settingsRepository, coordinator, feedbackPlayer, playFeedbackOnSuccess);
        }
    }
}
