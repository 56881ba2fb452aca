/*
 * Assembles a RadarFragmentHelper from the article repository returned by ArticleStore and a
 * CplLookup created by CplProvider.
 */
package app.storage4;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;
import app.gtin.CplLookup;
import app.gtin.CplProvider;

public final class CacheFactory {
    public static final CacheFactory instance = new CacheFactory();

    private CacheFactory() {
    }

    public final RadarFragmentHelper create(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Both dependencies are built from the application context rather than the context passed
        // in; checkNotNull throws if it is null.
        Context appContext = context.getApplicationContext();
        Intrinsics.checkNotNull(appContext);
        ArticleRepositoryImpl repository = ArticleStore.instance.getDatabase(appContext);
        CplLookup cplLookup = new CplProvider(appContext).createLookup();
        return new RadarFragmentHelper(repository, cplLookup);
    }
}
