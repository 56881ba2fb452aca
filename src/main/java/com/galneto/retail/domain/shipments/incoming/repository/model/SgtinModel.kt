/*
 * Links a serialized SGTIN to the GTIN of its product.
 */
package com.galneto.retail.domain.shipments.incoming.repository.model

data class SgtinModel(val sgtin: String, val gtin: String)
