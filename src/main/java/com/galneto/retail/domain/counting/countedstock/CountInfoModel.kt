/*
 * Holds a stock count, and countForLocation returns 0 when the location or the per-location map is
 * absent.
 */
package com.galneto.retail.domain.counting.countedstock

data class CountInfoModel(
    val count: Int,
    val hasLocalStock: Boolean,
    val countPerLocation: Map<String, Int>?
) {
    fun countForLocation(locationId: String): Int {
        return countPerLocation?.get(locationId) ?: 0
    }
}
