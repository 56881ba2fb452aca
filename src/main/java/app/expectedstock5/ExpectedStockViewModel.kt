/*
 * Runs the startup sequence of a team stock count and publishes each stage as a StockSyncState on
 * loadingStatus. startStatusPump waits for the connection to reach CAN_SEND. It then either
 * resends the facet filter to the team count until it is accepted, or loads expected stock
 * straight away. Expected stock goes out on expectedStockChannel. Processing progress and then
 * count-delta progress are relayed, and the composite filter is polled until it is loaded or
 * fails. teamInfoObserver, finishLoading and stop end the run by removing both observers and
 * cancelling channels before the scope stops.
 */
package app.expectedstock5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.count.model.TeamInfoModel
import app.count.session.ConnectionState
import app.expected.quantity.SoldeDorLoader
import app.expectedstock3.GtinQuantity
import com.galneto.retail.domain.filterbuilder.FilterBuilder as FacetStore
import app.lifecycle.observeOnMainAsync
import app.lifecycle.removeObserverOnMain
import app.rfid.filter.ArticleFilter2
import app.rfid.filter.CompositeFilter
import app.stock.ScanMode
import app.stockcount.CountableLocationStock
import app.stockcount.StockProcessingUpdate
import app.stockcount.StockSpecification
import app.teamcount.CountDeltaHandler
import app.teamcount.TeamCountSession
import app.flow3.ScopedWorker
import com.galneto.retail.data.count.ws.messages.payloads.FilterType
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockException
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * pollIntervalMillis is the wait between filter-send retries and between composite filter state
 * checks. filterEnabled together with the two stock sources decides between full and faceted
 * expected stock.
 */
class ExpectedStockViewModel(
    private val expectedStockRepository: ExpectedStockRepository,
    private val expectedStockChannel: Channel<StockSpecification>,
    private val expectedStockProcessingChannel: ReceiveChannel<StockProcessingUpdate>,
    private val countDeltaRequester: CountDeltaHandler,
    private val connectionStatus: ReceiveChannel<ConnectionState>,
    private val teamInfo: LiveData<TeamInfoModel>,
    private val compositeFilter: CompositeFilter,
    private val teamCount: TeamCountSession,
    private val filterEnabled: Boolean,
    private val stockSource: FacetStore?,
    private val secondaryStockSource: SoldeDorLoader?,
    private val teamName: String?,
    private val pollIntervalMillis: Long = 100,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(defaultDispatcher) {

    /**
     * Written only through postValue, so states produced in background coroutines reach
     * main-thread observers.
     */
    private val loadingStatus_ = MutableLiveData<StockSyncState>()
    val loadingStatus: LiveData<StockSyncState> = loadingStatus_

    /**
     * Called on every team info change. With filtering disabled, a filter type other than NONE
     * stops the worker and posts Idle. The observer still falls through to the team check, so an
     * inactive team then also posts Completed.
     */
    private val teamInfoObserver = Observer<TeamInfoModel> { model ->
        //filter
        if (!filterEnabled) {
            if (model.filterType != FilterType.NONE) {
                stop()
                postLoadingStatus(StockSyncState.IdleState.INSTANCE)
            }
        }

        // A null teamName accepts any active team; otherwise teamCountId must equal teamName to
        // keep running.
        if (!model.inactive && (teamName == null || teamName == model.teamCountId)) {
            //active team
            return@Observer
        }

        stop()
        postLoadingStatus(StockSyncState.CompletedState.INSTANCE)

    }

    private suspend fun pumpConnectionStatusEntry() {
        // Started is posted and the team observer is registered before any connection state is
        // read, so a team change can stop the run while it waits.
        postLoadingStatus(StockSyncState.StartedState.INSTANCE)
        observeTeamInfo()
        for (status in connectionStatus) {
            when (status) {
                ConnectionState.CAN_SEND -> {
                    // Cancelling the channel ends this loop once syncCountDeltasEntry returns, so
                    // a repeated CAN_SEND does not start a second sync.
                    connectionStatus.cancel()
                    syncCountDeltasEntry()
                }

                else -> {
                    //no need to handle other states
                }
            }
        }
    }

    private suspend fun loadExpectedStockEntry(): StockSpecification.ExpectedStock {
        // The full accurate-mode stock is used unless filtering is on and a secondary source
        // exists.
        if (!filterEnabled || secondaryStockSource == null) {
            //full stock
            val stockListModel = expectedStockRepository.fetchByMode(ScanMode.ACCURATE)
            return StockSpecification.ExpectedStock(
                groupingBy = stockListModel.groupingBy,
                countableLocationStocks = stockListModel.expectedStock.map {
                    CountableLocationStock(
                        locationId = it.locationId,
                        gtinQuantities = it.quantities
                    )
                }
            )
        }

        //filtered
        val groupingBy = secondaryStockSource.getGroupingType()
        // The facet selections decide which articles the secondary source loads quantities for.
        val articlesForFacet = stockSource!!.snapshotSelections()
        val quantities = secondaryStockSource.loadGtinQuantities(articlesForFacet)
        // Quantities from the secondary source are narrowed with toInt into GtinQuantity per
        // location.
        return StockSpecification.ExpectedStock(
            groupingBy,
            quantities.map { (locationId, gtinsAndQuantity) ->
                CountableLocationStock(
                    locationId,
                    gtinsAndQuantity.map { (gtin, quantity) ->
                        GtinQuantity(
                            gtin,
                            quantity.toInt()
                        )
                    })
            }
        )
    }

    private suspend fun fetchExpectedStockEntry() {
        // Progress starts at 0.0 before loading, so observers see this stage even if loading
        // throws.
        postLoadingStatus(StockSyncState.ProcessingExpectedStock(0.0))
        try {
            val expectedStock = loadExpectedStockEntry()
            expectedStockChannel.send(expectedStock)
            val expectedStockAvailable = expectedStock
                .countableLocationStocks
                .any { it.gtinQuantities.isNotEmpty() }

            // If every location has an empty gtinQuantities list, for example two locations with
            // no GTINs, processing is skipped and count deltas follow directly.
            if (expectedStockAvailable) {
                reportStockProgressEntry()
            } else {
                updateCountProgressEntry()
            }
        } catch (e: ExpectedStockException.ExpectedStockNotAvailableException) {
            Logger.log("No expected stock available for this store")
            // EmptyStock is sent so the consumer of the channel still receives a value, and the
            // sequence continues with count deltas.
            expectedStockChannel.send(StockSpecification.EmptyStock.INSTANCE)
            updateCountProgressEntry()
        }
    }

    private fun observeTeamInfo() {
        teamInfo.observeOnMainAsync(teamInfoObserver)
    }

    private fun finishLoading() {
        // Completed is posted before the scope stops, so it is the last state observers see.
        postLoadingStatus(StockSyncState.CompletedState.INSTANCE)
        stop()
    }

    private fun postLoadingStatus(status: StockSyncState) {
        loadingStatus_.postValue(status)
    }

    private suspend fun updateCountProgressEntry() {
        postLoadingStatus(StockSyncState.RetrievingCountDeltas(0.0))
        // markCaughtUp is called before progress is read from progressChannel.
        countDeltaRequester.markCaughtUp()
        for (progress in countDeltaRequester.progressChannel) {
            postLoadingStatus(StockSyncState.RetrievingCountDeltas(progress.progressFraction))
            // Progress must equal exactly 1.0. Cancelling the channel ends this loop after the
            // filter wait returns.
            if (progress.progressFraction == 1.0) {
                countDeltaRequester.progressChannel.cancel()
                awaitFilterDoneEntry()
            }
        }
    }

    private suspend fun syncCountDeltasEntry() {
        // The filter is only sent when filtering is on and stockSource is present and refreshing.
        // Otherwise expected stock is loaded immediately.
        if (!filterEnabled || stockSource == null || !stockSource.isRefreshing()) {
            fetchExpectedStockEntry()
            return
        }

        // retry sending the filter until the team count accepts it
        do {
            val sendSuccessful = teamCount.sendSetFilter(stockSource.snapshotSelections())
            if (sendSuccessful) {
                // Once the filter is accepted, expected stock loading is left to filterObserver
                // rather than continuing here.
                teamInfo.observeOnMainAsync(filterObserver)
                break
            }
            // A rejected send is retried after pollIntervalMillis, with no limit on attempts.
            delay(pollIntervalMillis)

        } while (true)

    }

    private suspend fun awaitFilterDoneEntry() {
        postLoadingStatus(StockSyncState.LoadingFilterState)
        // An ErrorState posts Stopped and leaves without finishing, so the worker keeps running.
        // Only LoadedState leads to finishLoading.
        while (compositeFilter.state !is ArticleFilter2.FilterState.LoadedState) {
            if (compositeFilter.state is ArticleFilter2.FilterState.ErrorState) {
                postLoadingStatus(StockSyncState.StoppedState.INSTANCE)
                break
            }
            delay(pollIntervalMillis)
        }
        if (compositeFilter.state is ArticleFilter2.FilterState.LoadedState) {
            finishLoading()
        }
    }

    private suspend fun reportStockProgressEntry() {
        // Relays each processing update from the stock consumer as a progress state.
        for (update in expectedStockProcessingChannel) {
            postLoadingStatus(StockSyncState.ProcessingExpectedStock(update.progressFraction))
            if (update.progressFraction == 1.0) {
                // Both stock channels are cancelled at 1.0, which ends this loop after count
                // deltas are handled.
                expectedStockChannel.cancel()
                expectedStockProcessingChannel.cancel()
                updateCountProgressEntry()
            }
        }
    }

    /**
     * Launches an expected stock fetch each time team info reports a filter type other than NONE
     * while filtering is enabled.
     */
    private val filterObserver = Observer<TeamInfoModel> { model ->
        if (filterEnabled && model.filterType != FilterType.NONE) {
            launch {
                fetchExpectedStockEntry()
            }
        }
    }

    /**
     * Starts the whole sequence; call it once after construction.
     */
    fun startStatusPump() {
        launch {
            pumpConnectionStatusEntry()
        }
    }

    override fun stop() {
        // Removes the team observers and cancels the channels before the scope is stopped.
        teamInfo.removeObserverOnMain(teamInfoObserver)
        teamInfo.removeObserverOnMain(filterObserver)
        expectedStockProcessingChannel.cancel()
        countDeltaRequester.progressChannel.cancel()
        super.stop()
    }

}
