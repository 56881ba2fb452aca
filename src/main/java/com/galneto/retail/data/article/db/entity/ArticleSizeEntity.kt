/*
 * Pairs a region with the size description used there.
 */
package com.galneto.retail.data.article.db.entity

import androidx.annotation.Keep

@Keep
data class ArticleSizeEntity(
    val region: String,
    val description: String
)
