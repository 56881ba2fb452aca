/*
 * Carries a GTIN, a display name and a count for one item to clear.
 */
package com.galneto.retail.dravavex.shipments.outgoing.scan

data class ItemToClear(
    val gtin: String,
    val name: String,
    val amount: Int)
