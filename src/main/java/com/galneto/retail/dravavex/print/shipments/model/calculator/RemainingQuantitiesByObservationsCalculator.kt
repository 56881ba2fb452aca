package com.galneto.retail.dravavex.print.shipments.model.calculator

import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.observation.ObservationRepository
import com.galneto.retail.domain.observation.model.ObservationType
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepository
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem
import kotlinx.coroutines.flow.toList

/**
 * Labels still to print while receiving: what the selected shipments expect minus the tags counted
 * so far. Printing goes per article, so items of one article from several shipments merge into one.
 */
class RemainingQuantitiesByObservationsCalculator(
    settingsRepository: SettingsRepository,
    articleRepository: ArticleRepository,
    private val tdt: TDT,
    private val shipmentRepository: ShipmentRepository,
    private val observationRepository: ObservationRepository,
) : AbstractRemainingQuantitiesCalculator(settingsRepository, articleRepository) {

    override suspend fun calculatePrintQuantities(): List<QuadaTiaListItem> {
        val shipments = selectedShipments(shipmentRepository)
        val toPrint = collectPrintQuantities(shipments, shipments.gtinQuantities { it.expectedGtinQuantities }, countedGtinQuantities())
        // For example, 2 and 3 labels of one article become one item of 5.
        return toPrint.groupBy { it.article }.map { (article, items) ->
            val quantity = items.sumOf { it.defaultQuantity }
            QuadaTiaListItem(null, article, quantity, quantity, quantity > 0)
        }
    }

    /** Each counted tag counts once; tags that yield no GTIN are dropped. */
    private suspend fun countedGtinQuantities(): List<GtinQuantity> =
        observationRepository.retrieveByType(ObservationType.INCOMING_SHIPMENT).toList().flatten()
            .mapNotNull { tdt.gtinFromHex(it.epc) }
            .groupingBy { it }
            .eachCount()
            .map { (gtin, quantity) -> GtinQuantity(gtin, quantity) }
}
