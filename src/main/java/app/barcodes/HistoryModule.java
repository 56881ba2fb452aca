/*
 * Wires the barcode screen: getViewModel gets the fragment-scoped BarcodeWidgetViewModel through
 * HistoryViewModelFactory, which calls provideRepository for the ArticleStore database, and inject
 * hands that model's barcode input to the parent fragment's Callback.
 */
package app.barcodes;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleStore;
import app.article6.SyncController;

import lookup.ViewModelLookup;

public final class HistoryModule {
    public static final HistoryModule instance = new HistoryModule();

    private HistoryModule() {
    }

    public static final SyncController provideRepository(HistoryModule module, Context context) {
        return module.createRepository(context);
    }

    private final SyncController createRepository(Context context) {
        return ArticleStore.instance.getDatabase(context);
    }

    public final void inject(BarcodeFragment fragment) {
        // requireParentFragment throws when the fragment is not nested in another fragment, so
        // inject may only be called for a child fragment.
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((BarcodeFragment.Callback) ViewModelLookup.get(fragment.requireParentFragment(), BarcodeFragment.Callback.class)).onChanged(getViewModel(fragment).getBarcodeInput());
    }

    public final BarcodeWidgetViewModel getViewModel(BarcodeFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // ViewModelProvider runs the factory only when the fragment's store holds no such model
        // yet; later calls return the stored one.
        return (BarcodeWidgetViewModel) new ViewModelProvider(fragment, new HistoryViewModelFactory(fragment)).get(BarcodeWidgetViewModel.class);
    }
}
