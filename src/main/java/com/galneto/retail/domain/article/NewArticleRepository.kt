/*
 * Defines an article repository contract with separate local and remote counts and a sync that
 * takes a batch size. Its queries, barcode lookups, search, info and state reuse the types from
 * ArticleRepository.
 */
package com.galneto.retail.domain.article

import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode
import kotlinx.coroutines.flow.StateFlow

interface NewArticleRepository {

    suspend fun localCount(): Int
    suspend fun remoteCount(): Int

    suspend fun sync(batchSize: Int = DEFAULT_BATCH_SIZE)

    suspend fun cancelSync()
    suspend fun clear()

    suspend fun getInfo(): ArticleRepository.Info

    // queries
    suspend fun query(query: ArticleQuery): List<Article>
    suspend fun query(query: BarcodeQuery): List<Barcode>

    suspend fun search(search: ArticleSearch): List<Article>
    val state: StateFlow<ArticleRepository.State>

    companion object {

        // The batch size used when sync is called without an argument.
        const val DEFAULT_BATCH_SIZE = 10000

    }

}
