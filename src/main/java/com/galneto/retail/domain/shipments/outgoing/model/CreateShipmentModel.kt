/*
 * Carries a required id and a nullable external reference as one immutable value.
 */
package com.galneto.retail.domain.shipments.outgoing.model

data class CreateShipmentModel (
    val id: String,
    val externalRef: String?
)
