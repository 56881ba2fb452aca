/*
 * Wires the barcode screen. It builds generators with a fresh writer and bitmap encoder, creates
 * the fragment-scoped view model through its factory, and injects that view model's barcode model
 * using an injector found from the fragment's context.
 */
package barcode;

import androidx.lifecycle.ViewModelProvider;

import com.google.zxing.MultiFormatWriter;

import lookup.ViewModelLookup;

import encoding.BarcodeBitmapEncoder;

public final class BarcodeModule {
    public static final BarcodeModule INSTANCE = new BarcodeModule();

    private BarcodeModule() {
    }

    /**
     * Needs the fragment attached, since requireContext throws otherwise.
     */
    public final void inject(BarcodeFragment fragment) {
        ((BarcodeFragment.Injector) ViewModelLookup.lookup(fragment.requireContext(), BarcodeFragment.Injector.class)).inject(getViewModel(fragment).getBarcodeModel());
    }

    public final BarcodeGenerator createGenerator() {
        return new BarcodeGenerator(new MultiFormatWriter(), new BarcodeBitmapEncoder());
    }

    /**
     * ViewModelProvider calls the factory only when the fragment has no BarcodeViewModel yet, so
     * repeat calls return the same instance.
     */
    public final BarcodeViewModel getViewModel(BarcodeFragment fragment) {
        BarcodeViewModel barcodeViewModel = (BarcodeViewModel) new ViewModelProvider(fragment, new BarcodeViewModelFactory()).get(BarcodeViewModel.class);
        return barcodeViewModel;
    }
}
