/*
 * Tracks a limited set of scanned EPC URIs together with quantity totals per GTIN. addItem
 * converts a URI to a GTIN through the TDT module, runs every ArticleApplier on it, resolves the
 * article, rejects duplicates and adds it to the totals. removeItem, removeArticle and clearAll
 * reverse this. The URI set and the quantity map are shared state that each mutating method
 * updates together, and count is re-emitted with the set's size after each change.
 */
package app.collect2

import app.collect.model.Addition
import app.collect.model.ArticleApplier
import app.collect.model.ArticleQuantity
import app.collect.model.ArticleQuantityMaps
import app.collect.model.ClearedEpcs
import app.collect.model.EpcRemoval
import app.collect.model.EpcUri
import app.collect.model.Gtin
import app.collect.model.GtinRemoval
import app.tdt.TdtModule
import com.galneto.retail.domain.collect.AddItemException
import com.galneto.retail.domain.collect.CollectPresenter
import com.galneto.retail.domain.collect.LimitReachedException
import com.galneto.retail.domain.collect.RemoveItemException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

// Keeps track of the scanned EPC URIs and the article quantities resolved from them.
class CollectSession(private val limit: Int,
                     private val interpreters: List<ArticleApplier>,
                     private val articleQuantityTransformer: ArticleQuantityTransformer,
                     private val tdt: TdtModule,
                     private val getCurrentTime: () -> Long = { System.currentTimeMillis() }
) {

    // Holds one EPC URI per scanned item. Its size is what count emits and what is compared
    // against limit.
    private val scannedGtins: MutableSet<EpcUri> = mutableSetOf()

    // Running totals keyed by GTIN, so several URIs that share a GTIN add up in one entry.
    private val articleQuantities: MutableMap<Gtin, ArticleQuantity> = mutableMapOf()

    fun getArticleQuantities(): Map<Gtin, ArticleQuantity> {
        return articleQuantities.toMap() // copy TODO provides consumer with mutable object
    }

    fun getScannedGtins() : Set<EpcUri> {
        return scannedGtins.toSet() // copy TODO provides consumer with mutable object
    }

    val state = MutableStateFlow(CollectPresenter.EditAction.INSERTING)

    // Exposed read-only. The mutating methods cast it back to MutableStateFlow to emit the new
    // size.
    val count: StateFlow<Int> = MutableStateFlow(0)

    suspend fun addItem(epcUri: String): Addition {
        // This is an equality check. With limit 3 and three URIs stored, a fourth call throws
        // before any lookup.
        if (getScannedGtins().size == limit) {
            throw LimitReachedException(limit)
        }
        val gtin= tdt.epcUriToGtin(epcUri) ?: throw AddItemException(null, null, "item cannot be added") // without a valid gtin the item cannot be added
        val checkedGtin = Gtin.constructor_impl(gtin)
        // The appliers run before the duplicate check, so they also see a URI that will be
        // rejected.
        interpreters.forEach {
            it.apply(checkedGtin, epcUri)
        }
        // The article is resolved before the duplicate check so that the exception can report its
        // gtin and name.
        val scannedItem = articleQuantityTransformer.resolveItem(checkedGtin, 1, getCurrentTime())
        // check for duplicates
        if (!scannedGtins.add(EpcUri.of(epcUri))) {
            throw AddItemException(scannedItem.gtin, scannedItem.name)
        }
        // getCurrentTime is called again here, so the totals may get a later time than scannedItem
        // carries.
        ArticleQuantityMaps.addToTotal(articleQuantities, scannedItem, getCurrentTime())
        (count as MutableStateFlow<Int>).emit(scannedGtins.size)
        return Addition(epcUri, scannedItem, null)
    }

    suspend fun clearAll() : ClearedEpcs{
        // A snapshot is taken before clearing so that ClearedEpcs lists what was removed.
        val result = getScannedGtins()
        scannedGtins.clear()
        articleQuantities.clear()
        (count as MutableStateFlow<Int>).emit(scannedGtins.size)
        return ClearedEpcs(result)
    }

    suspend fun removeItem(epcUri: String): EpcRemoval {
        val gtin = tdt.epcUriToGtin(epcUri) ?: throw IllegalArgumentException("Item without valid gtin was added?!")
        val checkedGtin = Gtin.constructor_impl(gtin)
        // Quantity 1 mirrors what addItem added for this URI.
        val scannedItem = articleQuantityTransformer.resolveItem(checkedGtin, 1) // no timestamp
        if (!scannedGtins.remove(EpcUri.of(epcUri))) {
            throw RemoveItemException(scannedItem.gtin, scannedItem.name)
        }
        val returnVal = ArticleQuantityMaps.removeFromTotal(articleQuantities, scannedItem, getCurrentTime())
        // This is reached only when the URI was in the set but its GTIN had no total.
        if (!returnVal) { // We have removed the scannedItem from the list, but it was not in the ArticleQuantityMap
            throw IllegalStateException("Attempted to remove scannedItem that is not in ArticleQuantityMap. This is not allowed at this point in the workflow")
        }

        (count as MutableStateFlow<Int>).emit(scannedGtins.size)
        return EpcRemoval(epcUri, scannedItem, null)
    }

    suspend fun removeArticle(gtin: String) : GtinRemoval{
        // Each stored URI is converted back to a GTIN. URIs whose conversion yields null never
        // match.
        val removed = scannedGtins.mapNotNull { epcUri ->
            val epcGtin = tdt.epcUriToGtin(epcUri.value)
            if (epcGtin == gtin) epcUri
            else null
        }.toSet()

        scannedGtins.removeAll(removed)

        // The whole entry for the GTIN is dropped, whatever its quantity, and returned with the
        // matched URIs.
        val scannedItem =  articleQuantities.remove(Gtin.of(gtin)) ?: throw RemoveItemException(gtin, null)

        (count as MutableStateFlow<Int>).emit(scannedGtins.size)
        return GtinRemoval(removed, scannedItem)
    }
}
