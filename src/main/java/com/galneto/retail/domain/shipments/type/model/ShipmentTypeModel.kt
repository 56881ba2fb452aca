package com.galneto.retail.domain.shipments.type.model

/**
 * A shipment type as the outgoing-shipment screens use it: which details a shipment of this type
 * needs before it can be sent.
 */
data class ShipmentTypeModel(
    val name: String,
    val requiresDescription: Boolean,
    val requiresLanvaRiaCode: Boolean,
    val requiresExternalRef: Boolean,
    val sameRootDivisionOnly: Boolean
)
