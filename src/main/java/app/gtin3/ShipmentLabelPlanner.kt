/*
 * Plans labels for the selected shipments by mapping both primary and secondary GTIN quantities
 * from the same shipment details, then letting the inherited allocate subtract secondary from
 * primary and turn what remains into items.
 */
package app.gtin3

import app.article6.SyncController
import app.settings2.SettingsRepository
import app.shipment.incoming.ShipmentRepository
import app.shipment.model.ShipmentModel
import quadatia.QuadaTiaListItem

class ShipmentLabelPlanner(
    settingsRepository: SettingsRepository,
    articleRepository: SyncController,
    private val shipmentRepository: ShipmentRepository,
): AbstractLabelPlanner(settingsRepository, articleRepository) {

    override suspend fun planLabels(): List<QuadaTiaListItem> {
        // Selected shipments are fetched before their details are read.
        shipmentRepository.fetchSelectedShipments()
        val shipmentModels: List<ShipmentModel> = shipmentRepository.getSelectedShipmentDetails()

        val primaryGtinQuantities: List<GtinQuantity> = GtinQuantityMapper.INSTANCE.mapPrimaryGroups(shipmentModels)

        val secondaryGtinQuantities: List<GtinQuantity> = (GtinQuantityMapper.INSTANCE.mapSecondaryGroups(shipmentModels))

        // Unlike IncomingLabelPlanner, items keep their shipment and are not merged per article.
        return allocate(shipmentModels, primaryGtinQuantities, secondaryGtinQuantities)
    }
}
