/*
 * Wraps a single sgtin string so that two instances are equal when their strings match.
 */
package com.galneto.retail.domain.shipments.outgoing.model

data class ShipmentSgtinModel (val sgtin: String)
