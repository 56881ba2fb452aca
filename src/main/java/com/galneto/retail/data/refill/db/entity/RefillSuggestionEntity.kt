/*
 * Holds one stored refill suggestion: shipment and box identifiers, its use case and source, and a
 * refill quantity moved between two sub-locations.
 */
package com.galneto.retail.data.refill.db.entity

import androidx.annotation.Keep
import app.count.origin.CountOrigin

@Keep
data class RefillSuggestionEntity(
    val id: Long = 0,
    var hash: String? = null,
    val shipmentId: String? = null,
    val boxCode: String? = null,
    val externalRef: String? = null,
    val useCase: CountOrigin,
    val source: String,
    val receivedItemCount: Int,
    val fromSubLocationId: String,
    val toSubLocationId: String,
    val refillQuantity: Int,
    val onShelfAvailability: Double,
    val time: Long
)
