/*
 * Immutable display row for one shipment; its equality drives both the diffing and the filtering.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

import com.galneto.retail.data.shipment.db.ShipmentIdentifier

data class OverviewListItemModel(
    val shortIdentifier: String,
    val type: String?,
    val dateString: String,
    val status: OverviewListItemStatus,
    val shipmentIdentifier: ShipmentIdentifier
)
