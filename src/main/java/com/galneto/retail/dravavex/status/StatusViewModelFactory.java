package com.galneto.retail.dravavex.status;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import printer.PrinterViewModel;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

/**
 * Builds a PrinterViewModel whatever class is requested. The binder asks for PrinterViewModel.
 */
public final class StatusViewModelFactory implements ViewModelProvider.Factory {

    final FragmentActivity activity;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The application context keeps the repository and printer status from holding the
        // activity.
        Context context = this.activity.getApplicationContext();
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(context);
        LiveData printerStatus = StatusViewModelBinder.accessPrinterStatus(StatusViewModelBinder.INSTANCE, context);
        // Default-arguments constructor: the third argument keeps its default value
        T viewModel = (T) new PrinterViewModel(settingsRepository, printerStatus, null, 4, null);
        // Runs on the new instance before ViewModelProvider stores it.
        if (viewModel instanceof BaseViewModel) {
            ((BaseViewModel) viewModel).release();
        }
        return viewModel;
    }

    public StatusViewModelFactory(FragmentActivity activity) {
        this.activity = activity;
    }
}
