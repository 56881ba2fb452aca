/*
 * Loads, in the background, the EPC URIs of all stock held at the selected site's offsite-storage
 * sublocations into a whitelist, and answers filter queries by checking a scanned tag against it.
 * Loading starts in init, so evaluate can run before it finishes and then sees an empty or partial
 * set. The exposed state begins as loading, turns loaded once every location has been fetched, and
 * turns error when a remote loading failure is caught.
 */
package app.rfid7

import app.flow3.ScopedWorker
import app.rfid.filter.ArticleFilter2
import app.site4.SiteViewModel
import app.tdt.TdtModule
import com.galneto.retail.domain.synetor.SyneTorException
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.domain.model.Site
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * Filter that loads the stock items for all offsite storages of the selected site.
 */
class OffsiteWhitelistFilter(
    private val syneTorRepository: SyneTorRepository,
    private val siteRepository: SiteViewModel,
    private val tdt: TdtModule,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScopedWorker(dispatcher), ArticleFilter2 {

    /**
     * A concurrent key set, so additions from the loading coroutine and lookups from evaluate can
     * overlap.
     */
    private val whitelist: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private var filterState: ArticleFilter2.FilterState = ArticleFilter2.FilterState.LoadingState

    companion object {
        private val subTypes = listOf("OFFSITE_STORAGE")
        private val dispositions = EPCIS.Disposition.getAll()
    }

    init {
        launch {
            fetchWhitelist()
        }
    }

    private suspend fun fetchWhitelist() {
        try {
            val site = siteRepository.loadSelectedSite()
            val locations = site.getSublocationForSubType(Site.SubType.OFFSITE_STORAGE)!!
            for (location in locations) {
                // Stock of every location is merged into the one set, and an EPC URI seen at
                // several locations is kept once.
                whitelist.addAll(
                    syneTorRepository.fetchStock(location.id, subTypes, dispositions).stocks.flatMap { it.epcUris }
                )
            }
            // Reached only after all locations are fetched; a failure at a later location leaves
            // earlier entries in place while the state becomes error.
            filterState = ArticleFilter2.FilterState.LoadedState
            Logger.info("Filter loaded with ${whitelist.size} items in the whitelist")
        } catch (e: SyneTorException.RemoteLoadingFailedException) {
            Logger.error("Failed to load offsite storages stock as whitelist: ${e.message}")
            filterState = ArticleFilter2.FilterState.ErrorState
        }
    }

    /**
     * The hex EPC is turned into URI form to match the stored entries, so any tag read before
     * loading ends yields false.
     */
    override suspend fun evaluate(epcHex: String): Boolean = whitelist.contains(tdt.hexToEpcUri(epcHex))

    override val state: ArticleFilter2.FilterState
        get() = filterState

    fun isWhitelistEmpty() = whitelist.isEmpty()
}
