/*
 * ViewModel factory that builds a SettingsListViewModel for the given fragment, backed by a
 * settings repository created from the application context. modelClass is only checked for null;
 * the same view model type is returned for any requested class.
 */
package settings;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListFragment;
import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewModel;

public final class SettingsListViewModelFactory implements ViewModelProvider.Factory {
    final com.galneto.retail.dravavex.status.debug.settings.list.SettingsListFragment fragment;

    public SettingsListViewModelFactory(SettingsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        // requireContext throws if the fragment is not attached; the application context is used
        // so the repository does not hold the fragment's context.
        Context applicationContext = fragment.requireContext().getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
        SettingsListViewModel viewModel = new SettingsListViewModel(settingsRepository);

        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }

        return viewModel;
    }
}
