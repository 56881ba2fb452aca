/*
 * Turns a ShipmentModel plus an already resolved destination name into the OverviewModel the
 * overview screen shows. Labels and status texts are string resources read through the
 * TextProvider. The status drawable and status text follow the same rules, so they always agree.
 * The shipment's sgtins list must be non-null, and finished must be non-null whenever the status
 * is CREATED, or the !! operators throw NullPointerException.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary.overview

import androidx.annotation.DrawableRes
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.ShipmentIdentifierFormatter
import com.galneto.retail.domain.shipments.boxcode.BoxCodeFormatter
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentStatus
import com.galneto.retail.dravavex.R

internal class OverviewModelMapper(private val textProvider: TextProvider) {

    fun mapShipmentToOverviewModel(shipment: ShipmentModel, destinationName: String) =
        OverviewModel(
            shortenedIdentifier = formatIdentifier(shipment.shipmentIdentifier),
            identifierLabel = identifierLabel(shipment),
            formattedFullIdentifier = shipment.externalRef
                ?: shipment.shipmentId,
            destinationName = destinationName,
            description = shipment.description,
            itemCount = shipment.sgtins!!.size,
            shipmentType = shipment.shipmentType,
            ptc = shipment.ptc,
            status = statusText(shipment.status, shipment),
            statusImage = statusImage(shipment.status, shipment)
        )

    @DrawableRes
    private fun statusImage(shipmentStatus: ShipmentStatus, shipment: ShipmentModel): Int =
        when (shipmentStatus) {
            ShipmentStatus.CREATED -> finishedStatusImage(shipment)
            else -> R.drawable.shipments_overview_tab_closed
        }

    private fun finishedStatusImage(shipment: ShipmentModel): Int =
        if (!shipment.finished!!) {
            R.drawable.shipments_overview_unfinished_shipment
        } else {
            R.drawable.shipments_overview_tab_open
        }

    private fun statusText(shipmentStatus: ShipmentStatus, shipment: ShipmentModel): String =
        when (shipmentStatus) {
            ShipmentStatus.CREATED -> finishedStatusText(shipment)
            else -> textProvider.getText(R.string.shipments_summary_closed_shipment).toString()
        }

    private fun finishedStatusText(shipment: ShipmentModel): String =
        if (!shipment.finished!!) {
            textProvider.getText(R.string.shipments_summary_unfinished_shipment).toString()
        } else {
            textProvider.getText(R.string.shipments_summary_open_shipment).toString()
        }

    private fun identifierLabel(shipment: ShipmentModel) =
        if (shipment.shipmentIdentifier.boxCode != null) {
            textProvider.getText(R.string.shipments_summary_boxcode)
        } else {
            textProvider.getText(R.string.shipments_summary_shipment_id)
        }.toString()

    /**
     * A non-empty box code is formatted with BoxCodeFormatter; a null or empty one, for example
     * "", falls back to formatting the whole identifier and shortening the result.
     */
    private fun formatIdentifier(shipmentId: ShipmentIdentifier) = shipmentId.boxCode
        ?.takeIf { it.isNotEmpty() }
        ?.let(BoxCodeFormatter::getBoxCodeFormatted)
        ?: run { ShipmentIdentifierFormatter.shorten(ShipmentIdentifierFormatter.format(shipmentId)) }
}
