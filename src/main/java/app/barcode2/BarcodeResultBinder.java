/*
 * Wires a scan fragment to its host. The host listener is looked up from the parent fragment and
 * the fragment-scoped ScanViewModel is fetched. bindResult then hands the view model's close,
 * result, scan-mode and camera-state sources to that listener.
 */
package app.barcode2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;
import barcode.ScanFragment2;

public final class BarcodeResultBinder {

    public static final BarcodeResultBinder INSTANCE = new BarcodeResultBinder();

    private BarcodeResultBinder() {
    }

    public final void bindResult(ScanFragment2 fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Both lookups need the fragment to have a parent fragment, because requireParentFragment
        // throws IllegalStateException otherwise.
        ScanFragment2.BarcodeScanListener host = INSTANCE.getHost(fragment);
        ScanViewModel viewModel = INSTANCE.getViewModel(fragment);
        host.onCloseRequested(viewModel.getScanModeLive());
        host.observeResult(viewModel.getBarcodeResultEvent());
        host.observeScanEvent(viewModel.getScanModeEvent());
        host.onSelectionUpdated(viewModel.getCameraState());
    }

    public final ScanViewModel getViewModel(ScanFragment2 fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // ViewModelProvider returns the instance already stored for this fragment if there is one;
        // the factory is only used on first creation.
        return (ScanViewModel) new ViewModelProvider(fragment, new ViewModelFactory(fragment)).get(ScanViewModel.class);
    }

    public final ScanFragment2.BarcodeScanListener getHost(ScanFragment2 fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (ScanFragment2.BarcodeScanListener) ViewModelLookup.findListener(fragment.requireParentFragment(), ScanFragment2.BarcodeScanListener.class);
    }
}
