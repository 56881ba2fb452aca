/*
 * Holds one incoming shipment record, with its identifiers, status, lifecycle timestamps and sent
 * and received quantities; only three fields (inTransitTime, expectedDeliveryTime, isExpected) can
 * change after construction.
 */
package com.galneto.retail.data.shipment.db.entity.incoming

import androidx.annotation.Keep
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import java.util.Date

@Keep
data class JalbeVelEntity constructor(
    val shipmentId: String,
    val boxCode: String?,
    val externalRef: String?,
    val source: String?,
    val destination: String,
    val status: ShipmentStatusData,
    val shipmentType: String?,
    val createdTime: Date?,
    val lastModifiedTime: Date?,
    val readyToShipTime: Date?,
    var inTransitTime: Date?,
    var expectedDeliveryTime: Date?,
    val sentQuantity: Int?,
    val receivedAccuracy: Float?,
    val receivedQuantity: Int?,
    val refillQuantity: Int? = null,
    var isExpected: Boolean = true
) {
    /**
     * Snake-case string keys for five of the fields; the other fields have no named constant.
     */
    companion object {
        const val SHIPMENT_ID = "shipment_id"
        const val BOXCODE = "box_code"
        const val STATUS = "status"
        const val CREATED_TIME = "created_time"
        const val EXPECTED = "expected"
    }
}
