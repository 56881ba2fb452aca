/*
 * Presents one incoming-shipment count to the UI and finishes it. Most properties pass through
 * LiveData or state from the counter, cycle counter, difference list and additional-items tracker,
 * and the reader controls forward to the cycle counter. canAddItems combines the expected
 * quantities, the additional-items count and the difference summary into one capacity check.
 * saveIncomingShipments drains the observation buffer, sends the filtered EPCs as URIs, and
 * deletes the stored observations. stop tears the shared components down and cancels the shared
 * persisted-changes channel.
 */
package app.shipment2

import androidx.lifecycle.LiveData
import app.counting.CountScope
import app.counting2.CycleCounter
import app.observation2.ObservationCounter
import app.observation3.JustCountedList
import app.observations.ObservationBuffer
import app.observations.ObservationSyncer
import app.rfid.filter.ArticleFilter2
import app.shipment.incoming.IncomingShipmentSender
import app.shipment.incoming.ShipmentRepository
import app.stockcount.DifferenceListInfoModel
import app.stockcount.DifferenceListViewModel
import app.tdt.TdtModule
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toCollection
import kotlinx.coroutines.withContext
import logging.Logger
import observation.ObservationRepository
import rfid.observation.ObservationType
import kotlin.properties.Delegates

class IncomingShipmentViewModel(val locationId: String,
                                private val shipmentRepository: ShipmentRepository,
                                private val finishedShipmentsRepository: IncomingShipmentSender,
                                private val observationRepository: ObservationRepository,
                                private val persistedObservationChanges: Channel<Int>,
                                private val countedStock: ObservationCounter,
                                private val justCountedList: JustCountedList,
                                private val differenceList: DifferenceListViewModel,
                                private val readerOperator: CycleCounter,
                                private val observationPersister: ObservationBuffer,
                                private val observationInvalidator: ObservationSyncer,
                                private val filter: ArticleFilter2,
                                private val expectedUntaggedItemTracker: AdditionalItemsViewModel,
                                private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
                                private val tdt: TdtModule) : CountScope, Stoppable {
    /**
     * Uses the notNull delegate, so calling hasNoTaggedArticles before refreshHasNoTaggedArticles
     * throws IllegalStateException. It holds whatever hasRefillQuantities returned.
     */
    private var _hasNoTaggedArticles: Boolean by Delegates.notNull()

    val justCountedLiveData: LiveData<List<BasicArticle>>
        get() = justCountedList.liveData

    fun getLocationId() = locationId

    override val readerLiveData: LiveData<CountInfo>
        get() = readerOperator.countInfo

    val expectedUntaggedLiveData: LiveData<Int>
        get() = expectedUntaggedItemTracker.additionalItemsCount

    override val countedStockLiveData: LiveData<List<Triple<WrappedArticle, String, Int>>>
        get() = countedStock.liveCounts

    val differenceLiveData: LiveData<DifferenceList2>
        get() = differenceList.stateLiveData

    /**
     * Recomputed from the difference list on every access, so two reads may differ.
     */
    val differenceSummary: DifferenceListInfoModel
        get() = differenceList.buildStockState(locationId)

    fun hasNoTaggedArticles(): Boolean {
        return _hasNoTaggedArticles
    }

    suspend fun invalidateObservations() {
        justCountedList.reset()
        observationInvalidator.invalidate(ObservationType.INCOMING_SHIPMENT)
    }

    suspend fun refreshHasNoTaggedArticles() : Unit {
        _hasNoTaggedArticles = shipmentRepository.hasRefillQuantities()
    }

    /**
     * A missing tracker value counts as 0. Worked example: expected quantities summing to 10 with
     * 4 additional items give missingQuantity 6. A summary with count 20 and extraCount 5 then
     * leaves 20 - 5 - 6 = 9, so the method returns true for any quantity up to 9.
     */
    suspend fun canAddItems(quantity: Int) : Boolean {
        val expectedQuantity = shipmentRepository.getExpectedGtinQuantities().sumBy { it.quantity }
        val additionalItemsCount = expectedUntaggedLiveData.value ?: 0
        val missingQuantity = expectedQuantity - additionalItemsCount
        val summary = differenceSummary
        return summary.count - summary.extraCount - missingQuantity >= quantity
    }

    override fun startReader() {
        readerOperator.cancelCycleCount()
    }

    override fun pauseReader() {
        readerOperator.pause()
    }

    override fun resumeReader() {
        readerOperator.resume()
    }

    /**
     * Runs on the injected dispatcher. It waits for the buffer's queue to empty so that pending
     * observations are included before reading. The observation flow is collected until it
     * completes, then flattened and kept only where the filter accepts the EPC, and each hex EPC
     * is converted to a URI before sending. Stored observations are deleted only after the send
     * returns. Any exception is logged and rethrown as ShipmentException.Failure with the original
     * as cause, and in that case nothing is deleted.
     */
    suspend fun saveIncomingShipments(): LiveData<Result<Unit, ShipmentException>> = withContext(dispatcher) {
        try {
            observationPersister.awaitQueueEmpty()
            val epcHexs = observationRepository.observeByType(ObservationType.INCOMING_SHIPMENT).toCollection(ArrayList()).flatten().filter { filter.evaluate(it.epc) }.map { it.epc }
            val epcUris = epcHexs.map { tdt.hexToEpcUri(it) }
            val finishResult = finishedShipmentsRepository.sendGalteRia(getLocationId(), epcUris)
            observationRepository.deleteByType(ObservationType.INCOMING_SHIPMENT)
            return@withContext finishResult
        } catch (e: Exception) {
            Logger.d(e)
            throw ShipmentException.Failure("Unable to finish", e)
        }
    }

    /**
     * Cancelling persistedObservationChanges also affects the buffer, syncer and monitor, because
     * module wiring gives them the same channel instance.
     */
    override fun stop() {
        readerOperator.stop()
        countedStock.stop()
        justCountedList.stop()
        differenceList.stop()
        observationPersister.stop()
        persistedObservationChanges.cancel()
        expectedUntaggedItemTracker.stop()
    }

    /**
     * Delegates to the difference list, which returns the same kind of flow the module uses to
     * build the additional-items tracker.
     */
    override fun findDifference(observation: String): Flow<DifferenceList2?> {
        return differenceList.findDifference(observation)
    }
}
