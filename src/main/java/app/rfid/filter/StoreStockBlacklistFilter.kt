/*
 * Loads, at construction, a set of EPC URIs for the selected site's stock in five fixed location
 * types, fetched with the dispositions named in the server settings. It then passes a tag only if
 * its EPC URI is not in that set. Other code can read state, but only this class sets it:
 * LoadingState until the set is filled, then LoadedState, or ErrorState if anything throws.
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

class StoreStockBlacklistFilter(private val dispositionsFromServerSettings: List<String>,
                                private val syneTorRepository: SyneTorRepository,
                                private val siteRepository: SiteViewModel,
                                private val tdt: TdtModule,
                                dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScopedWorker(dispatcher), ArticleFilter2 {
    /**
     * A concurrent key set lets evaluate read from other threads while the loading coroutine adds
     * entries.
     */
    private val blacklist: MutableSet<String> = ConcurrentHashMap.newKeySet<String>()

    /**
     * Volatile, so the value written by the loading coroutine is seen by threads that read it.
     */
    @Volatile
    override var state: ArticleFilter2.FilterState = ArticleFilter2.FilterState.LoadingState
        private set

    init {
        launch {
            loadStoreStock()
        }
    }

    private suspend fun loadStoreStock() {
        try {
            val site = siteRepository.loadSelectedSite()
            val siteId = site.id!!
            // Each setting string is converted with EPCIS.Disposition.fromDefinition. A failed
            // conversion or fetch, or a null site id on the line above, goes straight to the catch
            // block.
            val dispositions = this.dispositionsFromServerSettings.map { EPCIS.Disposition.fromDefinition(it) }
            val stockPerLocationType = syneTorRepository.fetchStock(
                siteId,
                LOCATION_TYPES,
                dispositions
            )

            // Store the fetched epcUris in the blacklist
            stockPerLocationType.stocks.forEach { stock ->
                blacklist.addAll(stock.epcUris)
            }

            // state is set only after every epcUri has been added, so LoadedState means the set is
            // complete.
            state = ArticleFilter2.FilterState.LoadedState
            Logger.info("Filter loaded with ${blacklist.size} items in the blacklist")
        } catch (e: Exception) {
            Logger.error("Failed to load entire store stock as blacklist: ${e.message}")
            state = ArticleFilter2.FilterState.ErrorState
        }
    }

    /**
     * Until the set loads, or after an error, it is empty, so every tag passes.
     */
    override suspend fun evaluate(value: String): Boolean {
        val epcUri = tdt.hexToEpcUri(value)
        return !blacklist.contains(epcUri) // If the EPC URI is not in the blacklist, it is valid
    }

    override fun stop() {
        this.siteRepository.stop()
        super.stop() // Call the stop method of ScopedWorker
    }

    companion object {
        private val LOCATION_TYPES = listOf(
            "SITE",
            "FOREIGN",
            "OFFSITE_STORAGE",
            "STOCK_ROOM",
            "SALES_FLOOR"
        )
    }
}
