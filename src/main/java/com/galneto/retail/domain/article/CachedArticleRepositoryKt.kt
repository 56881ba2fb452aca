/*
 * Extension cached() wraps an ArticleRepository in CachedArticleRepository, defaulting to a fresh
 * LruArticleCache.
 */
@file:JvmName("CachedArticleRepositoryKt")

package com.galneto.retail.domain.article

import com.galneto.retail.domain.article.cache.ArticleCache
import com.galneto.retail.domain.article.cache.LruArticleCache

fun ArticleRepository.cached(cache: ArticleCache = LruArticleCache()) =
    CachedArticleRepository(this, cache)
