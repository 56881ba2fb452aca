/*
 * Supplies the BarcodeScannerViewModel scoped to a PrintStationCurrentLabelFragment. The anonymous
 * factory gets the scanner component from LegacyHalProvider using the application context, builds
 * a ScanSessionManager over its device and reader flows on the IO dispatcher, and wraps that
 * manager in the view model. ViewModelProvider stores the result in the fragment's ViewModelStore,
 * so the factory runs only while that store holds no BarcodeScannerViewModel.
 */
package app.tellevia;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider;

import com.galneto.retail.dravavex.printstation.PrintStationCurrentLabelFragment;

import camera.ScannerCoordinator;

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
     * The fragment is the ViewModelStoreOwner, so the view model's lifetime follows the fragment's
     * store rather than the activity's.
     */
    public static final BarcodeScannerViewModel create(PrintStationCurrentLabelFragment printStationCurrentLabelFragment) {
        Intrinsics.checkNotNullParameter(printStationCurrentLabelFragment, "fragment");
        return (BarcodeScannerViewModel) new ViewModelProvider(printStationCurrentLabelFragment, new ViewModelProvider.Factory() {

            @Override
            public ViewModel create(Class cls) {
                // The requested class is only null-checked; the factory always builds a
                // BarcodeScannerViewModel.
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // The application context outlives the fragment.
                Context applicationContext = printStationCurrentLabelFragment.requireContext().getApplicationContext();
                // requireContext throws IllegalStateException if the fragment is not attached, and
                // this check throws if the application context is null.
                Intrinsics.checkNotNull(applicationContext);
                // The component supplies both flows handed to the session manager below.
                ScannerCoordinator halComponent = LegacyHalProvider.factory.getInstance(applicationContext).getComponent();
                // The last argument is the manager's declared default dispatcher.
                ScanSessionManager scanSessionManager = new ScanSessionManager(halComponent.getDevicesFlow(), (kotlinx.coroutines.flow.Flow) halComponent.getReadersFlow(), kotlinx.coroutines.Dispatchers.getIO());
                // Each run of the factory creates a new ScanSessionManager that belongs to this
                // one view model.
                BarcodeScannerViewModel barcodeScannerViewModel = new BarcodeScannerViewModel(scanSessionManager);
                if ((Object) barcodeScannerViewModel instanceof BaseViewModel) {
                    ((BaseViewModel) (Object) barcodeScannerViewModel).release();
                }
                return barcodeScannerViewModel;
            }



        }).get(BarcodeScannerViewModel.class);
    }
}
