/*
 * Checks each scanned-item update against a model that can be loaded by code, turning disallowed
 * additions into failures. loadLanvaRia stores the model in mutable state, and scannedItems reads
 * that state for each update as it passes through processPTC. For an addition, processPTC takes a
 * GTIN from the first EPC URI, and checkAddition matches it against the model's items according to
 * the model's item type. While no model is loaded, every update passes unchanged.
 */
package com.galneto.retail.domain.shipments.outgoing.session

import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.articlesessions.scanneditems.Addition
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifiedItemCache
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaException
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepository
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaItemModel
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaItemType
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaModel
import com.galneto.retail.dravavex.domain.epc.TDT
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LanvaRiaVerifier(
    private val lanvaRiaRepository: LanvaRiaRepository,
    private val articleRepository: ArticleRepository,
    private val tdt: TDT,
    private val deleteFaultyGtin: (IdentifiedItemCache.Gtin) -> Unit,
    observedItemUpdates: Flow<Result<ObservedItemUpdate>>
) {
    /**
     * Null means no check is applied; each update reads whatever value is stored when it is
     * processed.
     */
    private var lanvaRia: LanvaRiaModel? = null

    val scannedItems: Flow<Result<ObservedItemUpdate>> =
        observedItemUpdates.map(::processPTC)

    private suspend fun findArticle(gtin: String): Article? =
        articleRepository.query(ArticleQuery.byGtin(gtin)).firstOrNull()

    // Additions not allowed by the loaded parcel template turn the update into a failure.
    private suspend fun processPTC(result: Result<ObservedItemUpdate>): Result<ObservedItemUpdate> {
        // Upstream failures are forwarded untouched.
        if (result.isFailure) {
            return result
        }
        try {
            val update = result.getOrThrow()
            val changes = update.changes
            if (changes is Addition) {
                // Only the first EPC URI is checked; an empty list makes first() throw, which
                // becomes a failure.
                val gtin: String = tdt.gtinFromEpcUri(changes.epcUris.first())
                checkAddition(gtin)
            }
        } catch (error: Throwable) {
            // Exceptions from GTIN extraction, article lookups or the check become failed results
            // instead of propagating.
            return Result.failure(error)
        }
        return result
    }

    private suspend fun checkAddition(gtin: String) {
        val lanvaRia: LanvaRiaModel = lanvaRia ?: return
        val items = lanvaRia.items.map(LanvaRiaItemModel::item)
        // Example: with type GTIN and items ["A","B"], gtin "B" matches and the update passes.
        val articleMatchesLanvaRia: Boolean = when (lanvaRia.itemType) {
            LanvaRiaItemType.SKU_CODE -> items.contains(findArticle(gtin)?.skuCode)
            LanvaRiaItemType.OPTION_CODE -> items.contains(findArticle(gtin)?.optionCode)
            LanvaRiaItemType.GTIN -> items.contains(gtin)
            LanvaRiaItemType.UNKNOWN -> false
        }
        if (articleMatchesLanvaRia) {
            return
        }
        // The rejected GTIN is handed to deleteFaultyGtin before the failure is raised.
        deleteFaultyGtin(IdentifiedItemCache.Gtin(gtin))
        // Uses the article name, or the raw GTIN when no article is found.
        val message = findArticle(gtin)?.name ?: gtin
        throw LanvaRiaException(message, lanvaRia.name, "Addition not allowed by PTC")
    }

    suspend fun loadLanvaRia(lanvaRiaCode: String) {
        // Replaces any earlier model for all later updates.
        lanvaRia = lanvaRiaRepository.getLanvaRiaByName(lanvaRiaCode)
    }
}
