/*
 * Keeps every count observation that arrives on a channel in a synchronized set held in memory.
 * Collection starts in a coroutine as soon as an instance is built, and stopping empties the set.
 */
package com.galneto.retail.domain.counting.persistence

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.counting.countobservation.CountObservation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import java.util.Collections

class InMemoryObservationStore(
    private val observationsToPersist: ReceiveChannel<CountObservation>,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineScopedStoppable(dispatcher) {

    /**
     * Being a set, an observation equal to one already held is not added again; writes come from
     * the collecting coroutine while readers may be on other threads.
     */
    val observations: MutableSet<CountObservation> = Collections.synchronizedSet(mutableSetOf())

    init {
        startCollecting()
    }

    override fun stop() {
        clear()
        super.stop()
    }

    private fun startCollecting() {
        launch {
            // The loop ends only when the channel is closed and drained, or the coroutine is
            // cancelled.
            for (observation in observationsToPersist) {
                observations += observation
            }
        }
    }

    fun clear() {
        observations.clear()
    }

    /**
     * Reads the live set, so the answer can change at once while collection is still running.
     */
    val isEmpty: Boolean
        get() = observations.isEmpty()
}
