/*
 * Display values for one prepared shipment box, with optional id, type, lanvaRiaCode and
 * destination.
 */
package com.galneto.retail.dravavex.shipments.outgoing.prepared

data class PreparedShipmentModel(
    val formattedValueOnBox: String,
    val labelOnBox: String,
    val fullShipmentId: String?,
    val shipmentType: String?,
    val lanvaRiaCode: String?,
    val destination: String?,
)
