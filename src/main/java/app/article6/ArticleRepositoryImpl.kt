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
    private fun collectArticles(set: Set<String>, list: MutableList<Article>): Set<String> {
        // Gtins missing from the cache are dropped; e.g. gtins {A,B,C} with only A cached adds A
        // and returns {B,C}.
        val list1 = set.mapNotNull { cache[it] }
        list.addAll(list1)
        return set - list1.map { it.gtin }
    }

    // Only queries that request every field may be answered from the cache.
    private fun hasAllFields(l: ArticleQuery2<*>): Boolean = l.fields.containsAll(ArticleField.values().toList())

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
        if (!hasAllFields(query) || query.gtins.isEmpty()) {
            repository.applyFilter(query)
        } else {
            val list = mutableListOf<Article>()
            val interim = collectArticles(query.gtins, list)

            if (interim.isEmpty()) {
                list
            } else {
                // Works on a copy so the caller's query is not altered and only uncached gtins are
                // fetched.
                val copy = ArticleQuery(query).also { q ->
                    q.gtins.clear()
                    q.gtins.addAll(interim)
                }
                val typed = repository.applyFilter(copy)
                // Fetched articles are stored so the next matching query can skip the repository.
                cacheArticles(typed)

                // Fetched articles come before cached ones, so result order need not follow query
                // order.
                typed + list
            }
        }

    override suspend fun refreshState() = repository.refreshState()
}
