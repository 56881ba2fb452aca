/*
 * Filters tags already in stock at the move-to location. Construction launches a fetch of
 * sales-floor and stock-room stock across all dispositions, collects their EPC URIs into a set,
 * and sets state to loaded or error. evaluate converts a hex EPC to a URI and passes it only if
 * the URI is not in that set.
 */
package app.stock.move

import app.flow3.ScopedWorker
import io.Logger as AppLogger
import app.rfid.filter.ArticleFilter2
import app.site4.SiteViewModel
import app.tdt.TdtModule
import com.galneto.retail.domain.synetor.SyneTorRepository
import com.galneto.retail.dravavex.domain.model.EPCIS
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

class BlacklistStockFilter(
    private val syneTorRepository: SyneTorRepository,
    private val siteRepository: SiteViewModel,
    private val tdt: TdtModule,
    private val moveToLocationId: String,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
): ScopedWorker(dispatcher), ArticleFilter2 {

    companion object {
        private val locationTypes = listOf("SALES_FLOOR", "STOCK_ROOM")
        private val dispositions = EPCIS.Disposition.getAll()
    }

    /**
     * The launched load writes to this set while evaluate may already be reading it.
     */
    private val blacklist: MutableSet<String> = ConcurrentHashMap.newKeySet()

    override var state: ArticleFilter2.FilterState = ArticleFilter2.FilterState.LoadingState
        private set

    init {
        launch {
            try {
                val stocks = syneTorRepository.fetchStock(moveToLocationId, locationTypes, dispositions).stocks
                // EPCs that appear in more than one stock record are stored only once.
                stocks.forEach { blacklist.addAll(it.epcUris) }
                state = ArticleFilter2.FilterState.LoadedState
                AppLogger.info("Filter loaded with ${blacklist.size} items in the blacklist")
            } catch (e: Exception) {
                AppLogger.warning("Failed to load stock ")
                // Any EPCs added before the failure stay in the blacklist.
                state = ArticleFilter2.FilterState.ErrorState
            }
        }
    }

    override suspend fun evaluate(epc: String): Boolean {
        // Until loading finishes, the set may be empty or partial, so unknown tags pass; check
        // state first.
        val gtin = tdt.hexToEpcUri(epc)
        return !blacklist.contains(gtin)
    }

    override fun stop() {
       siteRepository.stop()
        super.stop()

    }
}
