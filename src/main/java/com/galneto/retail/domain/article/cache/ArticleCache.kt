/*
 * Article lookup, storage and wipe, keyed by GTIN string.
 */
package com.galneto.retail.domain.article.cache

import com.galneto.retail.domain.article.model.Article

interface ArticleCache {
    operator fun get(gtin: String): Article?

    fun put(gtin: String, article: Article)

    fun clear()
}
