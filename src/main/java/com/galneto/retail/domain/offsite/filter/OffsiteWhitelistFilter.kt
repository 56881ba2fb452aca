/*
 * Builds a whitelist of EPC URIs from the stock held at the current site's offsite storage
 * sublocations, and lets a tag through only if its URI is in that set. Construction starts the
 * load in the background on the inherited coroutine scope. The load fetches stock for each offsite
 * sublocation, merges the URIs into a shared concurrent set, then sets the loading state. Callers
 * should check loadingStatus first, since before Loaded the set may be empty or partial.
 */
package com.galneto.retail.domain.offsite.filter

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.synetor.SyneTorException
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads on init two things from the remote server: upon detection a site call is made to detect offsite storage areas
 * afterwards RFID stock is retrieved from said offsite storages. On request the RFIDs from these storages
 * make up the whitelist.
 *
 */
class OffsiteWhitelistFilter(
    private val syneTorRepository: SyneTorRepository,
    private val siteRepository: SiteRepository,
    private val tdt: TDT,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher), Filter {
    /**
     * A concurrent set, because the load coroutine adds to it while isAllowedThrough may read it
     * from other threads.
     */
    private val whitelistedEpcUris: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Becomes Loaded after every location has been merged, or Error on a remote loading failure;
     * otherwise it stays Loading.
     */
    private var loadingState: Filter.LoadingState = Filter.LoadingState.Loading

    init {
        launch { loadWhitelist() }
    }

    private suspend fun loadWhitelist() {
        try {
            val site = siteRepository.getCurrentSite()
            val offSiteStorageLocations = site.getSublocationForSubType(Site.SubType.OFFSITE_STORAGE)
            offSiteStorageLocations.forEach { offSiteStorage ->
                val stocks = syneTorRepository.fetchStock(offSiteStorage.id, locationTypes, dispositions)
                // URIs from earlier locations are kept if a later fetch fails, so Error can come
                // with a partial whitelist.
                whitelistedEpcUris.addAll(stocks.stocks.flatMap { it.epcUris })
            }
            loadingState = Filter.LoadingState.Loaded
            Timber.i("Filter loaded with ${whitelistedEpcUris.size} items in the whitelist")
        } catch (e: SyneTorException.RemoteLoadingFailedException) {
            Timber.e("Failed to load offsite storages stock as whitelist: ${e.message}")
            // Only RemoteLoadingFailedException is caught here.
            loadingState = Filter.LoadingState.Error
        }
    }

    fun getWhitelistedEpcUrisIsEmpty() = whitelistedEpcUris.isEmpty()

    /**
     * The hex is converted to a pure EPC URI first, because the set holds URIs, not hex.
     */
    override suspend fun isAllowedThrough(candidateEpcHex: String) =
        this.whitelistedEpcUris.contains(tdt.pureEpcUriFromHex(candidateEpcHex))

    override val loadingStatus: Filter.LoadingState get() = loadingState

    companion object {
        //TODO move these companions to Site DRAVAVEX model
        internal val locationTypes: List<String> = listOf(Site.SubType.OFFSITE_STORAGE.name)
        /**
         * Every disposition is requested, so stock in any disposition counts.
         */
        internal val dispositions: List<EPCIS.Disposition> = EPCIS.Disposition.getAll()
    }
}
