/*
 * Groups a shipment's identifier, route, status, type and timestamps into one immutable value;
 * only the identifier, destination and status are non-null.
 */
package com.galneto.retail.domain.shipments.outgoing.model

import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import java.util.Date

data class ShipmentSummaryModel (
  val shipmentIdentifier: ShipmentIdentifier,
  val externalRef: String?,
  val source: String?,
  val destination: String,
  val status: ShipmentStatus,
  val shipmentType: String?,
  val createdTime: Date?,
  val lastModifiedTime: Date?,
  val readyToShipTime: Date?
)
