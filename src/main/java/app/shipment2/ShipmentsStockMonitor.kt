/*
 * Runs the loading sequence for incoming shipments on a background worker. start clears the stored
 * shipments, fetches the selected ones and sends either an expected-stock or an any-stock
 * specification downstream. Processing progress becomes percentage statuses, and when it reaches
 * 1.0 (or at once for any-stock) the monitor polls the article filter until it has loaded.
 * Incoming-shipment observations are then filtered by EPC and forwarded as batches, and the
 * tagged-article check picks the final status. Each step posts a ProcessingState to loadingStatus,
 * and each handled error posts a state and stops the worker, which cancels both stock channels.
 */
package app.shipment2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import articlefilter.ArticleFilter
import articlefilter.ArticleFilter.FilterState
import app.observation2.CountObservationBatch
import com.galneto.retail.domain.observation.ObservationException
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import count.CountObservation
import app.expectedstock3.ExpectedStockListModelKt.flattenQuantities
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import observation.ObservationRepository
import rfid.Observation
import rfid.observation.ObservationType
import app.shipment.incoming.ShipmentRepository
import stock.ExpectedQuantity
import app.stockcount.StockProcessingUpdate
import app.stockcount.StockSpecification
import app.flow3.ScopedWorker
import kotlin.math.roundToInt

class ShipmentsStockMonitor(
    private val session: IncomingShipmentViewModel,
    private val shipmentsRepository: ShipmentRepository,
    private val expectedStockChannel: Channel<StockSpecification>,
    private val expectedStockProcessingChannel: ReceiveChannel<StockProcessingUpdate>,
    private val observationRepository: ObservationRepository,
    private val persistedObservationsToProcess: Channel<CountObservationBatch>,
    private val filter: ArticleFilter,
    private val expectedUntaggedItemTracker: AdditionalItemsViewModel,
    private val delayMillis: Long = 100L,
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ScopedWorker(dispatcher) {

    /**
     * Exposed read-only; setStatus casts it back and uses postValue because updates come from the
     * worker's dispatcher thread.
     */
    val loadingStatus: LiveData<ProcessingState> = MutableLiveData()

    private fun setStatus(status: ProcessingState) {
        (loadingStatus as MutableLiveData<ProcessingState>).postValue(status)
    }

    // Only reports while the worker is still active, starting the untagged item tracker first
    private fun updateLoadingStatus(status: ProcessingState) =
        if (isActive) {
            expectedUntaggedItemTracker.start()
            setStatus(status)
        } else Unit

    private suspend fun publishProgress() {
        // Loops until the processing channel is closed or cancelled; each fraction is scaled to a
        // whole percent, e.g. 0.456 becomes 46.
        for (update in expectedStockProcessingChannel) {
            setStatus(ProcessingState.ProcessingExpectedStock((update.progress * 100).roundToInt()))
            // The filter wait and observation collection run inside this loop, so later updates
            // are read only after they return.
            if (update.progress == 1.0) awaitFilterReady()
        }
    }

    private suspend fun collectObservations() {
        setStatus(ProcessingState.CollectingObservationsState)
        try {
            // Each emitted list is filtered and forwarded; refreshStockStatus runs only after the
            // collection finishes without an exception.
            observationRepository.observeByType(ObservationType.INCOMING_SHIPMENT).collect {
                filterUntagged(it)
            }
            refreshStockStatus()
        } catch (e: ObservationException) {
            setStatus(ProcessingState.PendingState.INSTANCE)
            stop()
        }
    }

    private suspend fun filterUntagged(observations: List<Observation>) {
        // Observations whose EPC the filter rejects are dropped; if none pass, nothing is sent.
        val filteredObservations = observations.filter { filter.evaluate(it.epc) }
        if (filteredObservations.isEmpty()) return
        // Suspends until the channel accepts the batch.
        persistedObservationsToProcess.send(
            CountObservationBatch(
                persistedObservations = filteredObservations.map {
                    CountObservation(it.epc, it.timestamp, it.rssi, it.type)
                }
            )
        )
    }

    private suspend fun awaitFilterReady() {
        setStatus(ProcessingState.WaitingForFilterState)
        // Polls the filter every delayMillis (100 ms by default) until it is loaded or reports an
        // error.
        while (true) {
            when (filter.state) {
                is FilterState.LoadedState -> break
                is FilterState.ErrorState -> {
                    setStatus(ProcessingState.CancelledState.INSTANCE)
                    stop(); break
                }
                // continue waiting
                else -> delay(delayMillis)
            }
        }
        // After the error path breaks out the worker is stopped, so this check keeps observation
        // collection from starting.
        if (filter.state !is FilterState.LoadedState) return
        collectObservations()
    }

    private suspend fun hasShipments() =
        shipmentsRepository.getExpectedGtinQuantities().isNotEmpty()

    private suspend fun refreshStockStatus() {
        // Must run before hasNoTaggedArticles so that check reads current data.
        session.refreshHasNoTaggedArticles()
        if (session.hasNoTaggedArticles()) {
            // UnknownState only when there are no tagged articles and the repository still has
            // expected GTIN quantities; every other case gives StartedState.
            if (hasShipments()) updateLoadingStatus(ProcessingState.UnknownState.INSTANCE)
            else updateLoadingStatus(ProcessingState.StartedState.INSTANCE)
        } else updateLoadingStatus(ProcessingState.StartedState.INSTANCE)
    }

    private suspend fun processIncomingShipment() {
        setStatus(ProcessingState.StoppedState.INSTANCE)
        try {
            shipmentsRepository.fetchSelectedShipments()
            val expectedStock = shipmentsRepository.getExpectedStock(session.locationId)
            // Falls back to AnyStock when the expected stock has no quantities or no shipments are
            // selected; no progress updates are awaited then, so the filter wait starts directly.
            if (flattenQuantities(expectedStock).isEmpty() || shipmentsRepository.countSelectedShipments() == 0) {
                expectedStockChannel.send(StockSpecification.AnyStock(session.locationId))
                awaitFilterReady()
            } else {
                // Sends the GTIN quantities with their grouping, then follows the processing
                // progress.
                expectedStockChannel.send(
                    StockSpecification.ExpectedStock(
                        expectedStock.groupingBy,
                        expectedStock.quantities.map { ExpectedQuantity(it.gtin, it.quantity) }
                    )
                )
                publishProgress()
            }
        } catch (e: ShipmentException) {
            // A ShipmentException while fetching or sending posts CompletedState and stops the
            // worker.
            setStatus(ProcessingState.CompletedState.INSTANCE)
            stop()
        }
    }

    private suspend fun syncShipments() {
        try {
            // Stored shipments are removed before each processing run; a failure here posts
            // IdleState instead.
            shipmentsRepository.deleteShipments()
            processIncomingShipment()
        } catch (e: ShipmentException) {
            setStatus(ProcessingState.IdleState.INSTANCE)
            stop()
        }
    }

    fun start() {
        setStatus(ProcessingState.PausedState.INSTANCE)
        // The status is posted before the coroutine starts the sync.
        launch { syncShipments() }
    }

    override fun stop() {
        // Cancelling both channels ends the progress loop and any pending send before the worker
        // scope is stopped.
        expectedStockChannel.cancel()
        expectedStockProcessingChannel.cancel()
        super.stop()
    }
}
