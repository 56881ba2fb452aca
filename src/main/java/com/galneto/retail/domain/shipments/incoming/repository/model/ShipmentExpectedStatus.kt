/*
 * Result of checking a shipment: either unexpected, carrying that shipment's details, or not
 * found.
 */
package com.galneto.retail.domain.shipments.incoming.repository.model

sealed class ShipmentExpectedStatus {

    data class IsUnexpected(
        val shipment: ExpectedShipmentModel
    ) : ShipmentExpectedStatus()

    object NotFound : ShipmentExpectedStatus()
}
