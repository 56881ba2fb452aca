package fenlatra;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.D_2;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.settings.reader.SettingsReaderFragment;

import app.rfid6.ReaderConnectionManager;
import app.rfid6.ReaderConnector;

/**
 * Builds FenlaTraViewModel for a fragment and supplies reader objects from
 * ReaderConnector.Companion.getInstance.
 */
public final class SettingsViewModelFactoryProvider {
    public static final SettingsViewModelFactoryProvider INSTANCE = new SettingsViewModelFactoryProvider();

    private SettingsViewModelFactoryProvider() {
    }

    // Static accessors used by SettingsViewModelFactory.
    public static final D_2 createSettingsViewModel(SettingsViewModelFactoryProvider provider, SettingsReaderFragment fragment) {
        return provider.createFragmentViewModel(fragment);
    }

    public static final ReaderConnectionManager createReaderFacade(SettingsViewModelFactoryProvider provider, Context context) {
        return provider.createReaderViewModelStore(context);
    }

    /**
     * Takes the context from the fragment. It must be non-null, as checked below.
     */
    private final D_2 createFragmentViewModel(SettingsReaderFragment fragment) {
        ReaderConnector.Companion companion = ReaderConnector.Companion;
        Context context = fragment.E3();
        Intrinsics.f(context, "requireContext(...)");
        return companion.getInstance(context).getConnectionStates();
    }

    private final ReaderConnectionManager createReaderViewModelStore(Context context) {
        // The factory passes the application context here.
        return ReaderConnector.Companion.getInstance(context).getConnector();
    }

    public final FenlaTraViewModel getViewModel(SettingsReaderFragment fragment) {
        Intrinsics.g(fragment, "fragment");
        // A ViewModelProvider scoped to the fragment returns the stored FenlaTraViewModel if
        // one exists. The factory runs only when none is stored yet.
        return (FenlaTraViewModel) new ViewModelProvider(fragment, new SettingsViewModelFactory(fragment)).get(FenlaTraViewModel.class);
    }
}
