/*
 * Singleton helper that obtains the fragment-scoped SettingsListViewModel through
 * ViewModelProvider and wraps it in a SettingsListAdapter.
 */
package settings;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListFragment;
import com.galneto.retail.dravavex.status.debug.settings.list.SettingsListViewModel;

public final class SettingsListViewModelProvider {

    public static final SettingsListViewModelProvider instance = new SettingsListViewModelProvider();

    private SettingsListViewModelProvider() {

    }

    public final SettingsListViewModel getViewModel(SettingsListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // ViewModelProvider returns an instance already stored for the fragment, so the factory
        // runs only when none exists yet.
        return (SettingsListViewModel) (new ViewModelProvider(fragment, new SettingsListViewModelFactory(fragment))).get(SettingsListViewModel.class);
    }

    public final SettingsListAdapter getController(SettingsListFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // Each call creates a new adapter, while the view model behind it is shared for the
        // fragment.
        return new SettingsListAdapter(getViewModel(fragment));
    }
}
