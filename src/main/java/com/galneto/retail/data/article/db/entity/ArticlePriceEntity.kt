/*
 * Holds one article price per currency and region; amount stays text and type may be null.
 */
package com.galneto.retail.data.article.db.entity

import androidx.annotation.Keep

@Keep
data class ArticlePriceEntity(
    val currency: String,
    val region: String,
    val amount: String,
    val type: String?
)
