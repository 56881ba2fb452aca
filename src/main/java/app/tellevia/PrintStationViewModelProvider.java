package app.tellevia;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider;

import com.galneto.retail.dravavex.printstation.PrintStationCurrentLabelFragment;

import hal.HalComponent;

import app.scan2.ScanSessionManager;

import app.lifecycle.BaseViewModel;

public final class PrintStationViewModelProvider {

    public static final PrintStationViewModelProvider INSTANCE;

    static {
        PrintStationViewModelProvider printStationViewModelProvider = new PrintStationViewModelProvider();
        INSTANCE = printStationViewModelProvider;
    }

    private PrintStationViewModelProvider() {

    }

    /**
     * Scoped to the fragment's ViewModelStore. The factory below runs only when no
     * BarcodeScannerViewModel is stored yet, and later calls return the stored one.
     */
    public static final BarcodeScannerViewModel create(PrintStationCurrentLabelFragment printStationCurrentLabelFragment) {
        Intrinsics.checkNotNullParameter(printStationCurrentLabelFragment, "fragment");
        return (BarcodeScannerViewModel) new ViewModelProvider(printStationCurrentLabelFragment, new ViewModelProvider.Factory() {

            @Override
            public ViewModel create(Class cls) {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // The application context outlives the fragment. E3() is called at creation time,
                // not when create() is invoked.
                Context applicationContext = printStationCurrentLabelFragment.E3().getApplicationContext();
                LegacyHalProvider.Companion companion = LegacyHalProvider.Companion;
                // Throws NullPointerException if getApplicationContext() returned null.
                Intrinsics.checkNotNull(applicationContext);
                HalComponent halComponent = companion.getInstance(applicationContext).getComponent();
                // null, 4, null: Kotlin default-argument mask and marker for the omitted last parameter
                ScanSessionManager scanSessionManager = new ScanSessionManager(halComponent.getDevicesFlow(), halComponent.getReadersFlow(), null, 4, null);
                BarcodeScannerViewModel barcodeScannerViewModel = new BarcodeScannerViewModel(scanSessionManager);
                if ((Object) barcodeScannerViewModel instanceof BaseViewModel) {
                    ((BaseViewModel) (Object) barcodeScannerViewModel).release();
                }
                return barcodeScannerViewModel;
            }



        }).get(BarcodeScannerViewModel.class);
    }
}
