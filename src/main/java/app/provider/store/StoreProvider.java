/*
 * Creates a PrintCacheRefresher whose dependencies come from SettingsModelFactory, built from the
 * application context rather than the caller's context.
 */
package app.provider.store;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.printtask.PrintTaskRepository;
import app.printtask.SettingsModelFactory;

public final class StoreProvider {

    public static final StoreProvider INSTANCE = new StoreProvider();

    private StoreProvider() {
    }

    public final PrintCacheRefresher provideStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object companion = PrintCacheRefresher.Companion;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // The PrintTaskRepository returned here becomes the refresher's dependencies. The check
        // above throws first if the application context is null.
        PrintTaskRepository dependencies = SettingsModelFactory.createSettingsModel(applicationContext);
        // Only dependencies is supplied; the other arguments keep their defaults.
        return new PrintCacheRefresher(dependencies);
    }
}
