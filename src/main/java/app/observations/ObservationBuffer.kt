/*
 * Buffers incoming count observations in a concurrent queue and periodically writes them to the
 * repository as records tagged with one observation type. Each saved batch is announced on the
 * output channel and only then removed from the queue.
 */
package app.observations

import app.flow3.ScopedWorker
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countobservation.CountObservation
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import observation.ObservationRepository
import rfid.observation.Observation2
import rfid.observation.ObservationType
import java.util.concurrent.ConcurrentLinkedQueue

class ObservationBuffer(
  private val observationType: ObservationType,
  private val observationsToPersist: ReceiveChannel<CountObservation>,
  private val persistedObservations: Channel<CountObservationBatch>,
  private val observationRepository: ObservationRepository,
  private val flushIntervalMillis: Long = 500L,
  dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ScopedWorker(dispatcher) {
  /**
   * Filled by the draining coroutine while the flusher iterates and removes from it, so it must
   * accept concurrent access.
   */
  private val pendingQueue = ConcurrentLinkedQueue<CountObservation>()

  companion object {

  }

  init {
    // Both loops start on construction; neither waits for the other.
    drainToQueue()
    startFlushLoop()
  }

  private fun drainToQueue() {
    launch {
        for (observation in observationsToPersist) {
          pendingQueue += observation
        }
    }
  }

  // Saves queued observations in batches of 500; a failed batch is logged and stays queued
  private suspend fun flushQueue() {
    // Observations added during a flush wait for the next round. For example, 1,200 queued give
    // batches of 500, 500 and 200.
    pendingQueue.chunked(500).forEach { batch ->
      try {
        observationRepository.saveObservations(
          batch.map {
        Observation2(
            it.epcHex,
            it.rssi,
            observationType,
            it.locationId,
            it.timestamp
          )
        }
        )
        persistedObservations.send(CountObservationBatch(persistedObservations = batch))
        // Removal follows the send, so a batch stays queued until downstream receives it.
        pendingQueue.removeAll(batch)
      } catch (e: Exception) {
        Logger.d(e)
      }
    }
  }

  // --- start background flusher ---
  private fun startFlushLoop() {
    launch { 
        // Waiting comes first, so the first flush runs one interval after construction; the next
        // round launches only after this flush ends, so flushes never overlap.
        delay(flushIntervalMillis)
        if (isActive) {
          flushQueue()
          startFlushLoop()
        }
      }
  }

  suspend fun awaitQueueEmpty() {
    // Polls every 100 ms.
    while (pendingQueue.isNotEmpty()) {
      delay(100)
    }
  }
}
