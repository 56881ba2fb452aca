/*
 * Wraps an ArticleRepository with an article cache keyed by gtin and delegates every member it
 * does not override. Plain gtin lookups take hits from the cache, fetch only the misses from the
 * repository and cache them. Clear and sync empty the cache before delegating.
 */
package com.galneto.retail.domain.article

import com.galneto.retail.domain.article.cache.ArticleCache
import com.galneto.retail.domain.article.model.Article
import timber.log.Timber

class CachedArticleRepository(
    private val repository: ArticleRepository,
    private val cache: ArticleCache,
) : ArticleRepository by repository {
    override suspend fun query(query: ArticleQuery): List<Article> {
        // Only queries for all fields by gtins alone can be served from the cache: other criteria,
        // an ordering or a limit must reach the repository.
        if (!query.hasAllFields() || query.gtins.isEmpty() || query != ArticleQuery.byGtin(query.gtins)) {
            return repository.query(query)
        }
        val articles = mutableListOf<Article>()
        val gtins = takeCachedArticles(query.gtins, articles)
        return if (gtins.isEmpty()) {
            articles
        } else {
            // Narrows the repository request to the gtins the cache lacks.
            val q = ArticleQuery(query).apply { this.gtins.apply { clear(); addAll(gtins) } }
            // Fetched articles come first in the result and cached ones after; the fetched ones
            // are stored for later lookups.
            repository
                .query(q)
                .also { cacheArticles(it) }
                .let { it + articles }
        }
    }

    /**
     * Appends cache hits to articles and returns the gtins still missing, e.g. {a,b,c} with only a
     * cached gives {b,c}.
     */
    private fun takeCachedArticles(gtins: Set<String>, articles: MutableList<Article>) =
        gtins.mapNotNull { cache.get(it) }
            .let { articles.addAll(it); it.mapTo(mutableSetOf()) { a -> a.gtin } }
            .let { gtins - it }

    override suspend fun clear() {
        invalidate()
        repository.clear()
    }

    override suspend fun sync() {
        // Emptied before syncing so cached articles cannot outlive the refreshed data.
        invalidate()
        repository.sync()
    }

    private fun cacheArticles(articles: List<Article>) =
        articles.forEach { cache.put(it.gtin, it) }

    fun invalidate() {
        Timber.i("Invalidating article-cache")
        cache.clear()
    }

    /**
     * True only when the query requests every Field value.
     */
    private fun Query<*>.hasAllFields(): Boolean = fields.containsAll(Field.values().toList())
}
