package com.galneto.retail.dravavex.print.shipments.model.calculator

/**
 * @param gtin Item identifier.
 * @param quantity mutable so the calculator can decrement it as it consumes received stock.
 * @param shipmentId Used to verify whether an item is consumed/received from the same shipment.
 */
data class GtinQuantity(
    val gtin: String,
    var quantity: Int,
    val shipmentId: String? = null
)
