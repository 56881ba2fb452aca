/*
 * Keeps persisted observations grouped by location id and EPC, and decides for each incoming
 * observation whether it is already known. processObservation builds a compact
 * CountedStockObservation and asks the delegate for a match. With a match, the delegate removes
 * matching observations and the stored observation is written back under the incoming location; a
 * location change also emits a stock movement. Without a match, the observation is announced on
 * the new-observations channel and then stored. The lookup and removal methods search only this
 * object's maps and tag their results PERSISTED.
 */
package com.galneto.retail.domain.counting.countedstock

import com.galneto.retail.domain.counting.countedstock.move.ElroTorModel
import com.galneto.retail.domain.counting.countedstock.observation.CountedStockObservation
import com.galneto.retail.domain.counting.countedstock.observation.EPC
import com.galneto.retail.domain.counting.countobservation.CountObservation
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.trySendBlocking

internal class PersistedStock(
    private val delegate: CountedStockStorageDelegate,
    private val outputChannels: OutputChannels
) {
    // Per location id, the persisted observations keyed by EPC
    internal val observationsPerLocation: ConcurrentHashMap<String, ConcurrentHashMap<EPC, CountedStockObservation>> =
        ConcurrentHashMap()

    /**
     * putIfAbsent makes threads that race on one new location share a single map; the map built by
     * the losing thread is discarded.
     */
    private fun getOrCreateLocationObservations(locationId: String): ConcurrentHashMap<EPC, CountedStockObservation> {
        return observationsPerLocation[locationId] ?: run {
            val newMap = ConcurrentHashMap<EPC, CountedStockObservation>(INITIAL_CAPACITY)
            val existing = observationsPerLocation.putIfAbsent(locationId, newMap)
            existing ?: newMap
        }
    }

    private fun replaceStoredObservation(
        incomingObservation: CountObservation,
        incomingOptimizedObservation: CountedStockObservation,
        storedObservationMatch: ObservationMatch
    ) {
        // TODO concurrency
        // unlike storeNewObservation(.), this keeps the rssi of the [storedObservation]
        delegate.removeAllMatchingObservations(incomingOptimizedObservation)
        // The stored observation is written under the location of the new read. For example, a tag
        // stored under A and read in B ends up under B, and a movement from A to B is sent.
        getOrCreateLocationObservations(incomingObservation.locationId).set(
            storedObservationMatch.observation.epc,
            storedObservationMatch.observation
        )
        if (incomingObservation.locationId != storedObservationMatch.locationId) {
            sendStockMovement(storedObservationMatch.locationId, incomingObservation.locationId, incomingObservation)
        }
    }

    private fun storeNewObservation(
        incomingObservation: CountObservation,
        incomingOptimizedObservation: CountedStockObservation
    ) {
        // Skips sending once stop() has closed the channel. trySendBlocking blocks this thread
        // while the one-slot buffer is full.
        if (!outputChannels.outgoingNewObservations.isClosedForSend) {
            outputChannels.outgoingNewObservations.trySendBlocking(incomingObservation)
        }
        getOrCreateLocationObservations(incomingObservation.locationId).set(
            incomingOptimizedObservation.epc,
            incomingOptimizedObservation
        )
    }

    /**
     * Returns the first location holding the EPC, in map iteration order, or null when no location
     * has it.
     */
    internal fun findMatchForObservation(incomingOptimizedObservation: CountedStockObservation): ObservationMatch? {
        return observationsPerLocation.asSequence()
            .mapNotNull { (locationID, observations) ->
                observations[incomingOptimizedObservation.epc]?.let {
                    ObservationMatch(
                        it,
                        locationID,
                        ObservationMemory.PERSISTED
                    )
                }
            }
            .firstOrNull()
    }

    internal fun processObservation(incomingObservation: CountObservation) {
        val incomingOptimizedObservation = CountedStockObservation.valueOf(incomingObservation.epcHex, incomingObservation.rssi)

        val storedObservationMatch: ObservationMatch? = delegate.findMatchForObservation(incomingOptimizedObservation)

        if (storedObservationMatch != null) {
            replaceStoredObservation(
                incomingObservation,
                incomingOptimizedObservation,
                storedObservationMatch
            )
        } else {
            storeNewObservation(
                incomingObservation,
                incomingOptimizedObservation
            )
        }
    }

    /**
     * Removes the EPC from every location and returns one match per location that held it, or an
     * empty list if none did.
     */
    internal fun removeMatchingObservation(incomingOptimizedObservation: CountedStockObservation): List<ObservationMatch> {
        return observationsPerLocation.entries
            .mapNotNull { (locationId, observations) ->
                observations.remove(incomingOptimizedObservation.epc)?.let {
                    ObservationMatch(
                        it,
                        locationId,
                        ObservationMemory.PERSISTED
                    )
                }
            }
    }

    /**
     * Sends from a coroutine in the delegate's scope, so the caller is not held up while the send
     * suspends on a full channel.
     */
    private fun sendStockMovement(oldLocation: String, newLocation: String, observation: CountObservation): Job = delegate.launch {
        outputChannels.outgoingStockMovements.send(ElroTorModel(oldLocation, newLocation, observation))
    }

    internal fun getTotal(): Int {
        // Counts map entries, so an EPC stored under two locations is counted twice.
        return observationsPerLocation.values.sumBy { it.size }
    }

    companion object {
        /**
         * Initial capacity of each new per-location map.
         */
        private const val INITIAL_CAPACITY = 20000
    }
}
