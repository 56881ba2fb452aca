/*
 * Holds the GTIN quantities counted against one location.
 */
package com.galneto.retail.domain.counting.differencelist

import com.galneto.retail.domain.expectedstock.model.GtinQuantity

data class CountableLocationStock(val locationId: String, val gtinQuantities: List<GtinQuantity>) {
    /**
     * Rebuilt on each read; if a GTIN repeats in the list, its last quantity wins.
     */
    val quantitiesPerGtin: Map<String, Int>
        get() = gtinQuantities.associate { it.gtin to it.quantity }
}
