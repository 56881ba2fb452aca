/*
 * Wraps an Article so its barcodes are read from the database only when first used. The proxy
 * passes every field of the given article to its Article superclass and overrides barcodes with a
 * delegate that queries by the entity's GTIN. value builds, once, a plain Article that includes
 * those barcodes, so reading value also triggers the barcode load.
 */
package com.galneto.retail.domain.article.domain

import com.galneto.retail.data.article.db.ArticleDatabase
import com.galneto.retail.data.article.db.entity.ArticleEntity
import com.galneto.retail.data.util.Proxy
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.Barcode

/**
 * The default delegate is bound to db and entity, so barcodes are looked up by entity.gtin, not by
 * article.gtin.
 */
internal class ArticleProxy(db: ArticleDatabase,
                            entity: ArticleEntity,
                            article: Article,
                            barcodeDelegate: BarcodeDelegate = BarcodeDelegate(db, entity)
) : Article(article.gtin, article.code, article.brand, article.season,
        article.name, article.option, article.style, article.color,
        article.supplier, article.category, article.gender, article.skuCode,
        article.optionCode, article.ageGroup, article.refillCategory, article.hasImage,
        article.rfidTaggedMethod, article.department, article.fabric, article.gs1CompanyPrefixLength,
        article.customLabelField1, article.customLabelField2, article.customLabelField3,
        sizes = article.sizes,
        prices = article.prices), Proxy<Article> {

    // Full article including the lazily loaded barcodes
    private val lazyArticle = lazy {
        // Reading barcodes here runs the delegate's query if it has not run yet.
        Article(article.gtin, article.code, article.brand, article.season,
                article.name, article.option, article.style, article.color,
                article.supplier, article.category, article.gender, article.skuCode,
                article.optionCode, article.ageGroup, article.refillCategory, article.hasImage,
                article.rfidTaggedMethod, article.department, article.fabric, article.gs1CompanyPrefixLength,
                article.customLabelField1, article.customLabelField2, article.customLabelField3,
                barcodes, article.sizes, article.prices)
    }

    /**
     * The same Article instance is returned on every read of this proxy.
     */
    override val value get() = lazyArticle.value

    override val barcodes: List<Barcode> by barcodeDelegate
}
