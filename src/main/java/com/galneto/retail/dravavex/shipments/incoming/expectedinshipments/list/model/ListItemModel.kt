/*
 * Display values for one expected incoming shipment row; the reference and source name may be
 * null.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.model

data class ListItemModel(
    val formattedDate: String,
    val externalRef: String?,
    val shortenedShipmentId: String,
    val itemCount: Int,
    val sourceName: String?
)
