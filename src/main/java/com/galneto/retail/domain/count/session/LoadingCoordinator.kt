/*
 * Runs a counting session's loading sequence as a chain of suspend steps inside one launched
 * coroutine. It waits until the connection can send, pushes a changed partial-count filter to the
 * team count, and loads expected stock into a channel. It then follows progress updates for stock
 * processing and for count-delta sync, and finally polls the composite filter until it has loaded.
 * Each step publishes a LoadingStatus through LiveData. A team-info observer registered at the
 * start can stop the chain early, and stop() unregisters it and cancels the channels the loops
 * read from.
 */
package com.galneto.retail.domain.count.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.data.count.ws.messages.payloads.FilterType
import com.galneto.retail.domain.count.repository.ConnectionStatus
import com.galneto.retail.domain.count.teamcount.CountDeltaRequester
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.counting.differencelist.CountableLocationStock
import com.galneto.retail.domain.counting.differencelist.DifferenceListStockType
import com.galneto.retail.domain.counting.differencelist.StockProcessingUpdate
import com.galneto.retail.domain.soldedor.SoldeDorRepository
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockException
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepository
import com.galneto.retail.domain.expectedstock.repository.FetchPreference
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.filters.Filter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import timber.log.Timber

/**
 * Each step calls the next from inside its own loop or branch, so the steps are nested calls on
 * one coroutine rather than a queue.
 */
class LoadingCoordinator(
    private val expectedStockRepository: ExpectedStockRepository,
    private val expectedStockChannel: Channel<DifferenceListStockType>,
    private val expectedStockProcessingChannel: ReceiveChannel<StockProcessingUpdate>,
    private val countDeltaRequester: CountDeltaRequester,
    private val connectionStatus: ReceiveChannel<ConnectionStatus>,
    private val teamInfo: LiveData<TeamInfoModel>,
    private val compositeFilter: CompositeFilter,
    private val teamCount: TeamCount,
    private val isPartialCount: Boolean,
    private val filterBuilder: FilterBuilder?,
    private val soldeDorRepository: SoldeDorRepository?,
    private val joiningExistingTeamCountId: String?,
    private val waitDelayMs: Long = 100L,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScopedStoppable(defaultDispatcher) {

    /**
     * Written only through postStatus, so the IO-dispatcher coroutine can update it without
     * switching threads.
     */
    private val loadingStatus = MutableLiveData<LoadingStatus>()

    val currentLoadingStatus: LiveData<LoadingStatus>
        get() = loadingStatus

    /**
     * The whole sequence runs in this single coroutine, started in the scope supplied by
     * CoroutineScopedStoppable.
     */
    fun startLoading() {
        launch {
            awaitConnection()
        }
    }

    /**
     * Cancelling the two progress channels ends any for-loop suspended on them, so a pending step
     * does not keep waiting after the session stops.
     */
    override fun stop() {
        teamInfo.safeRemoveObserver(teamInfoObserver)
        expectedStockProcessingChannel.cancel()
        countDeltaRequester.countDeltaSyncProgress.cancel()
        super.stop()
    }

    /**
     * The observer is attached before the first status arrives, so team-info checks apply for the
     * whole load. Statuses other than CAN_SEND are ignored. The channel is cancelled on CAN_SEND
     * so no later status is taken from it.
     */
    private suspend fun awaitConnection() {
        postStatus(LoadingStatus.ConnectingToTeamCount)
        observeTeamInfo()
        for (teamCountState in connectionStatus) {
            when (teamCountState) {
                ConnectionStatus.CAN_SEND -> {
                    connectionStatus.cancel()
                    syncFilters()
                }

                else -> Unit
            }
        }
    }

    private suspend fun processExpectedStock() {
        postStatus(LoadingStatus.LoadingExpectedStock)
        try {
            val articlesRepository = soldeDorRepository
            // The partial path needs both the partial flag and a non-null repository. When taken,
            // filterBuilder must also be non-null, because of the !! on the next lines. Quantities
            // are narrowed with toInt().
            val expectedStock = if (isPartialCount && articlesRepository != null) {
                val groupingBy = articlesRepository.getGroupingBy()
                val gtinQuantityFlows = soldeDorRepository!!
                    .getGtinQuantitiesForFilter(filterBuilder!!.getFilter())
                val countableStocks = gtinQuantityFlows.map { (locationId, quantitiesFlow) ->
                    CountableLocationStock(locationId,
                        quantitiesFlow.map { (referenceNo, quantity) ->
                            GtinQuantity(referenceNo, quantity.toInt())
                        })
                }
                DifferenceListStockType.ExpectedStock(groupingBy, countableStocks)
            } else {
                val expectedStockWithInfo = expectedStockRepository.getExpectedStockList(FetchPreference.ACCURATE)
                val countableStocks = expectedStockWithInfo.expectedStock.map {
                    CountableLocationStock(it.locationId, it.quantities)
                }
                DifferenceListStockType.ExpectedStock(expectedStockWithInfo.groupingBy, countableStocks)
            }
            expectedStockChannel.send(expectedStock)
            // If every location has an empty list, for example two locations with no GTINs,
            // hasItems is false and processing progress is skipped.
            val hasItems = expectedStock.countableLocationStocks.any { it.gtinQuantities.isNotEmpty() }
            if (hasItems) {
                collectStockProcessing()
            } else {
                // No items to process, go straight to awaiting count deltas
                awaitCountDeltas()
            }
        } catch (e: ExpectedStockException.ExpectedStockNotAvailableException) {
            Timber.w("No expected stock available for this store")
            expectedStockChannel.send(DifferenceListStockType.NoStock)
            awaitCountDeltas()
        }
    }

    private fun finish() {
        postStatus(LoadingStatus.Done)
        stop()
    }

    /**
     * Progress starts at 0.0, and each update is reposted. For example, 0.5 posts
     * RetrievingCountDeltas(0.5). Only an exact 1.0 cancels the channel and moves on to the filter
     * step.
     */
    private suspend fun awaitCountDeltas() {
        postStatus(LoadingStatus.RetrievingCountDeltas(0.0))
        countDeltaRequester.startWhenReady()
        for (syncProgress in countDeltaRequester.countDeltaSyncProgress) {
            postStatus(LoadingStatus.RetrievingCountDeltas(syncProgress.progressFraction))
            if (syncProgress.progressFraction == 1.0) {
                countDeltaRequester.countDeltaSyncProgress.cancel()
                waitForFilters()
            }
        }
    }

    private suspend fun syncFilters() {
        // The filter is sent only when the builder reports changes. setFilter is retried every
        // waitDelayMs (100 ms by default) with no upper limit, until it returns true.
        if (isPartialCount && filterBuilder != null && filterBuilder.hasFilterChanges) {
            while (!teamCount.setFilter(filterBuilder.getFilter())) {
                // Retry until the team count accepts the filter
                delay(waitDelayMs)
            }
        }
        processExpectedStock()
    }

    /**
     * The two checks are independent, so one update can post both statuses. A team-count id
     * mismatch counts as inactive: joining "A" while team info reports "B" stops the load.
     */
    private val teamInfoObserver = Observer<TeamInfoModel> { teamInfoModel ->
        if (!isPartialCount && teamInfoModel.filterType != FilterType.NONE) {
            stop()
            postStatus(LoadingStatus.CannotDoRegularCountWhilePartialCountIsActive)
        }
        if (teamInfoModel.isInactive || (joiningExistingTeamCountId != null && joiningExistingTeamCountId != teamInfoModel.teamCountId)) {
            stop()
            postStatus(LoadingStatus.CountSessionIsInactive)
        }
    }

    /**
     * Polls the composite filter every waitDelayMs and keeps waiting on any state other than
     * Loaded or Error. On Error it posts a failure and returns without posting Done.
     */
    private suspend fun waitForFilters() {
        postStatus(LoadingStatus.LoadingFilters)
        while (true) {
            when (compositeFilter.loadingStatus) {
                is Filter.LoadingState.Loaded -> break
                is Filter.LoadingState.Error -> {
                    postStatus(LoadingStatus.LoadingFiltersFailed)
                    break
                }

                else -> Unit
            }
            delay(waitDelayMs)
        }
        if (compositeFilter.loadingStatus is Filter.LoadingState.Loaded) {
            finish()
        }
    }

    /**
     * An exact 1.0 closes both stock channels before the count-delta step starts. Any smaller
     * fraction only updates the posted status.
     */
    private suspend fun collectStockProcessing() {
        for (update in expectedStockProcessingChannel) {
            postStatus(LoadingStatus.ProcessingExpectedStock(update.progressFraction))
            if (update.progressFraction == 1.0) {
                expectedStockChannel.cancel()
                expectedStockProcessingChannel.cancel()
                awaitCountDeltas()
            }
        }
    }

    private fun observeTeamInfo() {
        this.teamInfo.safeObserveForever(teamInfoObserver)
    }

    /**
     * postValue delivers on the main thread, and if several values are posted before dispatch,
     * observers see only the last one.
     */
    private fun postStatus(newValue: LoadingStatus) {
        loadingStatus.postValue(newValue)
    }
}
