/*
 * Runs the loading steps of an incoming-shipment count in a fixed order: it clears old shipment
 * data, fetches expected stock and hands it to another party, waits for the filter, replays stored
 * observations through the filter, and then picks the final status. All steps run one after
 * another inside the single coroutine that startLoading launches. Each step reports progress
 * through loadingStatus. A failed step posts its own failed status and calls stop. The
 * expected-stock path needs a partner that reads expectedStockChannel and sends progress back on
 * expectedStockProcessingChannel.
 */
package com.galneto.retail.domain.shipments.incoming.count

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.differencelist.CountableLocationStock
import com.galneto.retail.domain.counting.differencelist.DifferenceListStockType
import com.galneto.retail.domain.counting.differencelist.StockProcessingUpdate
import com.galneto.retail.domain.expectedstock.model.allGtinQuantities
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.filters.Filter.LoadingState
import com.galneto.retail.domain.observation.ObservationException
import com.galneto.retail.domain.observation.ObservationRepository
import com.galneto.retail.domain.observation.model.Observation
import com.galneto.retail.domain.observation.model.ObservationType
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepository
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

class LoadingCoordinator(
    private val session: PriraLorSession,
    private val shipmentsRepository: ShipmentRepository,
    private val expectedStockChannel: Channel<DifferenceListStockType>,
    private val expectedStockProcessingChannel: ReceiveChannel<StockProcessingUpdate>,
    private val observationRepository: ObservationRepository,
    private val persistedObservationsToProcess: Channel<CountObservationBatch>,
    private val filter: Filter,
    private val expectedUntaggedItemTracker: ExpectedUntaggedItemTracker,
    private val waitForFiltersDelayMs: Long = 100L,
    dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScopedStoppable(dispatcher) {

    /**
     * Callers see read-only LiveData, and setLoadingStatus casts it back to post values. Because
     * postValue is used, updates can come from any thread, and quick successive states may merge
     * so observers see only the latest.
     */
    val loadingStatus: LiveData<LoadingStatus> = MutableLiveData()

    override fun stop() {
        // The channels are cancelled before the base stop runs, so a for-loop still reading
        // expectedStockProcessingChannel ends with a cancellation instead of waiting forever.
        expectedStockChannel.cancel()
        expectedStockProcessingChannel.cancel()
        super.stop()
    }

    fun startLoading() {
        setLoadingStatus(LoadingStatus.Loading)
        // startLoading returns right after posting Loading; the steps that follow run on the given
        // dispatcher, which defaults to Main.
        launch { deleteOldShipmentData() }
    }

    private suspend fun deleteOldShipmentData() {
        try {
            shipmentsRepository.deleteAllFullShipmentsWithContents()
            loadExpectedStock()
        } catch (e: ShipmentException) {
            setLoadingStatus(LoadingStatus.DeleteOldShipmentDataFailed)
            stop()
        }
    }

    private suspend fun loadExpectedStock() {
        setLoadingStatus(LoadingStatus.LoadingExpectedStock)
        try {
            shipmentsRepository.fetchShipmentsWithContentForCurrentlySelectedNotices()
            val expectedStock = shipmentsRepository.getTotalExpectedShipmentContent(session.locationId)

            // If nothing is expected or no shipment is selected, any stock at the session location
            // is counted instead. For example, a selected count of 0 sends AnyStock even when
            // quantities exist. No progress updates are awaited on this branch.
            if (expectedStock.allGtinQuantities().isEmpty() || shipmentsRepository.getSelectedShipmentCount() == 0) {
                expectedStockChannel.send(DifferenceListStockType.AnyStock(session.locationId))
                waitForFilters()
            } else {
                expectedStockChannel.send(
                    DifferenceListStockType.ExpectedStock(
                        expectedStock.groupingBy,
                        expectedStock.expectedStock.map { CountableLocationStock(it.locationId, it.quantities) }
                    )
                )
                processExpectedStockUpdates()
            }
        } catch (e: ShipmentException) {
            setLoadingStatus(LoadingStatus.LoadingExpectedStockFailed)
            stop()
        }
    }

    private suspend fun processExpectedStockUpdates() {
        // The loop runs until the channel is closed or cancelled, and turns each fraction into a
        // whole percentage; for example, 0.456 becomes 46.
        for (expectedStockUpdate in expectedStockProcessingChannel) {
            setLoadingStatus(
                LoadingStatus.ProcessingExpectedStock(
                    (expectedStockUpdate.progressFraction * 100).roundToInt()
                )
            )
            // The match needs a fraction exactly equal to 1.0. The remaining steps run from inside
            // this iteration, and the loop goes on reading only after they return.
            if (expectedStockUpdate.progressFraction == 1.0) {
                // We can go to the next step in loading data
                waitForFilters()
            }
        }
    }

    private suspend fun waitForFilters() {
        setLoadingStatus(LoadingStatus.LoadingFilters)

        // Polls every waitForFiltersDelayMs (default 100 ms) with no upper limit; only an Error
        // state ends the wait early.
        while (filter.loadingStatus !is LoadingState.Loaded) {
            when (filter.loadingStatus) {
                is LoadingState.Error -> {
                    setLoadingStatus(LoadingStatus.LoadingFiltersFailed)
                    stop()
                    break
                }
                else -> {
                    // Filters aren't loaded yet, wait for it to get done
                    delay(waitForFiltersDelayMs)
                    continue
                }
            }
        }

        // This tells a break caused by Error apart from a normal exit, so stored observations load
        // only once the filter has loaded.
        if (filter.loadingStatus !is LoadingState.Loaded) return

        loadPersistedObservations()
    }

    private suspend fun loadPersistedObservations() {
        setLoadingStatus(LoadingStatus.LoadingPersistedObservations)
        try {
            // Each list the flow emits is processed as it arrives, and the receive status is
            // published only after the flow completes.
            observationRepository.retrieveByType(ObservationType.INCOMING_SHIPMENT).collect {
                processObservations(it)
            }
            publishReceiveStatus()
        } catch (e: ObservationException) {
            setLoadingStatus(LoadingStatus.LoadingPersistedObservationsFailed)
            stop()
        }
    }

    private suspend fun processObservations(observations: List<Observation>) {
        val filteredObservations = observations.filter {
            filter.isAllowedThrough(it.epc)
        }

        // A batch whose observations are all rejected is not sent, so consumers never get an empty
        // CountObservationBatch.
        if (filteredObservations.isEmpty()) return

        val countObservations = filteredObservations.map {
            CountObservation(it.epc, it.rssi, it.timestamp, it.locationId)
        }
        // send suspends while the channel cannot accept the batch, which ties the loading pace to
        // the consumer.
        persistedObservationsToProcess.send(CountObservationBatch(countObservations))
    }

    private fun setLoadingStatus(newValue: LoadingStatus) {
        (loadingStatus as MutableLiveData<LoadingStatus>).postValue(newValue)
    }

    private suspend fun publishReceiveStatus() {
        // The flag must be loaded before hasNoTaggedArticles is read on the next line.
        session.loadHasNoTaggedArticles()
        if (!session.hasNoTaggedArticles) {
            startWithStatus(LoadingStatus.Done)
            return
        }

        // When the session has no tagged articles, the result is NothingToReceiveByScanning if the
        // selected shipments contain non-tagged item quantities, and Done otherwise.
        if (hasNonTaggedItems()) {
            startWithStatus(LoadingStatus.NothingToReceiveByScanning)
        } else {
            startWithStatus(LoadingStatus.Done)
        }
    }

    private fun startWithStatus(status: LoadingStatus) {
        // After cancellation, for example following stop, the tracker is not started and no status
        // is posted.
        if (!isActive) return
        expectedUntaggedItemTracker.start()
        setLoadingStatus(status)
    }

    private suspend fun hasNonTaggedItems(): Boolean {
        return shipmentsRepository.getGtinQuantitiesForNonTaggedItemsInSelectedShipments().isNotEmpty()
    }
}
