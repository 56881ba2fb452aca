/*
 * Builds an ArticleRepositoryImpl from a SyncController and an ArticleCache. A second entry point
 * can substitute a fresh ArticleCacheImpl for the given cache.
 */
package app.article6;

import kotlin.jvm.internal.Intrinsics;

import cache.ArticleCache;
import cache.ArticleCacheImpl;

public abstract class SyncStates {

    public static final app.article6.ArticleRepositoryImpl create(
        app.article6.SyncController syncController,
        ArticleCache cache
    ) {
        // Both arguments are checked for null before the repository is built, so a null input
        // fails here rather than inside the repository.
        Intrinsics.checkNotNullParameter(syncController, "<this>");
        Intrinsics.checkNotNullParameter(cache, "cache");
        return new app.article6.ArticleRepositoryImpl(syncController, cache);
    }

    public static app.article6.ArticleRepositoryImpl create$default(
        app.article6.SyncController syncController,
        ArticleCache articleCache,
        int mask,
        Object unused
    ) {
        // Bit 1 of mask replaces the passed cache with a new ArticleCacheImpl; unused is ignored.
        if ((mask & 1) != 0) {
            articleCache = new ArticleCacheImpl(0, 1, null);
        }
        return create(syncController, articleCache);
    }
}
