package com.galneto.retail.domain.shipments.outgoing

import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import retrofit2.HttpException

/**
 * Deletes the shipment on the server when it has a shipment id, then removes it locally.
 */
internal object DeleteShipmentOnServer {

    suspend operator fun invoke(
        model: ShipmentModel,
        repository: ShipmentRepository
    ) {
        // Without a shipment id, no server call is made and the shipment is only removed locally.
        if (model.shipmentIdentifier.shipmentId != null) {
            val response = try {
                repository.shipmentApiV2.deleteShipment(
                    model.shipmentIdentifier.shipmentId!!
                )
            } catch (e: Exception) {
                // Network or call errors abort here, before the local removal, so the local
                // shipment is kept.
                throw ShipmentException.DeleteFailedException(
                    message = "Failed to delete shipment: ${e.message}",
                    exception = e
                )
            }

            // A shipment that is already gone on the server counts as deleted.
            if (!response.isSuccessful && response.code() != 404) {
                throw ShipmentException.DeleteFailedException(
                    message = "Couldn't delete shipment on server: ${response.errorDescription()}",
                    exception = HttpException(response)
                )
            }
        }

        // Reached only after a successful or 404 response, or when there is no shipment id.
        repository.removeShipment(model.shipmentIdentifier)
    }

}
