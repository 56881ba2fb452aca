/*
 * Optional filter values, each null when not set.
 */
package com.galneto.retail.dravavex.refill

data class RefillFilterValues(
    val gender: String?,
    val ageGroup: String?,
    val category: String?,
    val season: String?,
    val department: String?,
)
