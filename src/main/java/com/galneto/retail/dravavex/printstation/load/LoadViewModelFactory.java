/*
 * Builds the LoadingViewModel for a LoadFragment. Each create call makes a sync runner from the
 * application, fetches the printer status LiveData through LoadViewModels and wraps both in a new
 * model.
 */
package com.galneto.retail.dravavex.printstation.load;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import app.loading3.LoadingViewModel;

import sync.LoadingController;
import sync.SyncRunnerFactory;

public final class LoadViewModelFactory implements ViewModelProvider.Factory {
    public LoadViewModelFactory(LoadFragment loadFragment) {
        super();
        this.fragment = loadFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // requireActivity throws if the fragment is not attached, so create works only while it is
        // attached.
        final Application application = fragment.requireActivity().getApplication();
        final LoadingController syncRunner = new SyncRunnerFactory.Builder(application)
                .addDalbeDor()
                .build();

        final LoadViewModels factory = LoadViewModels.INSTANCE;
        final LiveData loadComponent = LoadViewModels.appComponentOf(factory, application.getApplicationContext());
        final BaseViewModel model = new LoadingViewModel(syncRunner, loadComponent);

        model.release();
        // modelClass is ignored; the result is always a LoadingViewModel, so callers must request
        // a compatible class, as getLoadViewModel does.
        return (T) model;
    }

    private final LoadFragment fragment;
}
