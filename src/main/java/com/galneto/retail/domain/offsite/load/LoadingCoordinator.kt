/*
 * Runs a staged load for one location and reports each stage as a LoadingStatus through LiveData.
 * startLoading launches one coroutine. For COUNT it fetches expected stock, sends it on
 * expectedStockChannel and follows progress updates until processing completes; other use cases
 * send an AnyStock marker instead. Both paths then poll the filter, check the whitelist and
 * collect persisted observations. Each collected list is narrowed and sent as a
 * CountObservationBatch on persistedObservationsToProcess. stop cancels both expected-stock
 * channels and the filter, then stops the scope.
 */
package com.galneto.retail.domain.offsite.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.differencelist.CountableLocationStock
import com.galneto.retail.domain.counting.differencelist.DifferenceListStockType
import com.galneto.retail.domain.counting.differencelist.StockProcessingUpdate
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.filters.Filter.LoadingState
import com.galneto.retail.domain.observation.ObservationException
import com.galneto.retail.domain.observation.ObservationRepository
import com.galneto.retail.domain.observation.model.Observation
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.domain.offsite.UseCaseMapper
import com.galneto.retail.domain.offsite.filter.OffsiteWhitelistFilter
import com.galneto.retail.domain.offsite.repository.OffsiteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

/**
 * Coordinates the reading of persisted observations,
 * the expected stock and the filters and notifies observers of the
 * current status of the loading process. Once the observations are loaded,
 * they will be sent to the [persistedObservationsToProcess] channel to be processed in order to compute the stock difference.
 */
class LoadingCoordinator(
    private val useCase: UseCase,
    private val locationId: String,
    private val offsiteRepository: OffsiteRepository,
    private val expectedStockChannel: Channel<DifferenceListStockType>,
    private val expectedStockProcessingChannel: ReceiveChannel<StockProcessingUpdate>,
    private val observationRepository: ObservationRepository,
    private val persistedObservationsToProcess: Channel<CountObservationBatch>,
    private val filter: Filter,
    private val offsiteWhitelistFilter: OffsiteWhitelistFilter,
    /**
     * How long to wait between polling of the loading state of all filters
     */
    private val waitForFiltersDelayMs: Long = 100,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScopedStoppable(dispatcher) {

    /**
     * Only postStatus writes this, through postValue, so it can be set from any thread; rapid
     * successive posts may be merged so observers see only the latest.
     */
    private val _loadingStatus = MutableLiveData<LoadingStatus>()
    val loadingStatus: LiveData<LoadingStatus> get() = _loadingStatus

    private suspend fun loadExpectedStock() {
        // The fetch is outside the try, so a repository failure reaches loadExpectedStockAndCount,
        // which posts LoadingExpectedStockFailed.
        val expectedStock = offsiteRepository.getExpectedStockFor(locationId)
        try {
            val groupingBy = expectedStock.groupingBy

            val countableLocationStock =
                expectedStock.expectedStock.map {
                    CountableLocationStock(it.locationId, it.quantities)
                }

            val expectedStockType = DifferenceListStockType.ExpectedStock(
                groupingBy,
                countableLocationStock
            )
            expectedStockChannel.send(expectedStockType)

            // When every location has empty gtinQuantities, or there are no locations, no progress
            // updates are awaited. Loading then stops at LoadingExpectedStockEmpty and never
            // reaches the filter stage.
            if (expectedStockType.countableLocationStocks.any { it.gtinQuantities.isNotEmpty() }) {
                processExpectedStockUpdates()
            } else {
                postStatus(LoadingStatus.LoadingExpectedStockEmpty)
            }
        } catch (e: CancellationException) {
            // Cancellation of the send or of the progress loop is logged here instead of being
            // rethrown.
            Timber.w(e)
        }
    }

    private suspend fun handleFiltersLoaded() {
        // This runs after the polling loop even when the loop ended on an error; in that case the
        // status is not Loaded and nothing more happens.
        if (filter.loadingStatus is LoadingState.Loaded) {
            // SEND proceeds whatever the whitelist holds; every other use case needs at least one
            // whitelisted EPC URI.
            if (useCase == UseCase.SEND || !offsiteWhitelistFilter.getWhitelistedEpcUrisIsEmpty()) {
                loadPersistedObservations()
            } else {
                postStatus(LoadingStatus.LoadingFiltersWithEmptyWhiteList)
            }
        }
    }

    /**
     * @see loadExpectedStock
     */
    private suspend fun loadExpectedStockAndCount() {
        // On the COUNT path, filter polling starts only from processExpectedStockUpdates, once
        // progress reaches 1.0.
        if (useCase == UseCase.COUNT) {
            postStatus(LoadingStatus.LoadingExpectedStock)
            try {
                loadExpectedStock()
            } catch (e: Exception) {
                postStatus(LoadingStatus.LoadingExpectedStockFailed)
            }
        } else {
            // Other use cases do not have expected stock
            expectedStockChannel.send(DifferenceListStockType.AnyStock(locationId))
            waitForFilters()
        }
    }

    private suspend fun waitForFilters() {
        postStatus(LoadingStatus.LoadingFilters)
        // Polls every waitForFiltersDelayMs; with the default 100 ms, a filter that needs one
        // second to load is checked about ten times.
        while (filter.loadingStatus !is LoadingState.Loaded) {
            if (filter.loadingStatus is LoadingState.Error) {
                postStatus(LoadingStatus.LoadingFiltersFailed)
                // After stopping, the loop is left and handleFiltersLoaded still runs, but it
                // finds the Error state and does nothing.
                stop()
                break
            }
            delay(waitForFiltersDelayMs)
        }
        handleFiltersLoaded()
    }

    /**
     * Load all persisted observations and listen for changes to them.
     */
    private suspend fun loadPersistedObservations() {
        postStatus(LoadingStatus.LoadingPersistedObservations)
        try {
            // Each list emitted by the repository is handled separately by processObservations.
            // Done is posted only when collection completes normally.
            observationRepository.retrieveByType(UseCaseMapper.getObservationTypeFor(useCase))
                .collect { observations ->
                    processObservations(observations)
                }

            // Once collecting ends, assume everything went OK
            notifyDone()
        } catch (e: ObservationException) {
            postStatus(LoadingStatus.LoadingPersistedObservationsFailed)

            stop()
        }
    }

    private fun notifyDone() {
        // Skips Done once the scope has been stopped, so a late completion cannot override a
        // failure status.
        if (isActive) {
            postStatus(LoadingStatus.Done)
        }
    }

    private suspend fun processExpectedStockUpdates() {
        // Runs until the channel is closed or cancelled. Progress becomes a percentage, for
        // example 0.456 × 100 = 45.6, which rounds to 46.
        for (update in expectedStockProcessingChannel) {
            postStatus(LoadingStatus.ProcessingExpectedStock((update.progressFraction * 100).roundToInt()))
            // Needs an exact 1.0. Because waitForFilters runs inside the loop, the next update is
            // read only after observation loading returns.
            if (update.progressFraction == 1.0) {
                waitForFilters()
            }
        }
    }

    /**
     * Phases:
     * - Filter
     * - Map
     * - Process
     *
     * @param oldObservations The persisted observations
     */
    private suspend fun processObservations(oldObservations: List<Observation>) {
        // Phase 1
        val filteredObservations = oldObservations.filter {
            // An observation passes only if the filter allows its EPC and it belongs to this
            // coordinator's location.
            filter.isAllowedThrough(it.epc) && locationId == it.locationId
        }
        // No batch is sent when nothing passes.
        if (filteredObservations.isEmpty()) return

        // Phase 2
        val mappedObservations = CountObservationBatch(
            filteredObservations.map {
                CountObservation(
                    epcHex = it.epc,
                    rssi = it.rssi,
                    timestamp = it.timestamp,
                    locationId = it.locationId
                )
            }
        )

        // Phase 3
        persistedObservationsToProcess.send(mappedObservations)
    }

    /**
     * Cancels the expected stock channels, stops the filter and stops this scope.
     */
    override fun stop() {
        // Channels and the filter are stopped before the scope is cancelled.
        expectedStockChannel.cancel()
        expectedStockProcessingChannel.cancel()
        filter.stop()

        super.stop()
    }

    private fun postStatus(newValue: LoadingStatus) {
        _loadingStatus.postValue(newValue)
    }

    /**
     * Starts loading the expected stock, the filters and the persisted observations.
     * Progress is posted to [loadingStatus].
     */
    fun startLoading() {
        // Each call starts a new sequence on the scope's dispatcher, which defaults to Main.
        launch {
            loadExpectedStockAndCount()
        }
    }
}
