/*
 * Builds a set of EPC URIs in a coroutine launched at construction and passes a tag only when its
 * EPC URI is in that set. The set comes from the selected site's stock for
 * Site.supportedLocationTypes(), fetched with whitelistedDispositions as excludeDispositions.
 * state goes from LoadingState to LoadedState once the set is filled, or to ErrorState if any step
 * throws.
 */
package app.rfid.filter

import app.flow3.ScopedWorker
import app.site4.SiteViewModel
import app.tdt.TdtModule
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.domain.model.Site
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * This filter checks if a scanned EPC is valid. It checks if the EPC is part of the site's stock with one of the whitelistedDispositions.
 */

class DispositionBlacklistFilter(private val whitelistedDispositions: List<EPCIS.Disposition>,
                                 private val syneTorRepository: SyneTorRepository,
                                 private val siteRepository: SiteViewModel,
                                 private val tdt: TdtModule,
                                 dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScopedWorker(dispatcher), ArticleFilter2 {
    /**
     * A concurrent key set lets evaluate read while the loading coroutine adds entries.
     */
    private val blacklist: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /**
     * Volatile, so a state written by the loading coroutine is visible to other threads.
     */
    @Volatile
    override var state: ArticleFilter2.FilterState = ArticleFilter2.FilterState.LoadingState

    init {
        launch {
            loadBlacklist()
        }
    }

    private suspend fun loadBlacklist() {
        try {
            // A null site id throws at the next call and, like a failed fetch, ends in ErrorState
            // with the set left empty.
            val site = siteRepository.loadSelectedSite()
            val stockPerLocationType = syneTorRepository.fetchStock(
                siteId = site.id!!,
                includeStates = Site.supportedLocationTypes(),
                excludeDispositions = whitelistedDispositions
            )

            val dispositions = stockPerLocationType.stocks.flatMap { it.epcUris }
            // The set is filled before state becomes LoadedState, so a reader that sees
            // LoadedState also sees the full set.
            blacklist.addAll(dispositions)
            state = ArticleFilter2.FilterState.LoadedState
        } catch (e: Exception) {
            Logger.error("Failed to load disposition blacklist: ${e.message}")
            state = ArticleFilter2.FilterState.ErrorState
        }
    }

    /**
     * While loading, or after an error, the set is empty, so every tag is rejected.
     */
    override suspend fun evaluate(value: String): Boolean {
        val uri = tdt.hexToEpcUri(value)
        return blacklist.contains(uri)
    }

    override fun stop() {
        this.siteRepository.stop()
        super.stop()
    }
}
