/*
 * Runs the Displays start-up sequence in a coroutine and reports progress through a LiveData of
 * LoadingStatus. startLoading posts Loading, creates a session, checks site subtypes, loads
 * suggestions, then filters, and each failed check posts its own status. stop() stops any created
 * session before the inherited stop.
 */
package com.galneto.retail.domain.displays.discover.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.displays.discover.DiscoverException
import com.galneto.retail.domain.displays.discover.session.DiscoverSession
import com.galneto.retail.domain.soldedor.SoldeDorException
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

/**
 * Coordinator that starts the "initialization" of the Displays feature.
 *
 * Initialization steps include
 *    - Checking that stock rooms and sales floors exist,
 *    - Fetching suggestions and
 *    - Loading the filter options.
 */
class LoadingCoordinator(
    private val createSession: suspend () -> DiscoverSession,
    private val siteRepository: SiteRepository,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher) {

    /**
     * Assigned only inside the coroutine started by startLoading; stop() skips it while it is still
     * null.
     */
    @Volatile
    private var session: DiscoverSession? = null
    private val currentStatus = MutableLiveData<LoadingStatus>()

    val currentLoadingStatus: LiveData<LoadingStatus>
        get() = currentStatus

    fun startLoading() {
        // Posted before launching so observers see Loading before the session is created.
        postStatus(LoadingStatus.Loading)
        launch {
            val session = createSession()
            // Stored before any check so stop() can reach the session even after an early return.
            this@LoadingCoordinator.session = session

            // Stock rooms are checked first, so when both subtypes are missing only
            // LoadingFailedNoStockrooms is posted.
            if (isSubtypeEmpty(Site.SubType.STOCK_ROOM)) {
                postStatus(LoadingStatus.LoadingFailedNoStockrooms)
                return@launch
            }

            if (isSubtypeEmpty(Site.SubType.SALES_FLOOR)) {
                postStatus(LoadingStatus.LoadingFailedNoSalesFloors)
                return@launch
            }

            // Zero suggestions is reported as its own failure, and filters are then not loaded.
            if (0 == loadSuggestionCount(session)) {
                postStatus(LoadingStatus.LoadingFailedNoSuggestions)
            } else {
                loadFilters(session.filterBuilder)
                markDoneIfActive()
            }
        }
    }

    private suspend fun isSubtypeEmpty(type: Site.SubType): Boolean =
        siteRepository.getChildrenOfSubtype(listOf(type)).isEmpty()

    /**
     * On a fetch failure this posts the failed status and stops the coordinator from inside its
     * own coroutine.
     */
    private suspend fun loadSuggestionCount(session: DiscoverSession) =
        try {
            session.loadSuggestions()
        } catch (exception: DiscoverException.FetchSuggestionsFailedException) {
            postStatus(LoadingStatus.LoadingDiscoverSuggestionsFailed)
            stop()
        }

    private suspend fun loadFilters(filterBuilder: FilterBuilder) {
        try {
            // The SoldeDor flow is collected to completion first, each emitted Int posted as
            // LoadingDiscoverSuggestions, before all filter options load and the selection is
            // cleared.
            filterBuilder.loadSoldeDor().collect(StatusCollector())
            filterBuilder.loadAllFilterOptions()
            filterBuilder.setSelectedFilter(emptyMap())
        } catch (exception: SoldeDorException) {
            postStatus(LoadingStatus.LoadingDiscoverSuggestionsFailed)
            stop()
        }
    }

    private fun markDoneIfActive() {
        // Done is posted only while this coroutine scope is still active, so a stopped load does
        // not report Done.
        if (isActive) {
            postStatus(LoadingStatus.Done)
        }
    }

    override fun stop() {
        // Null-checked because stop() may run before the launched coroutine assigns the session.
        session?.stop()
        super.stop()
    }

    // Posts each value emitted while loading expected articles as a loading status.
    private inner class StatusCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            onSuggestionCount(value)
        }

        suspend fun onSuggestionCount(count: Int) {
            postStatus(LoadingStatus.LoadingDiscoverSuggestions(count))
        }
    }

    internal fun postStatus(newValue: LoadingStatus) {
        // postValue can be called from the background dispatcher; LiveData delivers on the main
        // thread, and values posted in quick succession may reach observers only as the last one.
        currentStatus.postValue(newValue)
    }
}
