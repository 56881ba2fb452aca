/*
 * Bundles a shipment's barcode and destination name with its related JalbeVelModel value.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel.model

import com.galneto.retail.domain.shipments.incoming.repository.model.JalbeVelModel

data class ShipmentFoundModel(
    val barcode: String,
    val destinationName: String,
    val jalbeVelModel: JalbeVelModel
)
