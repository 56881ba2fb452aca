/*
 * Implements ArticleCache on androidx LruCache, which drops the least recently used article once
 * more than size entries are held, with a default of 1,000.
 */
package com.galneto.retail.domain.article.cache

import androidx.collection.LruCache
import com.galneto.retail.domain.article.model.Article

class LruArticleCache(size: Int = defaultCacheSize) : ArticleCache {

    companion object {
        const val defaultCacheSize = 1_000
    }

    /**
     * size must be positive, because LruCache rejects zero or negative capacities.
     */
    private val cache = LruCache<String, Article>(size)

    override operator fun get(gtin: String): Article? {
        return cache[gtin]
    }

    override fun put(gtin: String, article: Article) {
        cache.put(gtin, article)
    }

    override fun clear() {
        cache.evictAll()
    }
}
