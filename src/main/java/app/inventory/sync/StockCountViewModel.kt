/*
 * Drives an offsite stock count screen by connecting the RFID reader, stored observations and the
 * count, difference and just-counted lists. Reader controls delegate to readerOperator, and each
 * screen flow is LiveData handed out by a collaborator. The useCase value selects both the
 * repository submit call and the observation type that is read or synced. stop shuts everything
 * down in a fixed order, ending with the base worker.
 */
package app.inventory.sync

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.counting.CountScope
import app.counting2.CycleCounter
import app.flow3.ScopedWorker
import app.observation2.ObservationCounter
import app.observation3.JustCountedList
import app.observations.ObservationBuffer
import app.observations.ObservationSyncer
import app.offsite3.OffsiteStockRepository
import app.rfid.filter.ArticleFilter2
import app.stockcount.DifferenceListViewModel
import app.tdt.TdtModule
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import observation.ObservationRepository
import rfid.observation.Observation2

class StockCountViewModel(
    val useCase: OffsiteUseCase,
    val locationId: String,
    private val offsiteRepository: OffsiteStockRepository,
    private val observationRepository: ObservationRepository,
    private val persistedObservationChanges: Channel<Observation2>,
    private val countedStock: ObservationCounter,
    private val justCountedList: JustCountedList,
    private val differenceList: DifferenceListViewModel,
    private val readerOperator: CycleCounter,
    private val observationPersister: ObservationBuffer,
    private val observationInvalidator: ObservationSyncer,
    private val filter: ArticleFilter2,
    private val tdt: TdtModule,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ScopedWorker(dispatcher), CountScope {
    override fun startReader() = readerOperator.resume()

    override fun stopReader() = readerOperator.pause()

    /**
     * The when covers all three OffsiteUseCase values, so it returns whichever submit result
     * matches; for example, COUNT submits a count for locationId.
     */
    suspend fun loadByUseCase() = when (useCase) {
        OffsiteUseCase.SEND -> offsiteRepository.submitOffsiteSend(locationId)
        OffsiteUseCase.COUNT -> offsiteRepository.submitOffsiteCount(locationId)
        OffsiteUseCase.RECEIVE -> offsiteRepository.submitOffsiteReceive(locationId)
    }

    override fun countedStockFlow() = countedStock.getLiveCounts()

    // Waits for pending observations to be persisted, then emits the EPC URIs counted at this location.
    fun observeCountedLists(): LiveData<List<String>> = liveData {
        try {
            val newList = mutableListOf<String>()
            // Waiting for the buffer to drain lets observations still queued for persistence reach
            // the repository before it is read.
            observationPersister.awaitQueueEmpty()
            // Each repository emission is a batch. transform flattens it into single observations,
            // which must match this location and pass the article filter before their hex EPC
            // becomes a URI.
            observationRepository.observeByType(OffsiteUseCaseMapper.instance.toOffsiteType(useCase))
                .transform { items -> items.forEach { emit(it) } }
                .filter { it.locationId == locationId }
                .filter {
                    filter.evaluate(it.epc)
                }
                .map { tdt.hexToEpcUri(it.epc) }
                .flowOn(dispatcher)
                .collect {
                    newList.add(it)
                }
            // The list is emitted once, only after the source flow completes.
            emit(newList)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    fun getDifferenceFlow() = differenceList.getStateLiveData()

    fun getJustCountedFlow() = justCountedList.getLiveData()


    override fun getReaderStatus() = readerOperator.getCountInfo()

    suspend fun invalidateObservations() {
        // The just-counted list is cleared before observations of the mapped type are synced.
        justCountedList.clear()
        observationInvalidator.syncObservations(OffsiteUseCaseMapper.instance.toOffsiteType(useCase))
    }

    override fun resetReader() = readerOperator.cancelCycleCount()

    override fun observeDifference(input: String) = differenceList.observeDifference(input)

    override fun stop() {
        // The reader stops first, then the counters, lists and persister, then the channel, and
        // super.stop runs last.
        readerOperator.stop()
        countedStock.stop()
        justCountedList.stop()
        differenceList.stop()
        observationPersister.stop()
        persistedObservationChanges.cancel()
        super.stop()
    }

}
