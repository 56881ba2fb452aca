/*
 * Models one page of article sync results: changed articles, deleted article identifiers, a
 * continuation token, a more-pages flag and a remaining-updates estimate.
 */
package com.galneto.retail.data.article.api.dto

import androidx.annotation.Keep

@Keep
data class ArticlesDto(
    val articles: List<ArticleDto> = listOf(),
    val deletedArticles: List<String> = listOf(),
    val token: String?,
    val hasMore: Boolean,
    val estimatedRemainingUpdates: Int
)
