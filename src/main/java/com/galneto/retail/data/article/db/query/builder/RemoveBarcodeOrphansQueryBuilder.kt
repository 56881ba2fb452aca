package com.galneto.retail.data.article.db.query.builder

import com.galneto.retail.data.article.api.dto.ArticleDto

internal class RemoveBarcodeOrphansQueryBuilder(private val article: ArticleDto) : QueryBuilder<RemoveBarcodeOrphansQueryBuilder>() {

    override fun build(): String {
        // Only this article's GTIN is targeted, so barcode rows of other articles are never
        // touched.
        val sb = StringBuilder("DELETE FROM barcode WHERE gtin = ${article.gtin.toLong()}")
        // With null or no barcodes the NOT IN filter is skipped, deleting every barcode row for
        // this GTIN.
        if (!article.barcodes.isNullOrEmpty()) {
            // Single quotes are doubled so a barcode value cannot end the SQL string literal
            val values = article.barcodes.map { it.value?.replace("'", "''") }.distinct().joinToString("','", "('", "')")
            sb.append(" AND value NOT IN $values")
        }
        return sb.toString()
    }
}
