package com.galneto.retail.domain.filters

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.filters.Filter.LoadingState
import com.galneto.retail.domain.filters.Filter.LoadingState.Error
import com.galneto.retail.domain.filters.Filter.LoadingState.Loaded
import com.galneto.retail.domain.filters.Filter.LoadingState.Loading
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.model.EPCIS.Disposition
import com.galneto.retail.dravavex.domain.model.Site.SubType.FOREIGN
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * Blacklist all EPCs which are in stock at the foreign locations of the current Site
 * as per the [SyneTorRepository].
 * The stock is requested for all disposition states, except Unknown.
 *
 * After initialization, the state of the filter will be in Loading, Loaded or Error mode.
 */
class ForeignStockBlacklistFilter(
    private val syneTorRepository: SyneTorRepository,
    private val siteRepository: SiteRepository,
    private val tdt: TDT,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher), Filter {

    /**
     * Filled once by the launched load and never cleared. Until then, or after an error, it stays
     * empty and every EPC passes.
     */
    private val blacklistedEpcUris: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @Volatile
    private var loadingState: LoadingState = Loading

    init {
        // Runs on the given dispatcher, so the filter reports Loading until this block finishes.
        launch {
            val site = try {
                siteRepository.getCurrentSite()
            } catch (e: Exception) {
                Timber.e("Failed to load current site for foreign stock blacklist")
                loadingState = Error
                return@launch
            }
            // Without foreign locations no stock request is made, and the blacklist stays empty.
            if (site.foreignLocations.isNotEmpty())
                loadBlacklist()
            else {
                Timber.i("No need to load foreign stock as blacklist since there are no foreign locations for this site")
                // No need to load the blacklist if there are no known foreign locations.
                loadingState = Loaded
            }
        }
    }

    private suspend fun loadBlacklist() {
        try {
            val currentSiteId = siteRepository.getCurrentSite().id
            // Only FOREIGN-type locations of the current site are requested.
            val result = syneTorRepository.fetchStock(currentSiteId, locationTypes, dispositionsWithoutUnknown)
            // Entries repeated across stock results collapse into one set entry.
            result.stocks.forEach { blacklistedEpcUris += it.epcUris }
            // Loaded and ready to filter
            loadingState = Loaded
            Timber.i("Filter loaded with ${blacklistedEpcUris.size} items in the blacklist")
        } catch (e: Exception) {
            // Something went wrong, we will not filter any epcs but put the filter in an error state.
            Timber.e("Failed to load foreign stock as blacklist")
            // Nothing is rethrown, so callers see failure only through loadingStatus.
            loadingState = Error
        }
    }

    override fun stop() {
        // The site repository is stopped before this filter's own scope.
        siteRepository.stop()
        super.stop()
    }

    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean {
        // The hex is turned into a pure EPC URI so it matches the form of the stored stock URIs.
        return tdt.pureEpcUriFromHex(candidateEpcHex) !in blacklistedEpcUris
    }

    override val loadingStatus: LoadingState
        get() = loadingState

    companion object {
        internal val locationTypes = listOf(FOREIGN.name)
        // Ignore the Unknown disposition.
        internal val dispositionsWithoutUnknown = Disposition.getAll()
    }
}
