/*
 * Filters RFID reads against a blacklist of EPC URIs that the selected site holds as foreign
 * stock. Construction launches a background load. If the site has foreign locations, stock of type
 * FOREIGN in every disposition is fetched into a concurrent set, and state moves from LoadingState
 * to LoadedState or ErrorState. A site without foreign locations goes straight to LoadedState.
 * evaluate converts each hex read to an EPC URI and passes it unless the URI is blacklisted.
 */
package app.rfid.filter

import app.flow3.ScopedWorker
import app.site4.SiteViewModel
import app.tdt.TdtModule
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.dravavex.domain.model.EPCIS
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class ForeignStockFilter(private val syneTorRepository: SyneTorRepository, private val siteRepository: SiteViewModel, private val tdt: TdtModule, dispatcher: CoroutineDispatcher = Dispatchers.Default) : ScopedWorker(dispatcher), ArticleFilter2 {

    /**
     * The load coroutine writes this set while evaluate reads it, so it is a concurrent key set.
     */
    private val blacklist: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Volatile, so state written by the load coroutine is visible to other threads.
     */
    @Volatile
    override var state: ArticleFilter2.FilterState = ArticleFilter2.FilterState.LoadingState
        private set

    init {
        launch {
            val selectedSite = siteRepository.loadSelectedSite()
            if (selectedSite.foreignLocations.isNotEmpty()) {
                loadForeignStock()
            } else {
                Logger.info("No need to load foreign stock as blacklist since there are no foreign locations for this site")
                state = ArticleFilter2.FilterState.LoadedState
            }
        }
    }

    private suspend fun loadForeignStock() {
        try {
            // The selected site is loaded again here. A null id throws, and the catch below turns
            // that into ErrorState.
            val stock = syneTorRepository.fetchStock(siteRepository.loadSelectedSite().id!!, foreignTypes, dispositions)
            stock.stocks.forEach { blacklist.addAll(it.epcUris) }
            state = ArticleFilter2.FilterState.LoadedState
            Logger.info("Filter loaded with ${blacklist.size} items in the blacklist")
        } catch (e: Exception) {
            Logger.error("Failed to load foreign stock as blacklist")
            state = ArticleFilter2.FilterState.ErrorState
        }
    }


    /**
     * This does not wait for state: while loading or after an error the set may be empty, so every
     * read passes.
     */
    override suspend fun evaluate(hex: String): Boolean {
        val epcUri = tdt.hexToEpcUri(hex)
        return epcUri !in blacklist
    }

    override fun stop() {
        siteRepository.stop()
        super.stop()
    }

    companion object {
        private val foreignTypes = listOf("FOREIGN")
        private val dispositions = EPCIS.Disposition.getAll()
    }
}
