/*
 * Pairs a GTIN with the item quantity counted for it.
 */
package com.galneto.retail.domain.shipments.incoming.repository.model

data class GtinQuantityModel(val gtin: String, val quantity: Int)
