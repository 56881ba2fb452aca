/*
 * Enumerates the five status values an incoming shipment model can carry.
 */
package com.galneto.retail.domain.shipments.incoming.repository.model

enum class ShipmentStatus {
    CREATED,
    READYTOSHIP,
    INTRANSIT,
    RECEIVED,
    UNKNOWN
}
