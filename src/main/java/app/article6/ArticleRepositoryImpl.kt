package app.article6

import cache.ArticleCache
import com.galneto.retail.domain.article.model.Article
import io.Logger
import kotlinx.coroutines.flow.StateFlow

class ArticleRepositoryImpl(
    private val repository: ArticleRepository,
    private val cache: ArticleCache
) : ArticleRepository {

    override fun getState(): StateFlow<*> = repository.state

    // Adds the cached articles to the list and returns the gtins that were not cached.
    private fun collectArticles(gtins: Set<String>, articles: MutableList<Article>): Set<String> {
        // Gtins missing from the cache are dropped; e.g. gtins {A,B,C} with only A cached adds A
        // and returns {B,C}.
        val cached = gtins.mapNotNull { cache[it] }
        articles.addAll(cached)
        return gtins - cached.map { it.gtin }
    }

    // Only queries that request every field may be answered from the cache.
    private fun hasAllFields(query: ArticleQuery2<*>): Boolean = query.fields.containsAll(ArticleField.values().toList())

    private fun cacheArticles(articles: List<Article>) {
        articles.forEach { cache.put(it.gtin, it) }
    }

    override suspend fun startSync(query: BarcodeQuery) = repository.startSync(query)

    fun invalidateCache() {
        Logger.log("Invalidating article-cache")
        cache.clear()
    }

    override suspend fun stopSync() {
        // Cleared first so later filters fetch again instead of returning articles cached before
        // the stop.
        invalidateCache()
        repository.stopSync()
    }

    override suspend fun applyConfig(search: ArticleSearch) = repository.applyConfig(search)

    override suspend fun checkUpdates() {
        invalidateCache()
        repository.checkUpdates()
    }

    override suspend fun clearCache() = repository.clearCache()

    override suspend fun applyFilter(query: ArticleQuery): List<Article> =
        // Only a query by gtins alone may be answered from the cache: other criteria, a limit or an
        // order must reach the repository.
        if (!hasAllFields(query) || query.gtins.isEmpty() || query != ArticleQuery.ofGtins(query.gtins)) {
            repository.applyFilter(query)
        } else {
            val cachedArticles = mutableListOf<Article>()
            val uncachedGtins = collectArticles(query.gtins, cachedArticles)

            if (uncachedGtins.isEmpty()) {
                cachedArticles
            } else {
                // Works on a copy so the caller's query is not altered and only uncached gtins are
                // fetched.
                val copy = ArticleQuery(query).also { q ->
                    q.gtins.clear()
                    q.gtins.addAll(uncachedGtins)
                }
                val fetched = repository.applyFilter(copy)
                // Fetched articles are stored so the next matching query can skip the repository.
                cacheArticles(fetched)

                // Fetched articles come before cached ones, so result order need not follow query
                // order.
                fetched + cachedArticles
            }
        }

    override suspend fun refreshState() = repository.refreshState()
}
