/*
 * Holds one shipment's display data; the search matches shipmentId, boxCode, externalRef and
 * sourceName, and status picks the list section.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.list.model

import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentStatus

data class ListItemModel(
    val shipmentId: String,
    val formattedDate: String,
    val boxCode: String?,
    val externalRef: String?,
    val shortenedShipmentId: String,
    val itemCount: Int,
    val sourceName: String?,
    val isSelected: Boolean,
    val isExpected: Boolean,
    val status: ShipmentStatus
)
