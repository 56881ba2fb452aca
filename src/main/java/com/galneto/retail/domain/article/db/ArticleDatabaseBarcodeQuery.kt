/*
 * Builds a barcode lookup from a BarcodeQuery. The limit is always applied, while the gtin and
 * value filters are added only when non-null, and matching barcode entities are returned.
 */
package com.galneto.retail.domain.article.db

import com.galneto.retail.data.article.db.ArticleDatabase
import com.galneto.retail.data.article.db.entity.BarcodeEntity
import com.galneto.retail.data.article.db.query.builder.BarcodeQueryBuilder
import com.galneto.retail.domain.article.BarcodeQuery

internal class ArticleDatabaseBarcodeQuery(private val query: BarcodeQuery) {

    fun execute(db: ArticleDatabase): List<BarcodeEntity> {
        val builder = BarcodeQueryBuilder()
                .limit(query.limit)

        query.gtin?.let { builder.gtin(it) }
        query.value?.let { builder.value(it) }

        return db.query(builder)
    }
}
