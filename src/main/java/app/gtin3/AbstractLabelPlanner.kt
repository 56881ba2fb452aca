package app.gtin3

import selvolix.ArticleGrouper
import app.article6.ArticleQuery
import app.article6.SyncController
import app.settings2.SettingsRepository
import app.shipment.model.ShipmentModel
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.settings.model.Settings
import quadatia.QuadaTiaListItem

/**
 * Common for [ShipmentLabelPlanner] and [IncomingLabelPlanner].
 */
abstract class AbstractLabelPlanner(
    private val settingsRepository: SettingsRepository,
    private val articleRepository: SyncController,
) {

    abstract suspend fun planLabels(): List<QuadaTiaListItem>

    /**
     * Subtracts the quantities of [theOther] from this and vice versa,
     * until you run into 0 for this. That way, the difference between those two can be tested.
     * Returns true when this reached 0.
     *
     * Example: [quantity = 3] - [quantity = 5]
     * results in: [quantity = 0] - [quantity = 2]
     */
    private fun GtinQuantity.consumeCommon(theOther: GtinQuantity): Boolean {
        (1..theOther.quantity).forEach { _ ->
            this.quantity--
            theOther.quantity--
            if (this.quantity == 0) return true
        }
        // The range is fixed from theOther's starting quantity, so the loop runs at most that many
        // steps even though theOther is decremented inside it. A theOther quantity of 0 returns
        // false and changes nothing.
        return false
    }

    /**
     * Find the [GtinQuantity] with the GTIN + shipment combination of [find] within this,
     * else the first one with the same GTIN.
     */
    private fun List<GtinQuantity>.findMatching(find: GtinQuantity): GtinQuantity? {
        // A same-shipment match is preferred, so quantities cancel within one shipment before they
        // reach another shipment with the same GTIN.
        return this.find { it.gtin == find.gtin && it.shipmentId == find.shipmentId }
            ?: this.find { it.gtin == find.gtin }
    }

    protected suspend fun allocate(
        shipments: List<ShipmentModel>,
        primary: List<GtinQuantity>,
        secondary: List<GtinQuantity>,
    ): List<QuadaTiaListItem> {
        val prunedGtinQuantities = pruneCandidates(primary, secondary)

        // Get known articles for the remaining GTINs.
        val gtins = prunedGtinQuantities.map { it.gtin }.toSet()
        // With no GTINs left there is nothing to print, so this returns before querying articles.
        if (gtins.isEmpty()) return emptyList()

        val articleQuery = ArticleQuery.ofGtins(gtins)
        val articles: List<Article> = articleRepository.applyFilter(articleQuery)

        return buildAllocations(shipments, prunedGtinQuantities, articles)
    }

    /**
     * Consumes the [secondary] quantities from matching [primary] ones.
     * Returns the [primary] entries that were not used up.
     */
    private fun pruneCandidates(
        primary: List<GtinQuantity>,
        secondary: List<GtinQuantity>,
    ): List<GtinQuantity> {
        // Only the list is copied. The GtinQuantity objects of both inputs are decremented in
        // place.
        val prunable = primary.toMutableList()
        secondary.forEach { toRemove ->
            while (toRemove.quantity > 0 && prunable.findMatching(toRemove) != null) {
                // A used-up entry is removed and the loop moves on to the next match. Otherwise
                // toRemove is at 0 and the loop ends. Secondary quantity with no match is dropped.
                // Example: primary 2 and 3 minus secondary 4 leaves primary 1.
                prunable.findMatching(toRemove)?.also { if (it.consumeCommon(toRemove)) prunable.remove(it) }
            }
        }
        return prunable
    }

    private fun buildAllocations(
        shipments: List<ShipmentModel>,
        prunedGroup: List<GtinQuantity>,
        articles: List<Article>,
    ): List<QuadaTiaListItem> {
        if (articles.isEmpty()) return emptyList()

        // Articles marked as not RFID tagged are left out, so their GTINs produce no item.
        val articlesByGtin = ArticleGrouper.groupByGtin(articles.filter { it.rfidTaggedMethod != Article.RfidTaggedMethod.NO }) as Map<String, Article>
        // shipment stays null when no selected shipment has this entry's shipment id.
        return prunedGroup.mapNotNull { gtinQuantity ->
            val shipment = shipments.find { it.shipmentId == gtinQuantity.shipmentId }
            val article = articlesByGtin.get(gtinQuantity.gtin) ?: return@mapNotNull null
            val labelCount = labelCountFor(gtinQuantity, article)
            QuadaTiaListItem(shipment, article, labelCount, labelCount, labelCount > 0)
        }
    }

    /**
     * Source-tagged articles get 0 labels unless the setting allows printing them. The item is
     * still listed, with passesDeliveryDocument false.
     */
    private fun labelCountFor(gtinQuantity: GtinQuantity, article: Article): Int =
        if (settingsRepository.getSettingValue<Boolean>(Settings.IsPrintSourceTaggedLabelsInShipmentEnabled).not() && article.rfidTaggedMethod == Article.RfidTaggedMethod.AT_SOURCE) {
            0
        } else {
            gtinQuantity.quantity
        }
}
