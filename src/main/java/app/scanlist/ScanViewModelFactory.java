/*
 * Factory that ignores the requested class and always builds a ScanListViewModel from the current
 * collect session cast to LocationCollectSession. It calls release on the new model before handing
 * it back.
 */
package app.scanlist;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import collect.di.CollectSessionModule;
import collect.di.LocationCollectSession;

import app.lifecycle.BaseViewModel;

public final class ScanViewModelFactory implements ViewModelProvider.Factory {
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        BaseViewModel viewModel =
                new ScanListViewModel((LocationCollectSession) CollectSessionModule.INSTANCE.getInstance());
        viewModel.release();
        return (T) viewModel;
    }
}
