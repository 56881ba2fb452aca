/*
 * Collects GTINs from refill articles or suggestion options and resolves them into articles with a
 * single repository call.
 */
package com.galneto.retail.dravavex.refill

import com.galneto.retail.domain.article.ArticleRepositoryAdapter
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.commonArticleCode
import com.galneto.retail.domain.refill.model.RefillSuggestionModel

fun List<RefillArticleDecorator>.toArticlesPerGtin(articleRepository: ArticleRepositoryAdapter): Map<String, Article> {
    val gtinList = map { it.gtin }
    return articleRepository.getArticlesByGtinList(gtinList)
}

fun RefillSuggestionModel.toArticlesPerGtin(articleRepository: ArticleRepositoryAdapter): Map<String, Article> {
    // Availabilities from every option are flattened, so a GTIN in several options is passed once
    // for each option it appears in.
    val gtinList = options.flatMap { it.availability }.map { it.gtin }
    return articleRepository.getArticlesByGtinList(gtinList)
}

fun commonPrefix(refillArticles: List<RefillArticleDecorator>, articleRepository: ArticleRepositoryAdapter): String? {
    val gtinList = refillArticles.map { it.gtin }
    // Only the resolved articles feed commonArticleCode, and the result may be null.
    return articleRepository.getArticlesByGtinList(gtinList).values.toList().commonArticleCode()
}
