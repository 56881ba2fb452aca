/*
 * Per-SKU stock counts, where size is a String-receiver lambda that data-class equals compares by
 * reference.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions.model

data class Quantity (
    val skuCode: String,
    val gtin: String,
    val size: String.() -> String?,
    val stockroomQuantity: Int,
    val refillQuantity: Int,
    val targetQuantity: Int
)
