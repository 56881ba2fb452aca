/*
 * Loads offsite stock for one location, then collects and filters observations for it, publishing
 * each stage as a ProcessingStatus on loadingStatus. startLoading launches processExpectedStock.
 * For COUNT, it sends the expected stock and relays progress updates until progress reaches 1.0.
 * For other operations, it sends AnyStock. Both paths then poll the article filter until it is
 * loaded, then collect observations of the mapped offsite type and forward those passing the
 * filter at this location as batches to persistedObservationsToProcess. stop cancels both stock
 * channels and the filter before the base worker stops.
 */
package app.processing2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.flow3.ScopedWorker
import com.galneto.retail.dravavex.shipments.outgoing.summary.overview.CountOperation
import app.inventory.sync.OffsiteUseCaseMapper
import app.observation2.CountObservationBatch
import app.offsite3.OffsiteStockRepository
import app.rfid.filter.ArticleFilter2
import app.rfid7.OffsiteWhitelistFilter
import app.stockcount.CountableLocationStock
import app.stockcount.StockProcessingUpdate
import app.stockcount.StockSpecification
import com.galneto.retail.domain.observation.ObservationException
import count.CountObservation
import io.Logger
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import observation.ObservationRepository
import rfid.observation.Observation2

class OffsiteStockViewModel(
    private val useCase: CountOperation,
    private val locationId: String,
    private val offsiteRepository: OffsiteStockRepository,
    private val expectedStockChannel: Channel<StockSpecification>,
    private val expectedStockProcessingChannel: ReceiveChannel<StockProcessingUpdate>,
    private val observationRepository: ObservationRepository,
    private val persistedObservationsToProcess: Channel<CountObservationBatch>,
    private val filter: ArticleFilter2,
    private val offsiteWhitelistFilter: OffsiteWhitelistFilter,
    private val pollIntervalMillis: Long = 100,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ScopedWorker(dispatcher) {

    /**
     * Exposed read-only; postLoadingStatus casts it back and sets value directly, which LiveData
     * requires on the main thread, matching the default Dispatchers.Main.
     */
    val loadingStatus: LiveData<ProcessingStatus> = MutableLiveData()

    private suspend fun loadOffsiteStock() {
        val offsiteStock = offsiteRepository.buildStockSummary(locationId)
        try {

            val processedLocations = offsiteStock.expectedStock
                .map { CountableLocationStock(it.locationId, it.quantities) }

            val expectedStock =
                StockSpecification.ExpectedStock(offsiteStock.groupingBy, processedLocations)

            expectedStockChannel.send(expectedStock)

            // Progress is awaited only if at least one location has GTIN quantities; with no
            // locations, or only empty ones, the load is marked Failed.
            if (processedLocations.any { it.gtinQuantities.isNotEmpty() })
                consumeExpectedStock()
            else
                postLoadingStatus(ProcessingStatus.Failed)
        } catch (e: CancellationException) {
            Logger.error(e)
        }
    }

    private suspend fun handleObservation() {
        // Does nothing unless the filter has loaded, as when waitForFilter breaks out after an
        // ErrorState.
        if (filter.state is ArticleFilter2.FilterState.LoadedState) {
            if (useCase == CountOperation.SEND) {
                observeStockChanges()
            } else {
                // For operations other than SEND, observation starts only when the offsite
                // whitelist has entries; an empty whitelist posts Running and nothing is
                // collected.
                offsiteWhitelistFilter.isWhitelistEmpty().also {
                    if (!it)
                        observeStockChanges()
                    else postLoadingStatus(ProcessingStatus.Running)
                }
            }
        }
    }

    private suspend fun processExpectedStock() {
        // COUNT posts Done first, then loads expected stock; any Exception escaping
        // loadOffsiteStock, including one from buildStockSummary, posts Cancelled.
        if (useCase == CountOperation.COUNT) {
            postLoadingStatus(ProcessingStatus.Done)

            try {
                loadOffsiteStock()
            } catch (e: Exception) {
                postLoadingStatus(ProcessingStatus.Cancelled)
            }
        } else {
            // Other operations send AnyStock for the location instead of quantities and wait only
            // on the filter.
            expectedStockChannel.send(StockSpecification.AnyStock(locationId))
            waitForFilter()
        }
    }

    private suspend fun waitForFilter() {
        postLoadingStatus(ProcessingStatus.Queued)

        // Rechecks every pollIntervalMillis. An ErrorState posts Paused and stops the worker, and
        // the break still reaches handleObservation, which then does nothing.
        while (filter.state !is ArticleFilter2.FilterState.LoadedState) {
            if (filter.state is ArticleFilter2.FilterState.ErrorState) {
                postLoadingStatus(ProcessingStatus.Paused)
                stop()
                break
            }
            delay(pollIntervalMillis)
        }
        handleObservation()
    }

    private suspend fun observeStockChanges() {
        postLoadingStatus(ProcessingStatus.Blocked)
        try {
            // collect returns only when the observation stream ends, so publishLoadedStatus runs
            // after it; an ObservationException posts Unknown and stops the worker.
            observationRepository.observeByType(OffsiteUseCaseMapper.instance.toOffsiteType(useCase))
                .collect { observations -> filterObservations(observations) }

            publishLoadedStatus()
        } catch (e: ObservationException) {
            postLoadingStatus(ProcessingStatus.Unknown)
            stop()
        }
    }

    private fun publishLoadedStatus() {
        // Skips Idle if the worker's scope was cancelled meanwhile, for example by stop.
        if (isActive) postLoadingStatus(ProcessingStatus.Idle)
    }

    private fun postLoadingStatus(status: ProcessingStatus) {
        (loadingStatus as MutableLiveData<ProcessingStatus>).value = status
    }

    // Persists only the observations that pass the filter for this location.
    private suspend fun filterObservations(observations: List<Observation2>) {
        val filteredObservations = observations.filter { obs ->
            val local = filter.evaluate(obs.epc)
            local && locationId == obs.locationId
        }

        // Returning early means no empty batch is ever sent downstream.
        if (filteredObservations.isEmpty()) return

        // Each kept observation keeps its EPC, RSSI, timestamp and location; one call yields at
        // most one batch.
        val persistedObservation = filteredObservations.map {
            CountObservation(
                epc = it.epc,
                rssi = it.rssi,
                time = it.timestamp,
                locationId = it.locationId
            )
        }

        persistedObservationsToProcess.send(
            CountObservationBatch(persistedObservations = persistedObservation)
        )
    }

    private suspend fun consumeExpectedStock() {
        // Loops until the channel is closed or cancelled. A fraction of 0.456 becomes 45.6 and
        // rounds to 46 percent. Only an exact 1.0 calls waitForFilter, inside the loop, so later
        // updates wait until it returns.
        for (progressUpdate in expectedStockProcessingChannel) {
            postLoadingStatus(ProcessingStatus.ExpectedStock(progressUpdate.progressFraction.times(100).roundToInt()))

            if (progressUpdate.progressFraction == 1.0)
                waitForFilter()
        }
    }

    fun startLoading() {
        launch { processExpectedStock() }
    }

    override fun stop() {
        // Cancelling the processing channel ends the loop in consumeExpectedStock before the base
        // class stops.
        expectedStockChannel.cancel()
        expectedStockProcessingChannel.cancel()
        filter.stop()
        super.stop()
    }
}
