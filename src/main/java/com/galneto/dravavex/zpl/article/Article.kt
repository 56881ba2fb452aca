/*
 * Holds one article's attributes as an immutable value; only gtin and name must be given, and the
 * rest have defaults.
 */
package com.galneto.dravavex.zpl.article

/**
 * Option defaults to an empty string, not null; the sets drop duplicate prices, sizes and barcodes
 * by data-class equality.
 */
data class Article(
    val gtin: String,
    val name: String,
    val skuCode: String? = null,
    val optionCode: String? = null,
    val code: String? = null,
    val color: String? = null,
    val option: String = "",
    val department: String? = null,
    val category: String? = null,
    val refillCategory: String? = null,
    val style: String? = null,
    val gender: String? = null,
    val ageGroup: String? = null,
    val season: String? = null,
    val brand: String? = null,
    val supplier: String? = null,
    val fabric: String? = null,
    val custom1: String? = null,
    val custom2: String? = null,
    val custom3: String? = null,
    val prices: Set<Price> = emptySet(),
    val sizes: Set<Size> = emptySet(),
    val barcodes: Set<Barcode> = emptySet()
)
