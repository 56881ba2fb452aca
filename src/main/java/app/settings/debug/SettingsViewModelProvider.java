package app.settings.debug;

import kotlin.jvm.internal.Intrinsics;

import app.resources5.FilterRepositoryProvider;
import app.resources5.StringResources;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.status.debug.settings.SettingsDetailsFragment;

/**
 * The type Settings view model provider.
 */
public final class SettingsViewModelProvider {

    /**
     * Private, so INSTANCE is the only instance.
     */
    private SettingsViewModelProvider() {
    }

    /**
     * The constant INSTANCE.
     */
    public static final SettingsViewModelProvider INSTANCE = new SettingsViewModelProvider();

    /**
     * Gives the factory access to the private repository creation.
     */
    public static final StringResources access$createRepository(final SettingsViewModelProvider provider,
            final Context context) {
        // Gives the factory a way to reach the private createRepository while it builds the view
        // model.
        return provider.createRepository(context);
    }

    /**
     * Gets view model.
     *
     * @param fragment the fragment
     * @return the view model
     */
    public final SettingsDetailsViewModel getViewModel(final SettingsDetailsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The fragment owns the view model, so the same instance is returned for the fragment's
        // lifetime. The factory runs only when none exists yet.
        return (SettingsDetailsViewModel) new ViewModelProvider(fragment,
                new SettingsViewModelFactory(fragment)).get(SettingsDetailsViewModel.class);
    }

    private StringResources createRepository(final Context context) {
        return FilterRepositoryProvider.INSTANCE.getStringResources(context);
    }
}
