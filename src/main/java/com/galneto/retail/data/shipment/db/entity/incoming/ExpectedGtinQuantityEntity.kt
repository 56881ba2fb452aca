/*
 * Expected unit count for one GTIN in a shipment.
 */
package com.galneto.retail.data.shipment.db.entity.incoming

import androidx.annotation.Keep

@Keep
data class ExpectedGtinQuantityEntity(
    val shipmentId: String,
    val gtin: String,
    val quantity: Int,
) {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; starts at 0.
     */
    var id: Long = 0

    companion object {
        const val QUANTITY = "quantity"
        const val GTIN = "gtin"
        const val SHIPMENT_ID = "shipment_id"
    }
}
