package com.galneto.retail.domain.articlesessions.scanneditems

import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article

class ArticleQuantityTransformer(private val articleRepository: ArticleRepository) {

    /**
     * The quantity of gtin with the details of the first article found for it; without an article
     * only the GTIN is known and the type is GTIN.
     */
    suspend fun transform(gtin: String, quantity: Int, timestamp: Long = 0): ArticleQuantity =
        articleRepository.query(ArticleQuery.byGtin(gtin)).firstOrNull()
            ?.let { toArticleQuantity(it, quantity, timestamp) }
            ?: ArticleQuantity(gtin, quantity = quantity, type = ArticleQuantity.Type.GTIN, timestamp = timestamp)

    private fun toArticleQuantity(article: Article, quantity: Int, timestamp: Long) = ArticleQuantity(
        gtin = article.gtin,
        name = article.name,
        color = article.color,
        size = article.sizeDescription,
        code = article.code,
        imageUrl = article.imageUrl,
        quantity = quantity,
        type = ArticleQuantity.Type.ARTICLE,
        timestamp = timestamp
    )
}
