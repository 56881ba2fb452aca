package com.galneto.retail.dravavex.print.shipments.model.calculator

import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.article.model.toMap
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentModel
import com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem

abstract class AbstractRemainingQuantitiesCalculator(
    private val settingsRepository: SettingsRepository,
    private val articleRepository: ArticleRepository
) {

    /**
     * Decrements both quantities together, once for every unit of received stock,
     * stopping as soon as matchingExpected is used up.
     *
     * Returns true if matchingExpected.quantity reaches zero.
     */
    private fun consumeMatch(matchingExpected: GtinQuantity, receivedGtinQuantity: GtinQuantity): Boolean {
        // The range is fixed when the loop starts. With a received quantity of 0 the loop never
        // runs and this returns false. Example: expected 3, received 5 stops after 3 units,
        // returns true and leaves received at 2.
        for (unit in 1..receivedGtinQuantity.quantity) {
            matchingExpected.quantity--
            receivedGtinQuantity.quantity--
            if (matchingExpected.quantity == 0) return true
        }
        // Received ran out first, so expected keeps a positive remainder.
        return false
    }

    /**
     * Finds the remaining expected entry that best matches [receivedGtinQuantity].
     *
     * Same (gtin + shipmentId) pair → exact stock match, those units are reduced first.
     * Same gtin, any shipmentId → other shipments carrying the same article, consumed next.
     * No match → null, caller moves on to the next received item.
     */
    private fun findMatchingExpected(
        expectedQuantities: List<GtinQuantity>,
        receivedGtinQuantity: GtinQuantity
    ): GtinQuantity? {
        // An exact shipment match is preferred. When both shipmentIds are null, they count as an
        // exact match.
        return expectedQuantities.firstOrNull {
            it.gtin == receivedGtinQuantity.gtin && it.shipmentId == receivedGtinQuantity.shipmentId
        } ?: expectedQuantities.firstOrNull {
            it.gtin == receivedGtinQuantity.gtin
        }
    }

    /**
     * Returns the quantity to print after all subtractions are applied.
     * The quantity is zeroed for articles tagged at source when
     * Settings.IsPrintSourceTaggedLabelsInShipmentEnabled is false.
     */
    private fun resolveQuantity(gtinQuantity: GtinQuantity, article: Article): Int {
        // This setting is read again for every remaining entry.
        val shouldIncludeAtSourceItems = settingsRepository.get(Settings.IsPrintSourceTaggedLabelsInShipmentEnabled)
        return if (shouldIncludeAtSourceItems || article.rfidTaggedMethod != Article.RfidTaggedMethod.AT_SOURCE) {
            gtinQuantity.quantity
        } else {
            0
        }
    }

    /**
     * Creates List[ListItem] from the remaining quantities.
     * Articles with RfidTaggedMethod.NO are left out.
     */
    private fun buildListItems(
        selectedShipments: List<ShipmentModel>,
        subtractedGtinQuantities: List<GtinQuantity>,
        articles: List<Article>
    ): List<QuadaTiaListItem> {
        if (articles.isEmpty()) return emptyList()

        val listItems = mutableListOf<QuadaTiaListItem>()
        val articlesWithTagMethod = articles
            .filter { it.rfidTaggedMethod != Article.RfidTaggedMethod.NO }
            .toMap()

        subtractedGtinQuantities.forEach { remaining ->
            val listItem = selectedShipments.find { it.shipmentId == remaining.shipmentId }
            val article = articlesWithTagMethod[remaining.gtin]

            // Gtins with no article, or with tag method NO, are dropped.
            if (article != null) {
                val quantity = resolveQuantity(remaining, article)
                // The resolved quantity is both the default and the current value. The item is
                // checked only when something is left to print.
                listItems.add(QuadaTiaListItem(listItem, article, quantity, quantity, quantity > 0))
            }
        }

        return listItems
    }

    /**
     * Subtracts [receivedList] from [expectedList], returning the leftover quantities.
     *
     * For each received item, walks through the remaining expected list to find a matching entry
     * (same gtin + shipmentId, or same gtin with any other shipmentId) and reduces its quantity.
     * An expected entry is removed once it reaches zero so it is never matched again.
     * Received units with no matching expected entry are ignored.
     */
    private fun subtractReceived(
        expectedList: List<GtinQuantity>,
        receivedList: List<GtinQuantity>
    ): List<GtinQuantity> {
        // Only the list is copied. The GtinQuantity objects are shared, so the caller's expected
        // and received quantities are decremented in place.
        val remainingExpected = expectedList.toMutableList()

        for (receivedItem in receivedList) {
            while (receivedItem.quantity > 0) {
                val matchingExpected = findMatchingExpected(remainingExpected, receivedItem) ?: break

                if (consumeMatch(matchingExpected, receivedItem)) {
                    // Without this removal, a zeroed entry could be matched again and go negative.
                    remainingExpected.remove(matchingExpected)
                }
            }
        }

        // Example: expected A/s1 4 and A/s2 2, received A/s2 3. A/s2 is removed and A/s1 is left
        // at 3.
        return remainingExpected
    }

    /**
     * Fetches articles and returns List with remaining quantities.
     *
     * @param selectedShipments List of [ShipmentModel] for the chosen shipments.
     * @param expected All items across [selectedShipments] that are yet to be received
     * @param received Items already scanned/received.
     * @return List of [QuadaTiaListItem] containing the remaining items (expected - received)
     */
    protected suspend fun collectPrintQuantities(
        selectedShipments: List<ShipmentModel>,
        expected: List<GtinQuantity>,
        received: List<GtinQuantity>
    ): List<QuadaTiaListItem> {

        val remainingQuantities = subtractReceived(expected, received)
        // Deduplicates gtins shared across shipments into one article query.
        val gtins = remainingQuantities.map { it.gtin }.toSet()

        // Skips the repository query when nothing remains to print.
        if (gtins.isEmpty()) return emptyList()

        val articleQuery = ArticleQuery.byGtin(gtins)
        val articles = articleRepository.query(articleQuery)

        return buildListItems(selectedShipments, remainingQuantities, articles)
    }


    @Throws(ShipmentException::class)
    abstract suspend fun calculatePrintQuantities(): List<QuadaTiaListItem>

}
