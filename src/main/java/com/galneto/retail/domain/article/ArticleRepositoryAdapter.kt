/*
 * Offers blocking versions of the article repository's suspend queries. Each method wraps its call
 * in runBlocking, so the calling thread waits until the repository returns.
 */
package com.galneto.retail.domain.article

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.article.model.Article
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class ArticleRepositoryAdapter
internal constructor(
    private val repository: ArticleRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher) {

    // Returns the first article matching the GTIN, or null when none matches; runBlocking throws
    // InterruptedException if the waiting thread is interrupted.
    @Throws(InterruptedException::class)
    fun getArticleByGtin(gtin: String) = runBlocking { repository.query(ArticleQuery().gtin(gtin)).firstOrNull() }

    fun getArticlesByGtinList(gtinList: List<String>) = runBlocking {
        // associateBy keeps the last article for a repeated GTIN, so duplicates collapse to one
        // map entry.
        repository.query(ArticleQuery().gtin(gtinList)).associateBy { it.gtin }
    }

    fun getArticlesWithLimit(parameter: String, limit: Int) = runBlocking {
        repository.search(ArticleSearch(parameter).limit(limit))
    }

    fun query(query: ArticleQuery) = runBlocking<List<Article>> { repository.query(query) }

    fun count() = runBlocking { repository.count() }
}
