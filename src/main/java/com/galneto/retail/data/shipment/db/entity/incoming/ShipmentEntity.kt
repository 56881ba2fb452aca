/*
 * Holds one incoming shipment record with its identifiers, route, status, stage timestamps and
 * expected versus received quantities, plus name constants for three of its fields.
 */
package com.galneto.retail.data.shipment.db.entity.incoming

import androidx.annotation.Keep
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import java.util.Date

/**
 * Keep stops shrinking from removing or renaming this class; only shipmentId and status are
 * non-null, so readers must handle every other absent value.
 */
@Keep
data class ShipmentEntity(
    val shipmentId: String,
    val boxCode: String?,
    val externalRef: String?,
    val source: String?,
    val destination: String?,
    val description: String?,
    val status: ShipmentStatusData,
    val shipmentType: String?,
    val ptcName: String?,
    val createdTime: Date?,
    val recordTime: Date?,
    val lastModifiedTime: Date?,
    val readyToShipTime: Date?,
    val inTransitTime: Date?,
    val expectedDeliveryTime: Date?,
    val expectedQuantity: Int?,
    val receivedTime: Date?,
    val receivedAccuracy: Float?,
    val receivedQuantity: Int?
) {
    /**
     * Compile-time snake_case names for the id, box code and status fields.
     */
    companion object {
        const val SHIPMENT_ID = "shipment_id"
        const val BOXCODE = "box_code"
        const val STATUS = "status"
    }
}
