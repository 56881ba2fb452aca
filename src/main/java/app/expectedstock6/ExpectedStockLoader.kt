/*
 * Assembles a SearchListSession for one search list from a Config and ties its lifetime to a set
 * of activity scopes. initialize passes the session these arguments: a reader repository, the
 * required TDT module, the shared stock source, a composite tag filter, a SearchListSync for the
 * same list id, a wall-clock time supplier and the IO dispatcher. Each private helper builds one
 * of those arguments. The SearchListSync gets its own reader repository from a second
 * createReaderRepository call.
 */
package app.expectedstock6

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import app.article6.ArticleStore
import app.rfid.filter.CompositeFilter
import app.rfid.filter.FilterFactory.INSTANCE as FilterFactory
import app.searchlists.SearchListProvider
import app.stock.ExpectedStockProvider
import app.tdt.TdtModuleProvider
import com.galneto.retail.architecture.util.di.ScopedInstanceFactory
import java.util.Date
import kotlinx.coroutines.Dispatchers
import searchlist.sync.SearchListSync
import stocksource.StockSourceProvider

object ExpectedStockLoader : ScopedInstanceFactory() {

    /**
     * Inputs for one session. searchListId is passed both to the session and to the
     * SearchListSync, so both work on the same list.
     */
    data class Config(
            val app: Application,
            val scope: Set<ActivityScope>,
            val connectedReader: LiveData<RFIDReader?>,
            val searchListId: String,
            val expectedStockMaxAge: Long
    )

    suspend fun initialize(config: Config): SearchListSession {

        val session = SearchListSession(
                config.connectedReader,
                config.searchListId,
                createReaderRepository(config.app.applicationContext),
                TdtModuleProvider.instance.requireModule(),
                StockSourceProvider.get(),
                createExpectedStockSource(config),
                CurrentTimeSupplier,
                createExpectedStockConfig(config),
                dispatcher = Dispatchers.IO
        )

        // Ties the session's lifetime to the given scope
        limitInstanceLifetimeToScope(config.app, session, config.scope)
        return session
    }

    private fun createReaderRepository(context: Context) = SearchListProvider.createRepository(context)

    private fun createExpectedStockRepository(config: Config) =
            ExpectedStockProvider.createRepository(config.app)

    private fun createExpectedStockConfig(config: Config) =
            SearchListSync(
                    config.searchListId,
                    createReaderRepository(config.app.applicationContext),
                    createExpectedStockRepository(config),
                    ArticleStore.getDatabase(config.app.applicationContext),
                    TdtModuleProvider.instance.requireModule(),
                    Dispatchers.IO
            )

    /**
     * Adds four filters in a fixed order: hex-code, label-absent, sync, then the one from
     * createSyneTorFilter. It then wraps them all in a single list filter. The label-absent and
     * sync filters are built from the Application.
     */
    private fun createExpectedStockSource(config: Config): CompositeFilter {
        val done = mutableListOf(
                FilterFactory.createHexCodeFilter(),
                FilterFactory.createLabelAbsentFilter(config.app)
        )

        val stockSyncedFilter = FilterFactory.createSyncFilter(config.app)
        done.add(stockSyncedFilter)

        val successCountFilter = FilterFactory.createSyneTorFilter()
        done.add(successCountFilter)

        return FilterFactory.createListFilter(done)
    }

    /**
     * Supplies the current time in epoch milliseconds, read fresh from the clock on every call.
     */
    private object CurrentTimeSupplier : () -> Long {
        override fun invoke() = Date().time
    }
}
