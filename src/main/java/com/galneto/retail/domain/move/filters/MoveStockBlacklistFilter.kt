/*
 * Builds a set of EPC URIs from the stock that the backend reports at the move target, then
 * rejects any candidate EPC found in that set. A coroutine started from init fills the set and
 * moves the loading state to Loaded or Error. isAllowedThrough converts each hex candidate to a
 * pure EPC URI before looking it up. loadingStatus exposes the state so callers can wait for
 * loading to finish before relying on the result.
 */
package com.galneto.retail.domain.move.filters

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.filters.Filter.LoadingState
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition
import com.galneto.retail.dravavex.domain.model.Site.SubType.SALES_FLOOR
import com.galneto.retail.dravavex.domain.model.Site.SubType.STOCK_ROOM
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Blacklists the EPCs already in stock at the location a move goes to, so only items that are
 * not there yet are moved. Loading starts at construction.
 */
class MoveStockBlacklistFilter(
    private val syneTorRepository: SyneTorRepository,
    private val siteRepository: SiteRepository,
    private val tdt: TDT,
    private val moveToLocationId: String,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher), Filter {

    /**
     * A concurrent key set, because the loading coroutine writes to it on the dispatcher while
     * lookups can run on other threads.
     */
    private val blacklistedEpcUris: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var loadingState: LoadingState = LoadingState.Loading

    init {
        launch {
            try {
                val result = syneTorRepository.fetchStock(moveToLocationId, locationTypes, dispositions)
                // Each stock entry adds all of its EPC URIs, and an EPC listed under several
                // entries is kept once.
                result.stocks.forEach { blacklistedEpcUris += it.epcUris }
                loadingState = LoadingState.Loaded
                Timber.i("Filter loaded with ${blacklistedEpcUris.size} items in the blacklist")
            } catch (e: Exception) {
                Timber.e("Failed to load the stock of the move target")
                // Loading failures of any Exception type end here, and the filter reports Error
                // instead of Loaded.
                loadingState = LoadingState.Error
            }
        }
    }

    override fun stop() {
        siteRepository.stop()
        super.stop()
    }

    /**
     * Until loading has added anything, the set is empty and every candidate passes.
     */
    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        return tdt.pureEpcUriFromHex(candidateEpcHex) !in blacklistedEpcUris
    }

    override val loadingStatus: LoadingState
        get() = loadingState

    companion object {
        /**
         * Stock is requested for sales floor and stock room locations, across every disposition.
         */
        private val locationTypes = listOf(SALES_FLOOR.name, STOCK_ROOM.name)
        private val dispositions = Disposition.getAll()
    }
}
