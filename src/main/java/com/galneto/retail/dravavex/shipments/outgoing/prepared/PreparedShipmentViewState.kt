/*
 * Represents the prepared-shipment screen as either loading or showing a loaded
 * PreparedShipmentModel.
 */
package com.galneto.retail.dravavex.shipments.outgoing.prepared

sealed class PreparedShipmentViewState {
    object Loading: PreparedShipmentViewState()
    data class Success(val model: PreparedShipmentModel): PreparedShipmentViewState()
}
