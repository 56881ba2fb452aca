/*
 * One GTIN with its expected quantity, as copied from the stored child row.
 */
package com.galneto.retail.domain.expectedstock.model

data class GtinQuantity(
    val gtin: String,
    val quantity: Int
)
