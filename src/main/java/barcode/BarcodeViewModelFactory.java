/*
 * Builds the BarcodeViewModel for ViewModelProvider, passing it the module taken from the
 * TdtModuleProvider singleton.
 */
package barcode;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import app.tdt.TdtModuleProvider;

public final class BarcodeViewModelFactory implements ViewModelProvider.Factory {
    @Override // androidx.lifecycle.ViewModelProvider.Factory
    public ViewModel create(Class modelClass) {
        BarcodeViewModel barcodeViewModel = new BarcodeViewModel(TdtModuleProvider.getInstance().getModule());
        if (barcodeViewModel instanceof BaseViewModel) {
            ((BaseViewModel) barcodeViewModel).release();
        }
        return barcodeViewModel;
    }
}
