/*
 * Builds display labels for a shipment, preferring the formatted box code, then the external
 * reference, then the shipment id; shorten trims long ids to their last BOX_CODE_LENGTH characters
 * behind "...".
 */
package com.galneto.retail.domain.shipments

import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.boxcode.BOX_CODE_LENGTH
import com.galneto.retail.domain.shipments.boxcode.BoxCodeFormatter

object ShipmentIdentifierFormatter {
    fun format(shipmentIdentifier: ShipmentIdentifier): String {
        val boxCodeFormatted = shipmentIdentifier.boxCode?.let { BoxCodeFormatter.getBoxCodeFormatted(it) }
        val shipmentId = shipmentIdentifier.shipmentId?.let { shorten(it) }

        // The external reference wins over the shipment id; e.g. box "12345" and ref "ORD-998877"
        // give "012-345 - ...998877".
        if (!boxCodeFormatted.isNullOrEmpty() && shipmentIdentifier.externalRef.isNullOrEmpty().not()) {
            return boxCodeFormatted + " - " + shorten(shipmentIdentifier.externalRef!!)
        }

        if (!boxCodeFormatted.isNullOrEmpty() && shipmentId.isNullOrEmpty().not()) {
            return boxCodeFormatted + " - " + shorten(shipmentId!!)
        }

        return when {
            // With no box code, externalRef is returned unshortened; if it and shipmentId are both
            // null, the !! throws.
            boxCodeFormatted == null -> shipmentIdentifier.externalRef ?: shipmentId!!
            else -> boxCodeFormatted
        }
    }

    fun short_(shipmentIdentifier: ShipmentIdentifier): String {
        val boxCodeFormatted = shipmentIdentifier.boxCode?.let { BoxCodeFormatter.getBoxCodeFormatted(it) }

        return when {
            boxCodeFormatted != null -> boxCodeFormatted
            else -> shorten(shipmentIdentifier.externalRef ?: shipmentIdentifier.shipmentId!!)
        }
    }

    fun shorten(identifier: String): String {
        // Length is judged without dashes but the kept tail counts them: "abc-def" (6) stays
        // whole, "ab-cdefgh" becomes "...cdefgh".
        return if (identifier.replace("-", "").length > BOX_CODE_LENGTH) "..." + identifier.takeLast(BOX_CODE_LENGTH) else identifier
    }
}
