/*
 * Keeps a running count of observations fed by two channels. Single filtered observations go to a
 * local store, and batches add persisted observations, invalidate persisted ones and drop local
 * ones. Both stores share one delegate that looks up and removes matches across both memories.
 * Three coroutines started at construction consume the channels and periodically post a
 * per-location count summary through LiveData. Invalidated persisted observations are sent on to
 * an output channel with their location id.
 */
package com.galneto.retail.domain.counting.countedstock

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.counting.countedstock.observation.CountedStockObservation
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.session.CountSession
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * By default there is no count limit, the prune age is 5 and the refresh period is 300 ms. The
 * default dispatcher has a single thread, so the launched coroutines and the clear and prune calls
 * never run in parallel.
 */
class CountedStock(
    private val incomingFilteredObservations: ReceiveChannel<CountObservation>,
    private val incomingObservations: ReceiveChannel<CountObservationBatch>,
    val outputChannels: OutputChannels = OutputChannels(),
    private val countLimit: Int = Int.MAX_VALUE,
    private val pruneMaximumAge: Int = 5,
    private val updatePeriodMs: Long = 300L,
    dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
) : CoroutineScopedStoppable(dispatcher), CountSession {

    private val dispatcher = dispatcher

    /**
     * The delegate's context is the stock's own, so cancelling the delegate in stop cancels the
     * same job that runs the three consumer coroutines.
     */
    private val storageDelegate = object : CountedStockStorageDelegate {
        private val stockContext: CoroutineContext = this@CountedStock.coroutineContext

        override val coroutineContext: CoroutineContext
            get() = stockContext

        // A persisted match takes precedence, and the local store is searched only when the
        // persisted store has none.
        override fun findMatchForObservation(observation: CountedStockObservation) =
            persistedStock.findMatchForObservation(observation) ?: localStock.findMatchForObservation(observation)

        override fun isObservationInMemoryOfType(observation: CountedStockObservation, observationMemory: ObservationMemory) = when(observationMemory) {
            ObservationMemory.LOCAL -> localStock.findMatchForObservation(observation) != null
            ObservationMemory.PERSISTED -> persistedStock.findMatchForObservation(observation) != null
        }

        // The observation is removed from both memories, so a later lookup in either one finds
        // nothing.
        override fun removeAllMatchingObservations(observation: CountedStockObservation) {
            localStock.removeMatchingObservation(observation)
            persistedStock.removeMatchingObservation(observation)
        }
    }

    /**
     * The delegate reads these properties only when its methods are called, not while it is being
     * built.
     */
    private val localStock: LocalStock = LocalStock(storageDelegate, outputChannels)
    private val persistedStock: PersistedStock = PersistedStock(storageDelegate, outputChannels)

    private val countInfoData: MutableLiveData<CountInfoModel> = MutableLiveData(CountInfoModel(0, false, emptyMap()))
    override val countInfo: LiveData<CountInfoModel>
        get() = countInfoData

    /**
     * Initializers run in textual order, so both stores and the LiveData exist before any
     * coroutine starts.
     */
    init {
        launch { processFilteredObservations() }
        launch { processBatches() }
        launch { periodicallyUpdateCountInfo() }
    }

    private suspend fun processFilteredObservations() {
        for (observation in incomingFilteredObservations) {
            // Once the local and persisted total reaches countLimit, incoming observations are
            // still taken from the channel but ignored. For example, with a limit of 100 and a
            // total of 100, the observation is skipped.
            if (getTotalCount() < countLimit) {
                localStock.processObservation(observation)
            }
        }
    }

    /**
     * Within a batch, persisted additions run before invalidations, so an observation added and
     * invalidated in the same batch ends up removed.
     */
    private suspend fun processBatches() {
        for (batch in incomingObservations) {
            batch.persistedObservations.forEach {
                persistedStock.processObservation(it)
            }

            batch.invalidatedPersistedObservations.forEach {
                invalidatePersistedMatches(it)
            }

            batch.invalidatedLocalObservations.forEach {
                removeLocalMatch(it)
            }
        }
    }

    private fun postCountInfoIfChanged(){
        val model = getCountInfoModel()
        // Posting only on change spares observers an update every period when the counts stay the
        // same.
        if(model != countInfo.value){
            (countInfo as MutableLiveData<CountInfoModel>).postValue(model)
        }
    }

    private fun removeLocalMatch(countObservation: CountObservation) {
        val matchingObservation = CountedStockObservation.valueOf(countObservation.epcHex, countObservation.rssi)
        localStock.removeMatchingObservation(matchingObservation)
    }

    /**
     * Removes the matching persisted observations and sends them to the outgoing invalidated observations channel.
     */
    private fun invalidatePersistedMatches(countObservation: CountObservation){
        val matchingObservation = CountedStockObservation.valueOf(countObservation.epcHex, countObservation.rssi)
        // Each removed persisted entry becomes a copy of the incoming observation carrying that
        // entry's locationId, so one invalidation can emit several observations.
        val invalidatedObservations = persistedStock.removeMatchingObservation(matchingObservation).map {
            val id = it.locationId

            countObservation.copy(locationId = id)
        }

        // trySendBlocking can block the stock's thread until the channel accepts the element.
        if(invalidatedObservations.isNotEmpty() && !outputChannels.outgoingInvalidatedObservations.isClosedForSend) {
            invalidatedObservations.forEach {
                outputChannels.outgoingInvalidatedObservations.trySendBlocking(it)
            }
        }
    }

    private suspend fun periodicallyUpdateCountInfo() {
        // The loop ends only when the scope is cancelled, because delay is cancellable.
        while (true) {
            delay(updatePeriodMs)
            postCountInfoIfChanged()
        }
    }

    @VisibleForTesting
    fun getCountInfoModel(): CountInfoModel {
        val countByLocationMapping = mutableMapOf<String, Int>()
        var sumAllLocations = 0
        for ((key, observations) in persistedStock.observationsPerLocation) {
            countByLocationMapping[key] = observations.size
            sumAllLocations += observations.size
        }
        // Local counts are added to persisted counts per key. For example, persisted {A:3} plus
        // local {A:2, B:1} gives a count of 6 and {A:5, B:1}.
        for ((key, observations) in localStock.observationsPerLocation) {
            countByLocationMapping[key] = countByLocationMapping[key]?.plus(observations.size) ?: observations.size
            sumAllLocations += observations.size
        }

        return CountInfoModel(count = sumAllLocations,
                hasLocalStock = localStock.hasStock(),
                countPerLocation = countByLocationMapping)
    }

    private fun getTotalCount() = localStock.total + persistedStock.getTotal()

    /**
     * This runs the same pruning as pruneLocalObservations, but with a maximum age of 0 instead of
     * pruneMaximumAge.
     */
    suspend fun clearLocalObservations() {
        withContext(dispatcher) { localStock.pruneObservations(0) }
    }

    suspend fun pruneLocalObservations() {
        withContext(dispatcher) { localStock.pruneObservations(pruneMaximumAge) }
    }

    /**
     * The shared job is cancelled first, so no consumer writes to the output channels while they
     * are being stopped.
     */
    override fun stop() {
        storageDelegate.cancel()
        outputChannels.stop()
        super.stop()
    }
}
