/*
 * Turns an ArticleQuery into an ArticleSelectQueryBuilder, runs it and returns matching article
 * entities. Barcode values are first resolved to GTINs through a separate barcode query, and those
 * GTINs feed the same builder.
 */
package com.galneto.retail.domain.article.db

import com.galneto.retail.data.article.db.ArticleDatabase
import com.galneto.retail.data.article.db.entity.ArticleEntity
import com.galneto.retail.data.article.db.query.builder.ArticleField
import com.galneto.retail.data.article.db.query.builder.ArticleSelectQueryBuilder
import com.galneto.retail.data.article.db.query.builder.BarcodeQueryBuilder
import com.galneto.retail.domain.article.ArticleQuery

internal class ArticleDatabaseArticleQuery(private val query: ArticleQuery) {

    fun execute(db: ArticleDatabase): List<ArticleEntity> {
        // Each domain Field name must match an ArticleField constant, or valueOf throws
        // IllegalArgumentException.
        val fields = query.fields.map { ArticleField.valueOf(it.name) }

        val builder = ArticleSelectQueryBuilder()
                .fields(fields)
                .limit(query.limit)

        if (query.barcodes.isNotEmpty()) {
            // This runs an extra database query before the main one.
            val gtins = db.query(BarcodeQueryBuilder().value(query.barcodes)).map { it.gtin }
            builder.gtin(gtins)
        }

        // GTIN strings are parsed with toLong, so "00012345678905" becomes 12345678905, and a
        // non-numeric GTIN throws NumberFormatException.
        builder.gtin(query.gtins.map { it.toLong() })
        builder.optionCode(query.optionCodes)
        builder.skuCode(query.skuCodes)
        builder.color(query.colors)
        builder.name(query.names)

        if (query.order != null) {
            // The direction is passed by its enum name, for example "ASC".
            builder.orderBy(ArticleField.valueOf(query.order!!.first.name), query.order!!.second.name)
        }

        return db.query(builder)
    }
}
