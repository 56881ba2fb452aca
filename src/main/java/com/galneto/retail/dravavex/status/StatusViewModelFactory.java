package com.galneto.retail.dravavex.status;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.settings.SettingsRepository;
import com.galneto.retail.domain.settings.SettingsRepositoryModule;
import com.galneto.retail.dravavex.util.AppVersionNameKt;

/**
 * Builds a StatusViewModel whatever class is requested. The binder asks for StatusViewModel.
 */
public final class StatusViewModelFactory implements ViewModelProvider.Factory {

    final FragmentActivity activity;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The application context keeps the repository and printer status from holding the
        // activity.
        Context context = this.activity.getApplicationContext();
        SettingsRepository settingsRepository = SettingsRepositoryModule.INSTANCE.provideRepository(context);
        LiveData printerStatus = StatusViewModelBinder.accessPrinterStatus(StatusViewModelBinder.INSTANCE, context);
        StatusViewModel viewModel = new StatusViewModel(settingsRepository, printerStatus, AppVersionNameKt.getAppVersionName());
        // Runs on the new instance before ViewModelProvider stores it, so the printer source is
        // added once.
        viewModel.start();
        return (T) viewModel;
    }

    public StatusViewModelFactory(FragmentActivity activity) {
        this.activity = activity;
    }
}
