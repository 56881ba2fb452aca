/*
 * Deletes an outgoing shipment on the server when its key has a server id, then refreshes the
 * local shipment by that key; with no id, only the refresh runs.
 */
package com.galneto.retail.domain.shipments.outgoing

import client.ApiErrorFormatter
import retrofit2.HttpException
import app.shipment4.ShipmentModel

internal suspend fun OutgoingShipmentRepository.deleteShipment(shipment: ShipmentModel) {
    shipment.toKey().shipmentId?.let { shipmentId ->
        val response = try {
            // Any exception from the call, network or otherwise, becomes a DeleteFailedException.
            shipmentApi.deleteShipment(shipmentId)
        } catch (e: Exception) {
            throw ShipmentException.DeleteFailedException("Failed to delete shipment: ${e.message}", e)
        }

        // any error might have occurred on the server
        if (!response.isSuccessful && response.code() != 404) {
            // Reached only for unsuccessful codes other than 404; a 404 counts as already deleted,
            // so the refresh still runs.
            throw ShipmentException.DeleteFailedException(
                "Couldn't delete shipment on server: ${ApiErrorFormatter.format(response)}",
                HttpException(response)
            )
        }
    }

    refreshShipmentStatic(shipment.toKey())
}
