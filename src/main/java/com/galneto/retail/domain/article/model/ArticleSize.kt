/*
 * Pairs a size description with the region it applies to.
 */
package com.galneto.retail.domain.article.model

import androidx.annotation.Keep

@Keep
data class ArticleSize(
        val region: String,
        val description: String
)
