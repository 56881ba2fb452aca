/*
 * Holds articles keyed by GTIN in an androidx LruCache; get, put and clear each hand straight
 * through to it, and get returns null for a GTIN that was never stored or has already been
 * evicted.
 */
package cache;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.galneto.retail.domain.article.model.Article;

import androidx.collection.LruCache;

public final class ArticleCacheImpl implements ArticleCache {
    private final LruCache lruCache;

    public ArticleCacheImpl(int maxSize) {
        super();
        // LruCache gives each entry a default size of one, so maxSize is the number of articles
        // kept before the least recently used is evicted; a maxSize of zero or less makes this
        // constructor throw.
        this.lruCache = new LruCache(maxSize);
    }

    public static final Companion COMPANION = new Companion(null);

    // Uses a size of 1000 when bit 0 of mask is set.
    public ArticleCacheImpl(int maxSize, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 1000 : maxSize);
    }

    public Article get(String gtin) {
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        return (Article) this.lruCache.get(gtin);
    }

    public void put(String gtin, Article article) {
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        Intrinsics.checkNotNullParameter(article, "article");
        this.lruCache.put(gtin, article);
    }

    public void clear() {
        this.lruCache.evictAll();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
