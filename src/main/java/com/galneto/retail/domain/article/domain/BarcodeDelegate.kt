/*
 * Property delegate that queries an article's barcodes by GTIN on the first read and keeps the
 * mapped list for all later reads.
 */
package com.galneto.retail.domain.article.domain

import com.galneto.retail.data.article.db.ArticleDatabase
import com.galneto.retail.data.article.db.entity.ArticleEntity
import com.galneto.retail.data.article.db.query.builder.BarcodeQueryBuilder
import com.galneto.retail.domain.article.model.Barcode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class BarcodeDelegate(private val db: ArticleDatabase, private val article: ArticleEntity) : ReadOnlyProperty<ArticleProxy, List<Barcode>> {
    /**
     * Stays null until the first getValue call.
     */
    private var cachedBarcodes: List<Barcode>? = null

    override operator fun getValue(thisRef: ArticleProxy, property: KProperty<*>): List<Barcode> {
        // An empty result is stored as an empty list, so a GTIN with no barcodes is still queried
        // only once.
        if (cachedBarcodes == null) {
            cachedBarcodes = db.query(BarcodeQueryBuilder().gtin(article.gtin)).map { mapEntity(it) }
        }
        return cachedBarcodes!!
    }

}
