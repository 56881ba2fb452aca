package app.gtin3

import app.article6.SyncController
import app.settings2.SettingsRepository
import app.shipment.incoming.ShipmentRepository
import app.shipment.model.ShipmentModel
import app.tdt.TdtModule
import kotlinx.coroutines.flow.toList
import observation.ObservationRepository
import quadatia.QuadaTiaListItem
import rfid.observation.ObservationType

/**
 * Plans labels for incoming shipments.
 * The primary quantities come from the selected shipments, the secondary ones
 * from the tags observed for incoming shipments, counted per GTIN through the TDT.
 * The result holds one item per article.
 */
class IncomingLabelPlanner(
    settingsRepository: SettingsRepository,
    articleRepository: SyncController,
    private val tdt: TdtModule,
    private val shipmentRepository: ShipmentRepository,
    private val observationRepository: ObservationRepository,
): AbstractLabelPlanner(settingsRepository, articleRepository) {

    override suspend fun planLabels(): List<QuadaTiaListItem> {
        shipmentRepository.fetchSelectedShipments()
        val shipmentModels: List<ShipmentModel> = shipmentRepository.getSelectedShipmentDetails()

        val primaryGtinQuantities: List<GtinQuantity> = GtinQuantityMapper.INSTANCE.mapPrimaryGroups(shipmentModels)

        val secondaryGtinQuantities: List<GtinQuantity> = collectTdtNames()

        // Secondary entries are built without a shipment id argument, so they match primaries by
        // GTIN unless the default shipment id matches one.
        val toPrint: List<QuadaTiaListItem> = allocate(shipmentModels, primaryGtinQuantities, secondaryGtinQuantities)
        // null out shipmentModel, as printing occurs per article.
        toPrint.forEach { it.shipmentModel = null }

        // Items for one article from different shipments merge into one. For example, 2 and 3
        // labels become 5, and printedQuantity takes the summed default quantity.
        return toPrint.groupBy { it.article }.map { groupedByArticle ->
            val groupedArticle = groupedByArticle.value.sumOf { it.defaultQuantity }
            QuadaTiaListItem(null, groupedByArticle.key, groupedArticle, groupedArticle, groupedArticle > 0)
        }
    }

    /**
     * Collect all incoming shipment tag observations and convert those
     * to [GtinQuantity]'s, one per GTIN with its tag count.
     */
    private suspend fun collectTdtNames(): List<GtinQuantity> {
        // toList suspends until the flow completes.
        val observations = observationRepository.observeByType(ObservationType.INCOMING_SHIPMENT).toList().flatten()
        // EPCs that yield no GTIN are dropped. Each observation counts once, so three tags of one
        // GTIN give quantity 3.
        val names: List<GtinQuantity> = observations.filterNotNull().mapNotNull { tdt.hexToGtin(it.epc) }
            .groupingBy { it }
            .eachCount()
            .map { (gtin, quantity) -> GtinQuantity(gtin, quantity, null) }
        return names
    }
}
