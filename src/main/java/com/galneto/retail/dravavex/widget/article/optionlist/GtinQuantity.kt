/*
 * Pairs a GTIN string with a counted quantity.
 */
package com.galneto.retail.dravavex.widget.article.optionlist

data class GtinQuantity(
    val gtin: String,
    val quantity: Int,
)
