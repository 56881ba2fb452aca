/*
 * Turns a scanned GTIN into an ArticleQuantity by querying the sync controller for articles with
 * that GTIN. resolveItem takes the first article returned and copies its details into an
 * ARTICLE-typed quantity. If nothing matches, it returns a GTIN-typed quantity that carries only
 * the raw code, the quantity and the timestamp.
 */
package app.collect2

import app.article6.ArticleQuery
import app.article6.SyncController
import app.collect.model.ArticleQuantity
import app.collect.model.ArticleType
import app.collect.model.Gtin
import com.galneto.retail.domain.article.model.Article

class ArticleQuantityTransformer(private val articleRepository: SyncController) {

    private suspend fun fetchArticles(it: String): List<Article> {
        val query = ArticleQuery.ofGtins(it)
        return articleRepository.applyFilter(query)
    }

    private fun toScannedItem(firstOrNull: Article, quantity: Int, timestamp: Long) = ArticleQuantity(
            Gtin.constructor_impl(firstOrNull.gtin),
            firstOrNull.name,
            firstOrNull.color,
            firstOrNull.sizeDescription,
            firstOrNull.code,
            firstOrNull.imageUrl,
            quantity,
            ArticleType.ARTICLE,
            timestamp,
            null,
    )

    /**
     * The timestamp defaults to 0 when the caller doesn't supply one, as removeItem does.
     */
    suspend fun resolveItem(gtin: String, quantity: Int, timestamp: Long = 0): ArticleQuantity {
        return fetchArticles(gtin).firstOrNull()?.let { toScannedItem(it, quantity, timestamp) } ?:
            ArticleQuantity(gtin, null, null, null, null, null, quantity, ArticleType.GTIN, timestamp, null)
    }
}
