/*
 * Creates the view model for the debug settings screen. It takes the fragment's application
 * context, gets StringResources through the provider's bridge method and a SettingsRepository from
 * SettingsModule, and builds a SettingsDetailsViewModel from both.
 */
package app.settings.debug;

import kotlin.jvm.internal.Intrinsics;

import app.lifecycle.BaseViewModel;
import app.resources5.StringResources;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.status.debug.settings.SettingsDetailsFragment;

/**
 * The type Settings view model factory.
 */
public final class SettingsViewModelFactory implements ViewModelProvider.Factory {

    final SettingsDetailsFragment fragment;

    /**
     * Create the instance of {@link SettingsViewModelFactory}
     *
     * @param fragment view fragment
     */
    public SettingsViewModelFactory(final SettingsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(final Class modelClass) {
        // modelClass is only null-checked; a SettingsDetailsViewModel is returned whatever class
        // is requested.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        // requireContext throws if the fragment is not attached, so create must run while the
        // fragment is attached.
        final Context context = fragment.requireContext().getApplicationContext();
        final SettingsViewModelProvider provider = SettingsViewModelProvider.INSTANCE;
        Intrinsics.checkNotNull(context);
        // The call goes through the provider's static bridge because createRepository is private.
        final StringResources stringResources = SettingsViewModelProvider.access$createRepository(provider, context);

        final SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(context);

        final SettingsDetailsViewModel viewModel = new SettingsDetailsViewModel(stringResources, settingsRepository);
        // release runs once here, before the provider hands the model out.
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }
        return viewModel;
    }
}
