package com.galneto.retail.dravavex.print.shipments.model.calculator

import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepository
import com.galneto.retail.domain.shipments.incoming.repository.model.GtinQuantityModel
import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentModel
import com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem

/**
 * Labels still to print for the selected shipments: what they expect minus what the backend
 * reports as received, per shipment.
 */
class RemainingQuantitiesCalculator(
    settingsRepository: SettingsRepository,
    articleRepository: ArticleRepository,
    private val shipmentRepository: ShipmentRepository,
) : AbstractRemainingQuantitiesCalculator(settingsRepository, articleRepository) {

    override suspend fun calculatePrintQuantities(): List<QuadaTiaListItem> {
        val shipments = selectedShipments(shipmentRepository)
        return collectPrintQuantities(
            shipments,
            shipments.gtinQuantities { it.expectedGtinQuantities },
            shipments.gtinQuantities { it.receivedGtinQuantities },
        )
    }
}

/** Fetches the content of the selected notices, then reads their shipments. */
internal suspend fun selectedShipments(shipmentRepository: ShipmentRepository): List<ShipmentModel> {
    shipmentRepository.fetchShipmentsWithContentForCurrentlySelectedNotices()
    return shipmentRepository.getSelectedShipments()
}

/** One entry per listed GTIN line of each shipment, tagged with that shipment's id. */
internal fun List<ShipmentModel>.gtinQuantities(lines: (ShipmentModel) -> List<GtinQuantityModel>?): List<GtinQuantity> =
    flatMap { shipment -> lines(shipment).orEmpty().map { GtinQuantity(it.gtin, it.quantity, shipment.shipmentId) } }
