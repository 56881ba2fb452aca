/*
 * Loads the stock held at the current site once, as a set of pure EPC URIs, and then rejects any
 * candidate tag whose converted URI is in that set. The load runs in a coroutine that the
 * constructor launches on the given dispatcher. Until the load finishes, loadingStatus reports
 * Loading and the set may be empty or only partly filled, so most tags still pass. If the load
 * fails, the state becomes Error and any URIs already added stay in the set.
 */
package com.galneto.retail.domain.filters

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * A filter that returns false for the contents of the entire store inventory
 */
class EntireStoreStockBlacklistFilter(
    private val dispositionsFromServerSettings: List<String>,
    private val syneTorRepository: SyneTorRepository,
    private val siteRepository: SiteRepository,
    private val tdt: TDT,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScopedStoppable(dispatcher), Filter {

    /**
     * This is a concurrent key set because the loading coroutine writes to it while
     * isAllowedThrough may read it from other threads.
     */
    private val blacklistedEpcUris: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * The field is volatile so callers of loadingStatus see the state that the loader coroutine
     * wrote.
     */
    @Volatile
    private var loadingState: Filter.LoadingState = Filter.LoadingState.Loading

    init {
        launch {
            loadBlacklist()
        }
    }

    private suspend fun loadBlacklist() {
        try {
            val currentSiteId = siteRepository.getCurrentSite().id
            val stockResponse = syneTorRepository.fetchStock(
                currentSiteId,
                locationTypes,
                dispositionsFromServerSettings.map { EPCIS.Disposition.fromDefinition(it) }
            )
            // The same URI can appear in more than one stock entry, and the set keeps it only
            // once.
            stockResponse.stocks.forEach { blacklistedEpcUris.addAll(it.epcUris) }
            // The state becomes Loaded only after every stock entry has been added to the set.
            loadingState = Filter.LoadingState.Loaded
            Timber.i("Filter loaded with ${blacklistedEpcUris.size} items in the blacklist")
        } catch (e: Exception) {
            Timber.e("Failed to load entire store stock as blacklist: ${e.message}")
            loadingState = Filter.LoadingState.Error
        }
    }

    /**
     * This stops the site repository and then runs the base class's stop.
     */
    override fun stop() {
        siteRepository.stop()
        super.stop()
    }

    /**
     * The result does not depend on loadingState, so a tag passes if its URI is not yet in the
     * set.
     */
    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        val pureEpcUriFromHex = tdt.pureEpcUriFromHex(candidateEpcHex)
        val isBlacklisted = blacklistedEpcUris.contains(pureEpcUriFromHex)
        return !isBlacklisted
    }

    override val loadingStatus: Filter.LoadingState get() = loadingState

    companion object {
        /**
         * These are the enum constant names passed as plain strings to fetchStock.
         */
        internal val locationTypes = listOf(
            Site.Type.SITE.name,
            Site.SubType.FOREIGN.name,
            Site.SubType.OFFSITE_STORAGE.name,
            Site.SubType.STOCK_ROOM.name,
            Site.SubType.SALES_FLOOR.name
        )
    }
}
