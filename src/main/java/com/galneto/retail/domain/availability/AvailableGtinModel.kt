/*
 * Mutable record of a GTIN's quantity at a location; quantity defaults to zero.
 */
package com.galneto.retail.domain.availability

import java.util.Date

data class AvailableGtinModel(
        var gtin: String,
        var quantity: Int = 0,
        var location: String,
        var lastUpdated: Date?
)
