/*
 * Runs a discovery session through a fixed series of steps and reports each stage as a
 * LoadingStatus on a LiveData. refresh posts Empty, then in a coroutine builds the session and
 * stores it so stop can reach it. It checks the stock-room and sales-floor site lists, loads
 * suggestions, fetches facets while forwarding progress, and finally posts Idle. A failed fetch
 * posts Ready and stops the worker.
 */
package app.discover2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.discover3.SuggestionsViewModel
import app.facets.FacetStore
import app.flow3.ScopedWorker
import app.site4.SiteViewModel
import com.galneto.retail.domain.displays.discover.DiscoverException
import com.galneto.retail.domain.soldedor.SoldeDorException
import com.galneto.retail.dravavex.domain.model.Site
import jm.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import jm.isActive
import jm.launch
import mm.FlowCollector

class DiscoverSessionWorker(
    private val createSession: suspend () -> SuggestionsViewModel,
    private val siteRepository: SiteViewModel,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScopedWorker(dispatcher) {
    /**
     * Turns each Int emitted by the facet flow into a LoadingSuggestions status.
     */
    private inner class ProgressCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            emitProgress(value = value)
        }

        suspend fun emitProgress(value: Int) {
            setStatus(status = LoadingStatus.LoadingSuggestions(value))
        }
    }

    @Volatile
    private var session: SuggestionsViewModel? = null

    private suspend fun isSubTypeEmpty(subType: Site.SubType) =
        siteRepository.saveSites(listOf(subType)).isEmpty()

    // Returns the suggestion count, or Unit when fetching the suggestions failed.
    private suspend fun loadSession(session: SuggestionsViewModel): Any {
        try {
            // On failure Unit is returned, and Unit never equals 0, so refresh's zero check does
            // not report a failure as Unavailable.
            return session.loadSuggestions2()
        } catch (exception: DiscoverException.FetchSuggestionsFailedException) {
            setStatus(LoadingStatus.Ready)
            stop()
        }
        return Unit
    }

    private suspend fun syncArticles(facetStore: FacetStore) {
        try {
            facetStore.fetchFacets().collect(ProgressCollector())
            // Counts refresh only after the facet flow completes, and selections are cleared to an
            // empty map after that.
            facetStore.refreshCounts()
            facetStore.replaceSelections(emptyMap())
        } catch (exception: SoldeDorException) {
            setStatus(LoadingStatus.Ready)
            stop()
        }
    }

    private fun updateStatusIfActive() {
        if (isActive) {
            setStatus(LoadingStatus.Idle)
        }
    }

    private fun setStatus(status: LoadingStatus) {
        // postValue can be called from the IO dispatcher; if several values are posted before the
        // main thread runs, only the last one is delivered.
        _loadingStatus.postValue(status)
    }

    private val _loadingStatus = MutableLiveData<LoadingStatus>()
    val loadingStatus: LiveData<LoadingStatus> = _loadingStatus

    fun refresh() {
        setStatus(status = LoadingStatus.Empty)
        launch {
            val session = createSession()
            this@DiscoverSessionWorker.session = session

            // Stock room is checked first, so when both lists are empty the status is NoStockRoom.
            if (isSubTypeEmpty(Site.SubType.STOCK_ROOM)) {
                setStatus(LoadingStatus.NoStockRoom)
                return@launch
            }

            if (isSubTypeEmpty(Site.SubType.SALES_FLOOR)) {
                setStatus(LoadingStatus.NoSalesFloor)
                return@launch
            }

            val suggestionsCount = loadSession(session)

            // A count of 0 posts Unavailable, and facets are never fetched.
            if (suggestionsCount == 0) {
                setStatus(LoadingStatus.Unavailable)
                return@launch
            }

            syncArticles(session.filterBuilder)
            updateStatusIfActive()
        }
    }

    /**
     * session is assigned only inside refresh's coroutine; stop skips it while it is still null.
     */
    override fun stop() {
        session?.stop()
        super.stop()
    }
}
