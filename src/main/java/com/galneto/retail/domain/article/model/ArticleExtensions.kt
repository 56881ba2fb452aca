package com.galneto.retail.domain.article.model

import com.galneto.dravavex.utils.BestPricePicker

/**
 * The articles keyed by GTIN; of articles sharing a GTIN the last one is kept.
 */
fun Iterable<Article>.toMap(): Map<String, Article> = associateBy { it.gtin }

/**
 * The longest prefix that the codes of all the articles share, e.g. "1234501" and "1234502" give
 * "12345". Null when an article has no code, when there are no articles or when the codes share no
 * prefix.
 */
fun List<Article>.commonArticleCode(): String? {
    val codes = map { it.code ?: return null }
    if (codes.isEmpty()) return null
    val prefix = codes.reduce { common, code -> common.commonPrefixWith(code) }
    return prefix.ifEmpty { null }
}

@JvmName("commonArticleCodeOf")
fun commonArticleCode(articles: List<Article>): String? = articles.commonArticleCode()

/**
 * Picks the price to show in a store of storeRegionCode by the picker's rules; a price without a
 * type takes part as one with an empty type.
 */
fun BestPricePicker.bestPrice(prices: Set<ArticlePrice>, storeRegionCode: String): ArticlePrice? {
    val byPickerPrice = prices.associateBy { BestPricePicker.Price(it.amount, it.currency, it.region, it.type.orEmpty()) }
    return bestPrice(byPickerPrice.keys, storeRegionCode)?.let { byPickerPrice[it] }
}
