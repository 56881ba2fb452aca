package com.galneto.retail.domain.search

import androidx.annotation.VisibleForTesting
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Keeps the observed [EpcObservation]s and emits the whole list whenever one is added.
 */
public class ObservationProcessor {
    /**
     * This flow has no replay. An emit with no collector is dropped, so late collectors see only
     * later additions.
     */
    public val observations: Flow<List<EpcObservation>> = MutableSharedFlow()

    @VisibleForTesting
    internal val observationsList = mutableListOf<EpcObservation>()

    /**
     * Adds an observation to the observation list.
     */
    public suspend fun addObservation(observation: EpcObservation) {
        // Removing first moves an equal observation to the end instead of storing it twice.
        observationsList.remove(observation)
        observationsList.add(observation)
        (observations as MutableSharedFlow<List<EpcObservation>>).emit(observationsList.toList())
    }

    public fun stop() {
        // Nothing is emitted here, so collectors keep the last list they received.
        observationsList.clear()
    }
}
