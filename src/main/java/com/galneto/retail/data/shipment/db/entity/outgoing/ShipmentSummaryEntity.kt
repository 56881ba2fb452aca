/*
 * Holds one shipment's summary fields as mutable data, and combines its three optional identifier
 * fields into a ShipmentIdentifier on request.
 */
package com.galneto.retail.data.shipment.db.entity.outgoing

import androidx.annotation.Keep
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import shipment.identifier.ShipmentIdentifier
import java.util.Date

@Keep
data class ShipmentSummaryEntity(
    var id: Long = 0,
    var shipmentId: String?,
    var boxCode: String?,
    var externalRef: String?,
    var source: String,
    var destination: String,
    var status: ShipmentStatusData,
    var shipmentType: String?,
    var createdTime: Date?,
    var lastModifiedTime: Date?,
    var readyToShipTime: Date?,
) {
    /**
     * Being outside the constructor, this is left out of equals, hashCode and copy; a new
     * identifier is built on every read, so it reflects later changes to the three fields.
     */
    val shipmentIdentifier: ShipmentIdentifier
        get() {
            return ShipmentIdentifier(shipmentId, boxCode, externalRef)
        }
}
