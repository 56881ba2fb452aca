/*
 * Pairs a shipment's destination name with its model for expected-shipment results.
 */
package com.galneto.retail.domain.shipments.incoming.repository.model

data class ExpectedShipmentModel(
    val destinationName: String,
    val jalbeVelModel: JalbeVelModel
)
