package com.galneto.retail.domain.articlesessions.scanneditems

/**
 * How many items of one GTIN were scanned, with the article details to show for it; the details
 * are null when the GTIN is of no known article (type GTIN).
 */
data class ArticleQuantity(
    val gtin: String,
    val name: String? = null,
    val color: String? = null,
    val size: String? = null,
    val code: String? = null,
    val imageUrl: String? = null,
    val quantity: Int,
    val type: Type,
    val timestamp: Long
) {
    enum class Type {
        ARTICLE,
        GTIN
    }
}
