/*
 * Builds the CheckMatrixViewModel for a CheckMatrixFragment. It gathers the application context,
 * the module from TdtModuleProvider, a US collator and whether a camera is available, then
 * constructs the model and calls release() on it before returning it.
 */
package app.home;

import app.bindings.list.CameraAvailability;
import app.lifecycle.BaseViewModel;
import app.tdt.TdtModule;
import app.tdt.TdtModuleProvider;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.text.Collator;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class HomeViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Only read inside create, so the fragment must be attached by then.
     */
    final CheckMatrixFragment fragment;


    public HomeViewModelFactory(CheckMatrixFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public ViewModel create(@NotNull Class modelClass) {
        // requireContext throws if the fragment is detached; the application context outlives the
        // fragment.
        Context context = fragment.requireContext().getApplicationContext();
        TdtModule tdtModule = TdtModuleProvider.Companion.getInstance().getModule();
        // Fixed to Locale.US, so sorting does not follow the device locale.
        Collator collator = Collator.getInstance(Locale.US);
        CameraAvailability cameraAvailability = new CameraAvailability(context);
        boolean isCameraAvailable = cameraAvailability.isCameraAvailable();
        CheckMatrixViewModel model = new CheckMatrixViewModel(tdtModule, collator, isCameraAvailable);
        // The model is released before it is returned, not later.
        if ((Object) model instanceof BaseViewModel) {
            ((BaseViewModel) (Object) model).release();
        }

        return model;
    }
}
