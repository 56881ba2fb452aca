/*
 * Coordinates the counting of an incoming shipment at one location by delegating reader control,
 * count state and difference-list data to injected collaborators and passing their LiveData
 * through unchanged. Finishing waits for pending observation writes, reads every stored
 * incoming-shipment observation, keeps those the filter lets through, converts each hex EPC to a
 * pure EPC URI, submits them for the location and then deletes the stored observations. stop tears
 * down the collaborators and cancels the persisted-changes channel. loadHasNoTaggedArticles must
 * complete before hasNoTaggedArticles is read.
 */
package com.galneto.retail.domain.shipments.incoming.count

import androidx.lifecycle.LiveData
import com.galneto.retail.architecture.util.Stoppable
import com.galneto.retail.domain.counting.countedstock.CountInfoModel
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countedstock.CountedStock
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.counting.differencelist.flows.DifferenceListSource
import com.galneto.retail.domain.counting.justcountedlist.JustCountedInfoModel
import com.galneto.retail.domain.counting.justcountedlist.JustCountedList
import com.galneto.retail.domain.counting.persistence.ObservationInvalidator
import com.galneto.retail.domain.counting.persistence.ObservationPersister
import com.galneto.retail.domain.counting.reader.ReaderOperator
import com.galneto.retail.domain.counting.session.CountSession
import com.galneto.retail.domain.counting.session.LimitedSession
import com.galneto.retail.domain.counting.session.ReaderSession
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.observation.ObservationRepository
import com.galneto.retail.domain.observation.model.ObservationType
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import com.galneto.retail.domain.shipments.incoming.repository.FinishedShipmentsRepository
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepository
import com.galneto.retail.domain.work.watcher.WorkProgressState
import com.galneto.retail.dravavex.domain.epc.TDT
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Session for counting an incoming shipment.
 */
class PriraLorSession(
    val locationId: String,

    private val shipmentRepository: ShipmentRepository,
    private val finishedShipmentsRepository: FinishedShipmentsRepository,
    private val observationRepository: ObservationRepository,

    private val persistedObservationChanges: Channel<CountObservationBatch>,

    private val countedStock: CountedStock,
    private val justCountedList: JustCountedList,
    private val differenceList: DifferenceList,

    private val readerOperator: ReaderOperator,
    private val observationPersister: ObservationPersister,
    private val observationInvalidator: ObservationInvalidator,
    private val filter: Filter,
    private val expectedUntaggedItemTracker: ExpectedUntaggedItemTracker,

    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,

    private val tdt: TDT,
) : CountSession, ReaderSession, LimitedSession, DifferenceListSource, Stoppable {
    /**
     * The reader is stopped before the lists and the persister it feeds are stopped; cancelling
     * the channel afterwards drops any batches still queued in it.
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
     * The notNull delegate makes any read before loadHasNoTaggedArticles has assigned a value
     * throw IllegalStateException.
     */
    private var _hasNoTaggedArticles by Delegates.notNull<Boolean>()

    val hasNoTaggedArticles: Boolean
        get() = _hasNoTaggedArticles

    override fun allowReaderInteraction() {
        readerOperator.allowReaderInteraction()
    }

    override fun disallowReaderInteraction() {
        readerOperator.disallowReaderInteraction()
    }

    /**
     * The locationId here is the caller's nullable argument, not the session's own locationId
     * property, which differenceListSnapshot uses instead.
     */
    override fun getDifferenceListInfoFlow(locationId: String?): Flow<DifferenceListInfoModel> =
        differenceList.getDifferenceListInfoFlow(locationId)

    @Throws(ShipmentException::class)
    suspend fun loadHasNoTaggedArticles() {
        // If the repository throws, the assignment does not happen, so the field keeps its
        // previous value or stays unset on the first call.
        this._hasNoTaggedArticles = shipmentRepository.selectedShipmentsContainNoTaggedArticles()
    }

    /**
     * The just-counted list is reset before the stored observations are invalidated, and only
     * observations of the incoming-shipment type are affected.
     */
    suspend fun invalidateAllObservations() {
        justCountedList.reset()
        observationInvalidator.invalidateAllObservations(ObservationType.INCOMING_SHIPMENT)
    }

    override fun stopReading() {
        readerOperator.stopReading()
    }

    val differenceListSnapshot: DifferenceListInfoModel
        get() = differenceList.getSnapshot(locationId)

    /**
     * Sends the filtered, counted EPCs to the repository and then removes the incoming shipment observations.
     */
    @Throws(ShipmentException::class)
    suspend fun finish(): LiveData<WorkProgressState> = withContext(dispatcher) {
        try {
            // Waiting for the persister to go idle lets observations that are still being written
            // appear in the read below.
            observationPersister.waitUntilIdle()

            // The result is collected with toList into a list of batches, and flatten merges them,
            // so batches of 3 and 2 observations give 5 candidates before filtering.
            val observations = observationRepository.retrieveByType(
                ObservationType.INCOMING_SHIPMENT
            ).toList().flatten().filter {
                filter.isAllowedThrough(it.epc)
            }.map {
                tdt.pureEpcUriFromHex(it.epc)
            }

            // Deletion runs only after finishCurrentReceiving returns, so if submission throws,
            // the stored observations are kept; the LiveData from finishCurrentReceiving is what
            // finish returns.
            finishedShipmentsRepository.finishCurrentReceiving(locationId, observations).also {
                observationRepository.deleteAllOfType(ObservationType.INCOMING_SHIPMENT)
            }
        } catch (e: Exception) {
            // Any exception, including one from the deletion step, is logged and rethrown as
            // ShipmentException.Failure with the original as its cause.
            Timber.e(e)
            throw ShipmentException.Failure("Unable to finish", e)
        }
    }

    val expectedStockStatus: LiveData<DifferenceList.ExpectedStockStatus>
        get() = differenceList.expectedStockStatus

    val justCountedInfo: LiveData<JustCountedInfoModel>
        get() = justCountedList.justCountedInfo

    override val countInfo: LiveData<CountInfoModel>
        get() = countedStock.countInfo

    override val showLimitReachedDialog: LiveData<Int>
        get() = readerOperator.showLimitReachedDialog

    /**
     * The tracker's getter is called again on every access of this property.
     */
    val additionalExpectedUntaggedItems: LiveData<Int>
        get() = expectedUntaggedItemTracker.getAdditionalExpectedUntaggedItems()
}
