/*
 * Inserts a new outgoing shipment keyed by its external reference and refuses duplicates. It
 * returns an identifier built from that reference alone.
 */
package com.galneto.retail.domain.shipments.outgoing

import android.database.sqlite.SQLiteException
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity
import shipment2.CreateShipmentContext
import shipment.identifier.ShipmentIdentifier

internal suspend fun OutgoingShipmentRepository.insertShipment(
    shipment: CreateShipmentContext
): ShipmentIdentifier {
    // externalRef is required; a null value throws NullPointerException before any database
    // access.
    val externalRef = shipment.externalRef!!

    try {
        shipmentDao.findShipment(ShipmentIdentifier(externalRef = externalRef))
            ?.let {
                // Not caught below, because only SQLiteException is handled, so callers receive
                // ShipmentAlreadyExistsException directly.
                throw ShipmentException.ShipmentAlreadyExistsException(
                    "The shipment with external ref $externalRef " + "already exists!"
                )
            }

        createShipmentEntity(ShipmentEntity.ShipmentEntityBuilder().withExternalRef(externalRef), shipment)
    } catch (sqlE: SQLiteException) {
        // SQLite failures from either the lookup or the entity creation are wrapped as
        // InsertFailedException.
        throw ShipmentException.InsertFailedException(
            "Failed to insert new shipment by external ref: ${sqlE.message}", sqlE
        )
    }
    return ShipmentIdentifier(externalRef = externalRef)
}
