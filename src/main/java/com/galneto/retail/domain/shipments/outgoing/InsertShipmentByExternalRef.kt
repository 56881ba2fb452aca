/*
 * Looks up an existing shipment by the context's external ref and rejects a duplicate. Otherwise
 * it inserts a new entity built with that ref plus the context, and returns an identifier keyed
 * only by the ref; SQLite failures come back as InsertFailedException.
 */
package com.galneto.retail.domain.shipments.outgoing

import android.database.sqlite.SQLiteException
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity

/**
 * Creates a shipment with the external ref of the given [CreateShipmentContext].
 */
internal object InsertShipmentByExternalRef {

    suspend operator fun invoke(
        context: CreateShipmentContext,
        repository: ShipmentRepository
    ): ShipmentIdentifier {
        try {
            // Precondition: the external ref must be set, since a null one throws
            // NullPointerException, which the SQLiteException handler below does not wrap.
            val externalRef = context.externalRef!!

            val existingShipment = repository.shipmentLookup.getShipment(
                ShipmentIdentifier(
                    externalRef = externalRef
                )
            )

            if (existingShipment != null) {
                throw ShipmentException.ShipmentAlreadyExistsException(
                    "The shipment with external ref $externalRef already exists!"
                )
            }

            val shipmentEntityBuilder = ShipmentEntity.Builder()
                .withExternalRef(externalRef)

            repository.insertShipment(shipmentEntityBuilder, context)

            return ShipmentIdentifier(
                externalRef = externalRef
            )
        } catch (e: SQLiteException) {
            // SQLite errors from either the lookup or the insert are rewrapped here with the
            // original exception kept as the cause.
            throw ShipmentException.InsertFailedException(
                "Failed to insert new shipment by external ref: ${e.message}", e
            )
        }
    }

}
