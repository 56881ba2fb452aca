/*
 * Creates EpcViewModel instances backed by the module from the shared TDT module provider. The
 * requested class is only null-checked, so an EpcViewModel is returned for any class asked for.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.tdt.TdtModuleProvider;

public final class EpcViewModelFactory implements ViewModelProvider.Factory {
    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        EpcViewModel epcViewModel = new EpcViewModel(TdtModuleProvider.Companion.getInstance().getModule());
        if ((Object) epcViewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) epcViewModel).release();
        }
        return epcViewModel;
    }
}
