/*
 * Turns status text into one of five fixed states, ignoring letter case, with UNKNOWN as the
 * fallback.
 */
package com.galneto.retail.domain.shipments.outgoing.model

enum class ShipmentStatus {
  CREATED, READYTOSHIP, INTRANSIT, RECEIVED, UNKNOWN;

  companion object {
    fun fromString(value: String?): ShipmentStatus {
      for (status in values()) {
        if (status.name.equals(value, true))
          return status
      }
      // Reached for null or unmatched text, so "Shipped" gives UNKNOWN.
      return UNKNOWN
    }
  }
}

val closedShipmentStatuses = listOf(ShipmentStatus.INTRANSIT, ShipmentStatus.READYTOSHIP)
