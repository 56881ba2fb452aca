/*
 * Creates the reader settings view model for a SettingsReaderFragment. It combines the application
 * context, a settings repository and reader objects supplied by SettingsViewModelFactoryProvider.
 */
package fenlatra;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.settings.reader.SettingsReaderFragment;

import app.lifecycle.BaseViewModel;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

/**
 * Always builds FenlaTraViewModel, whatever modelClass asks for.
 */
public final class SettingsViewModelFactory implements ViewModelProvider.Factory {
    final SettingsReaderFragment fragment;

    public SettingsViewModelFactory(SettingsReaderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.g(modelClass, "modelClass");
        // Uses the application context of whatever fragment.E3() returns, which ties the
        // repository and reader objects to the application rather than the fragment; a null
        // context throws at the check below.
        Context applicationContext = this.fragment.E3().getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        // One repository instance is shared by ReaderSettingsLoader and the view model, so both
        // work on the same settings source.
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
        SettingsViewModelFactoryProvider settingsViewModelFactoryProvider = SettingsViewModelFactoryProvider.INSTANCE;
        FenlaTraViewModel fenlaTraViewModel = new FenlaTraViewModel(
                SettingsViewModelFactoryProvider.createSettingsViewModel(settingsViewModelFactoryProvider, this.fragment),
                new ReaderSettingsLoader(settingsRepository),
                SettingsViewModelFactoryProvider.createReaderFacade(settingsViewModelFactoryProvider, applicationContext),
                settingsRepository);
        if ((Object) fenlaTraViewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) fenlaTraViewModel).release();
        }
        return fenlaTraViewModel;
    }
}
