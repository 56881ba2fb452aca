/*
 * Keeps an in-memory stock of tag observations grouped by location and turns each incoming count
 * observation into events on the output channels. processObservation asks the delegate for an
 * existing match by EPC. A miss stores the observation and announces it as new. A hit raises the
 * stored best RSSI, or, for a local entry whose best RSSI is beaten, moves the entry to the
 * incoming location and emits a stock movement. pruneObservations ages every stored entry and
 * drops stale ones, which findMatchForObservation, hasStock and total then no longer see.
 */
package com.galneto.retail.domain.counting.countedstock

import com.galneto.retail.domain.counting.countedstock.move.ElroTorModel
import com.galneto.retail.domain.counting.countedstock.observation.CountedStockObservation
import com.galneto.retail.domain.counting.countedstock.observation.EPC
import com.galneto.retail.domain.counting.countobservation.CountObservation
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.launch
import timber.log.Timber

class LocalStock(
    private val delegate: CountedStockStorageDelegate,
    private val outputChannels: OutputChannels,
) {

    /**
     * Outer key is the location id and inner key the EPC; the move path removes an EPC from every
     * location before reinserting it, so a moved tag ends up under one location.
     */
    internal val observationsPerLocation: ConcurrentHashMap<String, ConcurrentHashMap<EPC, CountedStockObservation>> =
        ConcurrentHashMap()

    /**
     * Sends reader feedback only when the tag shows up in a different location with a stronger
     * RSSI than its last stored reading; the same location or an equal RSSI sends nothing.
     */
    private fun notifyLocationChange(
        observation: CountObservation,
        incomingObservationRssi: Short,
        storedObservationRssi: Short,
        incomingObservationLocationId: String,
        storedObservationLocationId: String,
    ) {
        val incomingObservationInAnotherLocation = incomingObservationLocationId != storedObservationLocationId
        val incomingRssiIsStronger = incomingObservationRssi > storedObservationRssi

        if (incomingObservationInAnotherLocation && incomingRssiIsStronger) {
            // The send runs in a coroutine on the delegate's scope, so this method returns without
            // waiting for channel capacity.
            delegate.launch {
                outputChannels.outgoingReaderFeedback.send(observation)
            }
        }
    }

    private fun getOrCreateLocationMap(locationId: String): ConcurrentHashMap<EPC, CountedStockObservation> =
        observationsPerLocation.getOrPut(locationId) { ConcurrentHashMap() }

    /**
     * Reports a pruned entry as an invalidated CountObservation under its former location, skipped
     * when the delegate reports it as held in persisted memory.
     */
    private fun emitInvalidatedObservation(observation: CountedStockObservation, locationId: String) {
        if (!delegate.isObservationInMemoryOfType(observation, ObservationMemory.PERSISTED)) {
            // trySendBlocking blocks the calling thread until the channel accepts the element,
            // unlike the launched sends elsewhere in this class.
            outputChannels.outgoingInvalidatedObservations.trySendBlocking(
                CountObservation(
                    observation.epcHex,
                    observation.rssi,
                    0,
                    locationId,
                )
            )
        }
    }

    private fun handleMatchedObservation(
        incomingObservation: CountObservation,
        incomingOptimizedObservation: CountedStockObservation,
        storedObservationMatch: ObservationMatch,
    ) {
        val storedObservation = storedObservationMatch.observation
        val storedObservationLocationId = storedObservationMatch.locationId
        val storedObservationMemoryLocation = storedObservationMatch.memory

        val incomingObservationLocationId = incomingObservation.locationId
        val incomingObservationRssi = incomingOptimizedObservation.rssi
        val storedObservationRssi = storedObservation.rssi
        // These values are read before updateStoredObservation runs, because that call may raise
        // storedObservation.bestRssi. For example, with a stored best of -60 and an incoming -50,
        // the best becomes -50, and reading it afterwards would make handleBestRssiImproved test
        // -50 > -50 and emit nothing.
        val storedObservationBestRssi = storedObservation.bestRssi

        updateStoredObservation(
            incomingObservation,
            incomingOptimizedObservation,
            storedObservation,
            storedObservationMemoryLocation,
            storedObservationLocationId,
        )

        handleBestRssiImproved(
            incomingObservation,
            incomingObservationRssi,
            storedObservationRssi,
            storedObservationBestRssi,
            incomingObservationLocationId,
            storedObservationLocationId
        )
    }

    private fun handleNewObservation(
        observation: CountObservation,
        incomingOptimizedObservation: CountedStockObservation
    ) {
        // Seeds bestRssi with the first reading so later comparisons in updateStoredObservation
        // have a baseline.
        incomingOptimizedObservation.bestRssi = incomingOptimizedObservation.rssi

        getOrCreateLocationMap(observation.locationId)[incomingOptimizedObservation.epc] =
            incomingOptimizedObservation

        // The new-observation channel gets the element on the calling thread; the three channels
        // below get it from separate coroutines, so their order relative to each other is not
        // fixed.
        outputChannels.outgoingNewObservations.trySendBlocking(observation)

        delegate.launch { outputChannels.outgoingAllLocalObservations.send(observation) }
        delegate.launch { outputChannels.outgoingNewLocalObservations.send(observation) }
        delegate.launch { outputChannels.outgoingReaderFeedback.send(observation) }
    }

    private fun handleBestRssiImproved(
        observation: CountObservation,
        incomingObservationRssi: Short,
        storedObservationRssi: Short,
        storedObservationBestRssi: Short,
        incomingObservationLocationId: String,
        storedObservationLocationId: String
    ) {
        // Compares against the best RSSI captured before the update, so a reading stronger than
        // all earlier ones refreshes the all-local stream, and notifyLocationChange then decides
        // on reader feedback.
        if (incomingObservationRssi > storedObservationBestRssi) {
            delegate.launch { outputChannels.outgoingAllLocalObservations.send(observation) }

            notifyLocationChange(
                observation,
                incomingObservationRssi,
                storedObservationRssi,
                incomingObservationLocationId,
                storedObservationLocationId,
            )
        }
    }

    private fun updateStoredObservation(
        incomingObservation: CountObservation,
        incomingOptimizedObservation: CountedStockObservation,
        storedObservation: CountedStockObservation,
        storedObservationMemoryLocation: ObservationMemory,
        storedObservationLocationId: String
    ) {
        // A higher Short counts as stronger; for example, -45 beats -60.
        val incomingObservedRssiHigherThanPreviousObservedBestRssi =
            incomingOptimizedObservation.rssi > storedObservation.bestRssi

        // Only local entries are replaced and moved; the incoming object takes the stored one's
        // place, so its bestRssi is set from its own rssi first.
        if (storedObservationMemoryLocation == ObservationMemory.LOCAL
            && incomingObservedRssiHigherThanPreviousObservedBestRssi
        ) {
            incomingOptimizedObservation.bestRssi = incomingOptimizedObservation.rssi

            // Removes the EPC from every location before inserting, so the tag is not left behind
            // under its old location.
            removeMatchingObservation(incomingOptimizedObservation)

            getOrCreateLocationMap(incomingObservation.locationId)[incomingOptimizedObservation.epc] =
                incomingOptimizedObservation

            // A stock movement is emitted only when the stronger reading comes from a different
            // location than the replaced entry.
            if (incomingObservation.locationId != storedObservationLocationId) {
                sendStockMovement(storedObservationLocationId, incomingObservation.locationId, incomingObservation)
            }
        } else {
            // Only persisted matches reach this branch with a stronger reading; in that case the
            // stored bestRssi is raised in place and nothing is moved.
            if (incomingObservedRssiHigherThanPreviousObservedBestRssi) {
                storedObservation.bestRssi = incomingOptimizedObservation.rssi
            }
        }
    }

    // Increments the age of every observation and drops those older than maximumAge.
    private fun ageObservations(
        observations: ConcurrentHashMap<EPC, CountedStockObservation>,
        maximumAge: Int,
        locationId: String,
    ): Boolean {
        // Removing entries inside forEach is allowed because ConcurrentHashMap iterators are
        // weakly consistent and do not throw on concurrent change.
        var removedAtLeastOne = false
        observations.entries.forEach { entry ->
            entry.value.ageCount = (entry.value.ageCount + 1).toShort()
            // For example, with maximumAge 3, an entry whose ageCount was 3 becomes 4 on this pass
            // and is removed.
            if (entry.value.ageCount > maximumAge) {
                observations.remove(entry.key)
                emitInvalidatedObservation(entry.value, locationId)
                removedAtLeastOne = true
            }
        }
        return removedAtLeastOne
    }

    /**
     * Returns the first location holding the EPC, tagged as LOCAL; if several locations hold it,
     * the map's iteration order decides which one is returned.
     */
    internal fun findMatchForObservation(incomingOptimizedObservation: CountedStockObservation): ObservationMatch? =
        observationsPerLocation.entries.firstNotNullOfOrNull { entry ->
            entry.value[incomingOptimizedObservation.epc]?.let { stockObservation ->
                ObservationMatch(stockObservation, entry.key, ObservationMemory.LOCAL)
            }
        }

    internal fun hasStock(): Boolean = observationsPerLocation.any { entry ->
        entry.value.isNotEmpty()
    }

    internal fun processObservation(incomingObservation: CountObservation) {
        val incomingOptimizedObservation =
            CountedStockObservation.valueOf(incomingObservation.epcHex, incomingObservation.rssi)

        // Matching goes through the delegate, which can return a LOCAL or a PERSISTED match, not
        // only entries from this class's own map.
        val matchingStockObservation = delegate.findMatchForObservation(incomingOptimizedObservation)

        if (matchingStockObservation != null) {
            handleMatchedObservation(incomingObservation, incomingOptimizedObservation, matchingStockObservation)
        } else {
            handleNewObservation(incomingObservation, incomingOptimizedObservation)
        }
    }

    /**
     * Ages the entries of every location in one pass and logs once if any were dropped.
     */
    internal fun pruneObservations(maximumAge: Int) {
        var isPruned = false
        this.observationsPerLocation.forEach { (locationId, observations) ->
            if (ageObservations(observations, maximumAge, locationId)) isPruned = true
        }
        if (isPruned) Timber.i("Observation(s) got pruned because it was not received back from the server in the last $maximumAge updates")
    }

    internal fun removeMatchingObservation(incomingOptimizedObservation: CountedStockObservation): Boolean {
        // Folds over all locations without stopping early, so the EPC is removed from each
        // location that holds it; returns true if at least one removal happened.
        return observationsPerLocation.entries.fold(false) { isPresent, entry ->
            val stockObservationRemoved = entry.value.remove(incomingOptimizedObservation.epc)
            if (stockObservationRemoved != null || isPresent) {
                true
            } else {
                isPresent
            }
        }
    }

    /**
     * Launched on the delegate's scope, so the movement is queued without blocking the caller.
     */
    private fun sendStockMovement(oldLocation: String, newLocation: String, observation: CountObservation) =
        delegate.launch {
            outputChannels.outgoingStockMovements.send(
                ElroTorModel(
                    oldLocation,
                    newLocation,
                    observation
                )
            )
        }

    /**
     * Sums the sizes one location map at a time, so concurrent updates can make the total a
     * momentary value.
     */
    internal val total: Int
        get() = observationsPerLocation.values.sumOf { stock ->
            stock.size
        }
}
