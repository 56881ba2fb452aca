/*
 * Holds one SGTIN string with its insert time and optional shipment fields, and combines those
 * fields into a shipment identifier.
 */
package com.galneto.retail.data.shipment.db.entity.outgoing

import androidx.annotation.Keep
import shipment.identifier.ShipmentIdentifier
import java.util.Date

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class SgtinEntity (

    var id: Long = 0,

    var sgtin: String,

    var shipmentId: String? = null,
    var boxCode: String? = null,
    var externalRef: String? = null,

    var insertDate: Date,

) {
    /**
     * The getter builds a new identifier on each read, so it reflects the current values of the
     * mutable fields.
     */
    val shipmentIdentifier: ShipmentIdentifier
        get() =
            ShipmentIdentifier(
                shipmentId,
                boxCode,
                externalRef,
            )
}
