/*
 * Counts tag observations arriving on two channels and publishes per-location totals as LiveData.
 * Construction launches three coroutines on the worker's scope. One feeds filtered observations
 * into a local tracker. One applies change batches: it adds persisted entries, removes invalidated
 * ones, and forwards each invalidated persisted observation to the output channel once per matched
 * location. One posts a fresh snapshot on a fixed interval. Both stores share one matcher that
 * looks up and invalidates entries across them.
 */
package app.observation2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.flow3.ScopedWorker
import count.CountObservation
import epc.EpcTag
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.ReceiveChannel as A_2
import kotlinx.coroutines.channels.trySendBlocking
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

class ObservationCounter(
    private val incomingFilteredObservations: A_2<CountObservation>,
    private val incomingObservations: A_2<ObservationChanges>,
    val outputChannels: ObservationChannels = ObservationChannels(),
    private val maxPendingCount: Int = Int.MAX_VALUE,
    private val limit: Int = 5,
    private val delayMillis: Long = 300,
    dispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
) : ScopedWorker(dispatcher) {

    /**
     * Kept so that resetStore and applyLimit run on the same dispatcher as the loops; with the
     * default single-thread executor this serializes all store mutation.
     */
    private val dispatcher4 = dispatcher

    private val observationListener = object : ObservationMatcher {
        // Shares the counter's context, so cancelling this matcher in stop cancels the counter's
        // job and with it every coroutine launched in init.
        override val coroutineContext: CoroutineContext = this@ObservationCounter.coroutineContext
        // Returns false only when the chosen memory holds no match for the tag; otherwise true.
        override fun matches(observation: EpcTag, observationMemory: ObservationMemory): Boolean {
            when (observationMemory) {
                ObservationMemory.LOCAL -> {
                    if (localStore.findLocal(observation) == null) {
                        return false
                    }
                }
                ObservationMemory.PERSISTED -> {
                    if (persistedStore.findPersisted(observation) == null) {
                        return false
                    }
                }
            }
            return true
        }

        override fun markInvalidated(observation: EpcTag) {
            localStore.removeAll(observation)
            persistedStore.removeAndCollect(observation)
        }

        override fun match(observation: EpcTag): ObservationMatch? {
            // Persisted entries take priority; the local tracker is consulted only when the
            // persisted cache has none.
            return persistedStore.findPersisted(observation) ?: localStore.findLocal(observation)
        }
    }

    private val localStore: LocalObservationTracker
    private val persistedStore: PersistedObservationCache
    /**
     * Declared before init, so it is already set when the publishing loop starts.
     */
    override val liveCounts: LiveData<CountInfoModel> = MutableLiveData(CountInfoModel(0, false, emptyMap()))


    /**
     * The stores must be assigned before the loops are launched, because each loop uses them.
     */
    init {
        localStore = LocalObservationTracker(observationListener, outputChannels)
        persistedStore = PersistedObservationCache(observationListener, outputChannels)
        launch { processFilteredObservations() }
        launch { processObservations() }
        launch { delayAndPublish() }
    }

    private fun pendingCount(): Int {
        return localStore.countEntries() + persistedStore.countEntries()
    }

    private fun publishCounts() {
        val counts = snapshotCounts()
        // Skips posting when the snapshot equals the current value; postValue may be called from
        // the worker thread.
        if (counts != liveCounts.value) {
            (liveCounts as MutableLiveData<CountInfoModel>).postValue(counts)
        }
    }

    private suspend fun processFilteredObservations() {
        for (filteredObservation in incomingFilteredObservations) {
            // Observations arriving while the pending total is at or above maxPendingCount are
            // dropped, not queued.
            if (pendingCount() < maxPendingCount) {
                localStore.handleIncoming(filteredObservation)
            }
        }
    }

    private suspend fun processObservations() {
        // Within one batch the steps run in a fixed order: add persisted, then emit invalidated
        // persisted, then remove invalidated local.
        for (observation in incomingObservations) {
            observation.persistedObservations.forEach { persistedObservation ->
                persistedStore.handleIncoming(persistedObservation)
            }
            observation.invalidatedPersistedObservations.forEach { invalidatedPersisted ->
                emitPersisted(invalidatedPersisted)
            }
            observation.invalidatedLocalObservations.forEach { invalidatedLocal ->
                storeLocal(invalidatedLocal)
            }
        }
    }

    private fun storeLocal(observation: CountObservation) {
        // An observation whose hex can't be parsed is skipped, and the loop goes on.
        val epcTag = EpcTag.parse(observation.epcHex, observation.rssi) ?: return
        localStore.removeAll(epcTag)
    }

    private fun emitPersisted(observation: CountObservation) {
        val epcTag = EpcTag.parse(observation.epcHex, observation.rssi) ?: return
        val matches = persistedStore.removeAndCollect(epcTag)
        // Example: a tag matched at locations A and B yields two copies, one with locationId A and
        // one with B.
        val countObservations = matches.map { match ->
            observation.copy(locationId = match.locationKey)
        }
        if (countObservations.isNotEmpty() && !outputChannels.observationFlow.isClosedForSend) {
            for (countObservation in countObservations) {
                // This call blocks the worker thread while the channel is full.
                outputChannels.observationFlow.trySendBlocking(countObservation)
            }
        }
    }

    suspend fun resetStore() {
        withContext(dispatcher4) {
            // Passes zero to pruneStale, whereas applyLimit passes limit (default 5).
            localStore.pruneStale(0)
        }
    }

    suspend fun applyLimit() {
        withContext(dispatcher4) {
            localStore.pruneStale(limit)
        }
    }

    override fun stop() {
        // Cancelling first stops the loops before the output channels are closed under them.
        observationListener.cancel()
        outputChannels.closeChannels()
        super.stop()
    }

    // Publishes the counts every delayMillis for as long as the scope runs.
    private suspend fun delayAndPublish() {
        while (true) {
            // delay throws on cancellation, which is the only way this loop ends.
            delay(delayMillis)
            publishCounts()
        }
    }

    fun snapshotCounts(): CountInfoModel {
        // Example: persisted A has 3 and local A has 2, giving A=5 and total 5; insertion order
        // lists persisted locations first.
        val counts = LinkedHashMap<String, Int>()
        var total = 0
        persistedStore.observations.forEach { (location, locationStore) ->
            val size = locationStore.size
            counts[location] = size
            total += size
        }
        localStore.observations.forEach { (location, locationStore) ->
            val add = locationStore.size
            counts[location] = counts.getOrDefault(location, 0) + add
            total += add
        }
        // The has-entries flag reflects only the local tracker.
        return CountInfoModel(total, localStore.hasEntries(), counts)
    }
}
