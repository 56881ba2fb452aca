/*
 * Lets a tag through only if its pure EPC URI appears in the current site's stock for the
 * whitelisted dispositions. Construction starts a background load on the given dispatcher. Until
 * that load finishes, the set is empty, so every tag is rejected and loadingStatus stays Loading.
 * It then becomes Loaded or Error.
 */
package com.galneto.retail.domain.filters

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.synetor.SyneTorRepository
import rfid.stock.SyneTorItem
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.domain.model.Site
import java.util.Collections
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Only allows tags which are in stock at the current site with one of the [whitelistedDispositions]
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class DispositionFilter(
    private val whitelistedDispositions: List<EPCIS.Disposition>,
    private val syneTorRepository: SyneTorRepository,
    private val siteRepository: SiteRepository,
    private val tdt: TDT,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher), Filter {

    /**
     * Volatile because the background load writes it while callers on other threads read it.
     */
    @Volatile
    override var loadingStatus: Filter.LoadingState = Filter.LoadingState.Loading

    /**
     * Synchronized because the loader adds to it while isAllowedThrough may be reading it from
     * another thread.
     */
    private val blacklist: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())

    init {
        launch { loadBlacklist() }
    }

    private suspend fun loadBlacklist() {
        val gtinBlacklist = mutableListOf<String>()
        try {
            val currentSite = siteRepository.getCurrentSite()
            val stocks = syneTorRepository.fetchStock(
                currentSite.id,
                Site.supportedLocationTypes(),
                whitelistedDispositions
            )
            // Every stock item contributes all its EPC URIs. They are gathered locally and added
            // to the shared set in one call.
            stocks.stocks.forEach { stock: SyneTorItem -> gtinBlacklist.addAll(stock.epcUris) }
            blacklist.addAll(gtinBlacklist)
            loadingStatus = Filter.LoadingState.Loaded
        } catch (ex: Exception) {
            // Any failure leaves the set empty, so all tags are rejected, and the status becomes
            // Error.
            Timber.e("Failed to load disposition blacklist: ${ex.message}")
            loadingStatus = Filter.LoadingState.Error
        }
    }

    override fun stop() {
        // Stops the site repository as well as running the inherited stop.
        siteRepository.stop()
        super.stop()
    }

    /**
     * Converts the hex to a pure EPC URI so it matches the URI form held in the stock lists.
     */
    override suspend fun isAllowedThrough(candidateEpcHex: String): Boolean =
        blacklist.contains(tdt.pureEpcUriFromHex(candidateEpcHex))
}
