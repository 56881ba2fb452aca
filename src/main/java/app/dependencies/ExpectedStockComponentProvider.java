/*
 * Builds a ThemesLoader over the storage held by the app-wide StorageHolder. Callers reach it
 * through the single INSTANCE, and every call returns a new ThemesLoader wrapping the
 * ThemesRepository that the holder returns.
 */
package app.dependencies;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.storage.StorageHolder;
import app.storage.ThemesRepository;

import com.galneto.retail.architecture.util.di.RecyclableLazy;

public final class ExpectedStockComponentProvider {
    public static final ExpectedStockComponentProvider INSTANCE = new ExpectedStockComponentProvider();

    private ExpectedStockComponentProvider() {
    }

    public final ThemesLoader getExpectedStockComponent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Every caller's context is narrowed to the one application context before the holder
        // lookup, so whichever Context is passed, the same object reaches it.
        Context applicationContext = context.getApplicationContext();
        RecyclableLazy holderLazy = StorageHolder.Companion;
        Intrinsics.checkNotNull(applicationContext);
        ThemesRepository storage = ((StorageHolder) holderLazy.get(applicationContext)).getStorage();
        return new ThemesLoader(storage);
    }
}
