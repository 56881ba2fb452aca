/*
 * Ties one offsite counting session, fixed to a use case and a location, to the counting
 * components it is given: counted stock, just-counted list, difference list, reader operator,
 * persister and invalidator. Most reads and reader calls pass straight through to those
 * components, while finish picks the offsite repository call that matches the use case.
 * currentObservations reads the stored observations of the use case's type, keeps those for this
 * location that pass the filter, and returns them as EPC URIs. stop shuts down each component and
 * the persisted-change channel before the base scope.
 */
package com.galneto.retail.domain.offsite

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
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
import com.galneto.retail.domain.offsite.repository.OffsiteRepository
import com.galneto.retail.domain.work.watcher.WorkProgressState
import com.galneto.retail.dravavex.domain.epc.TDT
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import timber.log.Timber

class OffsiteSession constructor(
    val useCase: UseCase,
    val locationId: String,
    private val offsiteRepository: OffsiteRepository,
    private val observationRepository: ObservationRepository,
    private val persistedObservationChanges: Channel<CountObservationBatch>,
    private val countedStock: CountedStock,
    private val justCountedList: JustCountedList,
    private val differenceList: DifferenceList,
    private val readerOperator: ReaderOperator,
    private val observationPersister: ObservationPersister,
    private val observationInvalidator: ObservationInvalidator,
    internal val filter: Filter,
    internal val tdt: TDT,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : CoroutineScopedStoppable(dispatcher), CountSession, ReaderSession, LimitedSession,
    DifferenceListSource {

    /**
     * The when covers every UseCase value, so adding a new use case makes this stop compiling
     * until it is given a repository call.
     */
    suspend fun finish(): LiveData<WorkProgressState> {
        return when (useCase) {
            UseCase.SEND -> offsiteRepository.sendToOffsite(locationId)
            UseCase.COUNT -> offsiteRepository.captureCount(locationId)
            UseCase.RECEIVE -> offsiteRepository.receiveFromOffsite(locationId)
        }
    }

    /**
     * The just-counted list is reset before the stored observations of the use case's type are
     * invalidated.
     */
    suspend fun invalidateObservations() {
        justCountedList.reset()
        observationInvalidator.invalidateAllObservations(
            UseCaseMapper.getObservationTypeFor(
                useCase
            )
        )
    }

    /**
     * Each component is stopped and the change channel is cancelled before the base class stops
     * its own scope.
     */
    override fun stop() {
        readerOperator.stop()
        countedStock.stop()
        justCountedList.stop()
        differenceList.stop()
        observationPersister.stop()
        persistedObservationChanges.cancel()
        super.stop()
    }

    override fun allowReaderInteraction() {
        readerOperator.allowReaderInteraction()
    }

    override fun disallowReaderInteraction() {
        readerOperator.disallowReaderInteraction()
    }

    override val countInfo: LiveData<CountInfoModel>
        get() = countedStock.countInfo

    val currentObservations: LiveData<List<String>>
        get() = liveData {
            try {
                val result = mutableListOf<String>();
                // The query waits until the persister reports idle.
                observationPersister.waitUntilIdle()
                observationRepository.retrieveByType(
                    UseCaseMapper.getObservationTypeFor(
                        useCase
                    )
                ).transform{
                        // Each emitted batch is flattened into single observations so the filters
                        // below act on one observation at a time.
                        observations ->  for (observation in observations) emit(observation)
                }.filter{
                    it.locationId == locationId
                }.filter { filter.isAllowedThrough(it.epc) }.map {
                    tdt.pureEpcUriFromHex(it.epc)
                }.flowOn(
                    dispatcher
                ).collect {
                    result.add(it)
                }

                // The list is emitted once, and only after the repository flow completes, so an
                // endless source never emits.
                emit(result)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

    /**
     * The locationId given here is passed on as is and is not tied to the session's own
     * locationId.
     */
    override fun getDifferenceListInfoFlow(locationId: String?): Flow<DifferenceListInfoModel> {
        return differenceList.getDifferenceListInfoFlow(locationId)
    }

    val expectedStockStatus: LiveData<DifferenceList.ExpectedStockStatus>
        get() = differenceList.expectedStockStatus

    val justCountedInfo: LiveData<JustCountedInfoModel>
        get() = justCountedList.justCountedInfo

    override val showLimitReachedDialog: LiveData<Int>
        get() = readerOperator.showLimitReachedDialog

    override fun stopReading() {
        readerOperator.stopReading()
    }
}
