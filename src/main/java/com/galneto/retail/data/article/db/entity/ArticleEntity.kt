/*
 * Holds one stored article keyed by its numeric GTIN, with optional descriptive attributes, size
 * and price lists.
 */
package com.galneto.retail.data.article.db.entity

import androidx.annotation.Keep

@Keep
data class ArticleEntity constructor(
        val gtin: Long,
        val code: String? = null,
        val brand: String? = null,
        val season: String? = null,
        val name: String? = null,
        val option: String? = null,
        val style: String? = null,
        val color: String? = null,
        val supplier: String? = null,
        val category: String? = null,
        val gender: String? = null,
        val skuCode: String? = null,
        val optionCode: String? = null,
        val ageGroup: String? = null,
        val refillCategory: String? = null,
        val hasImage: Boolean = false,
        val rfidTagged: String? = null,
        val department: String? = null,
        val fabric: String? = null,
        val gs1CompanyPrefixLength: Int? = null,
        val customLabelField1: String? = null,
        val customLabelField2: String? = null,
        val customLabelField3: String? = null,
        val sizes: List<ArticleSizeEntity>? = null,
        val prices: List<ArticlePriceEntity>? = null
)
