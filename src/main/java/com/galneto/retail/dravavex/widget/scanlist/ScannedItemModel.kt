package com.galneto.retail.dravavex.widget.scanlist

import com.galneto.retail.domain.articlesessions.scanneditems.ArticleQuantity
import com.galneto.retail.dravavex.widget.article.util.ArticleFormatter

/**
 * One row of a scan list: an article with the quantity scanned of it. isInRemoveMode marks rows
 * shown while the screen removes items.
 */
data class ScannedItemModel(
    val gtin: String,
    val articleName: String,
    val articleDetails: String,
    val styleCode: String?,
    val imageUrl: String?,
    val scannedQuantity: Int,
    val isInRemoveMode: Boolean
)

/** The scan list's rows for a session's article quantities; an article with no name shows its GTIN. */
fun Collection<ArticleQuantity>.toScannedItems(articleFormatter: ArticleFormatter, isInRemoveMode: Boolean) = map {
    ScannedItemModel(
        gtin = it.gtin,
        articleName = it.name ?: it.gtin,
        articleDetails = articleFormatter.formatSizeAndColorDescription(it.color, it.size, separator = "-"),
        styleCode = it.code,
        imageUrl = it.imageUrl,
        scannedQuantity = it.quantity,
        isInRemoveMode = isInRemoveMode
    )
}
