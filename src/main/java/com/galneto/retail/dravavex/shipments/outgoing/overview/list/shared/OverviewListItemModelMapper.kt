/*
 * Turns a domain shipment into a list row for either the open or the closed tab. The use case
 * picks both the date line and the status. Open rows get a last-updated text and a status derived
 * from finished and storedOnServer. Closed rows get a closed-on text and are always CLOSED. Each
 * row also carries an identifier shortened by ShipmentIdentifierFormatter and the raw shipment
 * identifier.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.shipments.ShipmentIdentifierFormatter
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentStatus
import com.galneto.retail.dravavex.R
import java.text.DateFormat

class OverviewListItemModelMapper(
    private val textProvider: TextProvider,
    private val dateFormatter: DateFormat
) {
    /**
     * Expects lastModifiedTime to be set on closed shipments; the !! throws if it is null.
     */
    private fun formatClosedDate(shipment: ShipmentModel): String =
        textProvider.getString(R.string.shipments_overview_closed_on, dateFormatter.format(shipment.lastModifiedTime!!))

    private fun formatLastUpdated(shipmentModel: ShipmentModel): String {
        // Past CREATED, the ready-to-ship time is used and must be present; a CREATED shipment
        // falls back from lastModifiedTime to createdTime, and if neither is set the row gets an
        // empty date line.
        val state = if (shipmentModel.status != ShipmentStatus.CREATED) dateFormatter.format(shipmentModel.readyToShipTime!!) else
            shipmentModel.lastModifiedTime?.let { dateFormatter.format(it) }
                ?: shipmentModel.createdTime?.let { dateFormatter.format(it) }
        return state?.let { textProvider.getString(R.string.shipments_overview_last_updated, it) } ?: ""
    }

    /**
     * Checks run in order, so an unfinished shipment shows UNFINISHED even when it is not stored
     * on the server; a null flag does not equal false and falls through to the next case.
     */
    private fun resolveStatus(shipmentModel: ShipmentModel) = when {
        shipmentModel.finished == false -> OverviewListItemStatus.UNFINISHED
        shipmentModel.storedOnServer == false -> OverviewListItemStatus.PENDING
        else -> OverviewListItemStatus.OPEN
    }

    fun mapShipmentToListItemModel(shipmentModel: ShipmentModel, useCase: OverviewListUseCase): OverviewListItemModel {
        val stateString = when (useCase) {
            OverviewListUseCase.OPEN_SHIPMENTS -> formatLastUpdated(shipmentModel)
            OverviewListUseCase.CLOSED_SHIPMENTS -> formatClosedDate(shipmentModel)
        }
        val status = when (useCase) {
            OverviewListUseCase.OPEN_SHIPMENTS -> resolveStatus(shipmentModel)
            OverviewListUseCase.CLOSED_SHIPMENTS -> OverviewListItemStatus.CLOSED
        }
        return OverviewListItemModel(
            ShipmentIdentifierFormatter.short_(shipmentModel.shipmentIdentifier),
            shipmentModel.shipmentType,
            stateString,
            status,
            shipmentModel.shipmentIdentifier
        )
    }
}
