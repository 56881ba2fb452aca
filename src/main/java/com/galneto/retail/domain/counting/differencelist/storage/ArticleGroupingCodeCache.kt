package com.galneto.retail.domain.counting.differencelist.storage

import java.util.concurrent.ConcurrentHashMap

/**
 * The grouping code (code or SKU code) known per GTIN, so an observation needs no article query
 * once its GTIN has been seen.
 */
class ArticleGroupingCodeCache {
    private val codesPerGtin = ConcurrentHashMap<String, String>()

    fun getCodeForGtin(gtin: String): String? = codesPerGtin[gtin]

    fun cacheCodeForGtin(gtin: String, code: String) {
        codesPerGtin[gtin] = code
    }
}
