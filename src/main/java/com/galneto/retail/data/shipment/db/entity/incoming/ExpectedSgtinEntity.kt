/*
 * Record of one expected SGTIN in a shipment, with its GTIN.
 */
package com.galneto.retail.data.shipment.db.entity.incoming

import androidx.annotation.Keep

@Keep
data class ExpectedSgtinEntity(
    val shipmentId: String,
    val sgtin: String,
    val gtin: String,
) {

    /**
     * Excluded from equals, hashCode and copy; defaults to 0.
     */
    var id: Long = 0

    companion object {
        const val GTIN = "gtin"
        const val SGTIN = "sgtin"
        const val SHIPMENT_ID = "shipment_id"
    }
}
