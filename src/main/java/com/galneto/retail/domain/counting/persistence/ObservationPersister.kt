/*
 * Buffers incoming count observations and stores them in timed batches. One coroutine drains the
 * input channel into a shared concurrent queue. Another wakes every persistBatchDelayMs, writes
 * the queued items to the repository in chunks, forwards each stored chunk downstream and then
 * removes it from the queue. Both coroutines start on construction.
 */
package com.galneto.retail.domain.counting.persistence

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.observation.ObservationRepository
import com.galneto.retail.domain.observation.model.Observation
import com.galneto.retail.domain.observation.model.ObservationType
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class ObservationPersister(
	private val observationType: ObservationType,
	private val observationsToPersist: ReceiveChannel<CountObservation>,
	private val persistedObservations: Channel<CountObservationBatch>,
	private val observationRepository: ObservationRepository,
	private val persistBatchDelayMs: Long = 500,
	dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineScopedStoppable(dispatcher) {
	
	/**
	 * Items leave this queue only after they have been persisted and forwarded.
	 */
	private val pendingObservations = ConcurrentLinkedQueue<CountObservation>()
	
	companion object {
		const val BATCH_SIZE = 500
	}
	
	init {
		startCollecting()
		startPersistLoop()
	}
	
	private fun startCollecting() {
		launch {
			for (observation in observationsToPersist) {
				pendingObservations.add(observation)
			}
		}
	}
	
	/**
	 * Each cycle launches a fresh coroutine that schedules the next one, so the loop ends once the
	 * scope is cancelled.
	 */
	private fun startPersistLoop() {
		launch {
			delay(persistBatchDelayMs)
			if (isActive) {
				persistBatches()
				startPersistLoop()
			}
		}
	}
	
	private suspend fun persistBatches() {
		// Chunks the queue's current contents, so 1200 pending items give batches of 500, 500 and
		// 200.
		pendingObservations.chunked(BATCH_SIZE).forEach { countedEpcBatch ->
			try {
				// Convert before persisting
				val observationsBatch = countedEpcBatch.map {
					Observation(
						it.epcHex,
						it.rssi,
						observationType,
						it.locationId,
						it.timestamp
					)
				}
				
				observationRepository.persist(observationsBatch)
				persistedObservations.send(CountObservationBatch(countedEpcBatch))
				pendingObservations.removeAll(countedEpcBatch)
			} catch (e: Exception) {
				Timber.e(e)
			}
		}
	}
	
	suspend fun waitUntilIdle() {
		// Polls every 100 ms and returns at once if nothing is pending.
		while (pendingObservations.isNotEmpty()) {
			delay(100)
		}
	}
}
