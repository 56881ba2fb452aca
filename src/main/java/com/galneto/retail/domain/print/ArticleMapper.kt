/*
 * Converts the retail domain Article and its prices, sizes and barcodes into the label-printing
 * Article model, field by field. A null name or option becomes an empty string, and a missing
 * price type becomes DEFAULT. The three collections are turned into sets, so mapped entries that
 * are equal collapse into one.
 */
package com.galneto.retail.domain.print

import androidx.annotation.VisibleForTesting
import com.galneto.dravavex.zpl.article.Article
import com.galneto.dravavex.zpl.article.Price
import com.galneto.dravavex.zpl.article.Size
import com.galneto.retail.domain.article.model.ArticlePrice
import com.galneto.retail.domain.article.model.ArticleSize
import com.galneto.retail.domain.article.model.Barcode

object ArticleMapper {

    /**
     * JvmStatic lets Java callers write ArticleMapper.mapToArticle without going through INSTANCE.
     * The values are passed positionally, so their order must match the ZPL Article constructor.
     */
    @JvmStatic
    fun mapToArticle(article: com.galneto.retail.domain.article.model.Article) = Article(
            article.gtin,
            article.name ?: "",
            article.skuCode,
            article.optionCode,
            article.code,
            article.color,
            article.option ?: "",
            article.department,
            article.category,
            article.refillCategory,
            article.style,
            article.gender,
            article.ageGroup,
            article.season,
            article.brand,
            article.supplier,
            article.fabric,
            article.customLabelField1,
            article.customLabelField2,
            article.customLabelField3,
            article.prices.map { mapToPrice(it) }.toSet(),
            article.sizes.map { mapToSize(it) }.toSet(),
            article.barcodes.map { mapToBarcode(it) }.toSet()
    )

    @VisibleForTesting
    internal fun mapToBarcode(barcode: Barcode) = com.galneto.dravavex.zpl.article.Barcode(
            barcode.value,
            barcode.type
    )

    @VisibleForTesting
    internal fun mapToPrice(price: ArticlePrice) = Price(
            price.amount,
            price.currency,
            price.region,
            price.type ?: "DEFAULT"
    )

    @VisibleForTesting
    internal fun mapToSize(size: ArticleSize) = Size(
            size.description,
            size.region
    )

    /**
     * Extension form of mapToArticle; importing it from the object lets callers write
     * article.toZplArticle().
     */
    fun com.galneto.retail.domain.article.model.Article.toZplArticle(): Article = mapToArticle(this)
}
