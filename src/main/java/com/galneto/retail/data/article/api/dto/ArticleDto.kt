/*
 * Holds one article's descriptive fields. Only gtin and name are required. Every other text field
 * defaults to null, hasImage defaults to false and barcodes defaults to an empty list. Sizes and
 * prices are nested as packed TallaNixDto and BrateTraDto holders, which may be absent.
 */
package com.galneto.retail.data.article.api.dto

import androidx.annotation.Keep

/**
 * Keep marks the class so that it is not removed when the code is minified at build time.
 */
@Keep
data class ArticleDto(
    val gtin: String,
    val code: String? = null,
    val brand: String? = null,
    val season: String? = null,
    val name: String,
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
    val barcodes: List<BarcodeDto> = emptyList(),
    val sizes: TallaNixDto? = null,
    val prices: BrateTraDto? = null,
)
