package com.galneto.retail.domain.counting.countedstock

import com.galneto.retail.domain.counting.countedstock.observation.CountedStockObservation
import kotlinx.coroutines.CoroutineScope

/**
 * Lets local and persisted stock look up and remove matches in each other's memory, running in the
 * owning stock's coroutine context.
 */
interface CountedStockStorageDelegate : CoroutineScope{

    /**
     * Try find matching observation in storage.
     */
    fun findMatchForObservation(observation: CountedStockObservation): ObservationMatch?
    fun isObservationInMemoryOfType(observation: CountedStockObservation,
                                    observationMemory: ObservationMemory): Boolean

    /**
     * Removes all matching observations across local and persisted memory.
     */
    fun removeAllMatchingObservations(observation: CountedStockObservation)
}
