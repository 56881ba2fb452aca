/*
 * Gives read access by location to the observation queues, backed by the map it was constructed
 * with.
 */
package com.galneto.retail.domain.counting.justcountedlist

import com.galneto.retail.domain.counting.countobservation.CountObservation
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

class JustCountedInfoModel internal constructor(
    private val observationsPerLocation: ConcurrentHashMap<String, ConcurrentLinkedQueue<CountObservation>>
) {
    /**
     * Returns null for a location with no queue; otherwise returns the same queue the list keeps
     * changing.
     */
    fun observationsForLocation(locationId: String): ConcurrentLinkedQueue<CountObservation>? {
        return observationsPerLocation[locationId]
    }
}
