/*
 * Keeps locally seen tags in per-location maps keyed by Epc and, for each incoming count
 * observation, either folds it into a match found by the delegate or stores it as new. New tags
 * are sent on the local channel and, through coroutines launched on the delegate, on the
 * invalidation and persisted channels. Matched tags may move to another location, which sends an
 * ElroTorModel on the match channel. pruneStale is meant to be called repeatedly: each call ages
 * every entry and drops the ones past the limit.
 */
package app.observation2

import app.elrotor.ElroTorModel
import count.CountObservation
import epc.Epc
import epc.EpcTag
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.trySendBlocking

class LocalObservationTracker(
    private val delegate: ObservationMatcher,
    private val outputChannels: ObservationChannels,
) {

    /**
     * The outer key is the location id and the inner map holds one EpcTag per Epc; a dominant
     * local update clears the Epc from the buckets before reinserting it, so the move leaves one
     * entry.
     */
    val observations = ConcurrentHashMap<String, ConcurrentHashMap<Epc, EpcTag>>()

    /**
     * The tag is parsed from the hex string and rssi; the delegate's match, which carries its
     * memory kind, decides between updating an existing entry and storing a new one.
     */
    fun handleIncoming(o: CountObservation) {
        val incoming = EpcTag.parse(o.epcHex, o.rssi)
        val match = delegate.match(incoming)

        if (match != null) {
            updateExisting(o, incoming, match)
        } else {
            storeNew(o, incoming)
        }
    }

    /**
     * Buckets are scanned in the map's unspecified order and the first hit is returned as LOCAL,
     * so if an Epc sat in two buckets either location could be reported.
     */
    fun findLocal(incomingOptimizedObservation: EpcTag): ObservationMatch? {
        for ((key, bucket) in observations) {
            bucket[incomingOptimizedObservation.epc]?.let {
                return ObservationMatch(it, key, ObservationMemory.LOCAL)
            }
        }
        return null
    }

    fun hasEntries(): Boolean = observations.any { it.value.isNotEmpty() }

    fun countEntries(): Int = observations.values.sumOf { it.size }

    /**
     * Removes the Epc from every bucket rather than stopping at the first, and returns true if any
     * bucket held it.
     */
    fun removeAll(incomingOptimizedObservation: EpcTag): Boolean {
        var removed = false
        for ((_, bucket) in observations) {
            if (bucket.remove(incomingOptimizedObservation.epc) != null) {
                removed = true
            }
        }
        return removed
    }

    fun pruneStale(maxUpdates: Int) {
        var hasRemovedAtLeastOne = false
        // expireEntries sits before the || so it runs for every bucket; with the operands swapped,
        // short-circuiting would skip all buckets after the first removal.
        observations.forEach { (locationId, bucket) ->
            hasRemovedAtLeastOne = expireEntries(bucket, maxUpdates, locationId) || hasRemovedAtLeastOne
        }
        if (hasRemovedAtLeastOne) {
            Timber.i("Observation(s) got pruned because it was not received back from the server in the last $maxUpdates updates")
        }
    }

    private fun updateExisting(
        o: CountObservation,
        incoming: EpcTag,
        match: ObservationMatch,
    ) {
        val existing = match.observationValue
        val existingLocation = match.locationKey
        val source = match.memory
        val newLocation = o.locationId
        val newRssi = incoming.filterValue
        val existingRssi = existing.filterValue
        // These values are read before updateLocal, which may raise sequence, so notifyRemoved
        // compares against the sequence as it was before the update.
        val existingSeq = existing.sequence

        existing.updateLocal(o, incoming, source, existingLocation)
        existing.notifyRemoved(o, newRssi, existingRssi, existingSeq, newLocation, existingLocation)
    }

    private fun storeNew(o: CountObservation, incoming: EpcTag) {
        // start the sequence at the current filter value
        incoming.sequence = incoming.filterValue

        val bucket: ConcurrentHashMap<Epc, EpcTag> =
            getOrCreateMap(o.locationId)
        bucket[incoming.epc] = incoming

        // trySendBlocking blocks this thread until the local channel takes the tag; the three
        // later sends each run in their own coroutine, so storeNew returns without waiting and
        // their order is not fixed.
        outputChannels.localChannel.trySendBlocking(incoming)
        outputChannels.run {
            delegate.launch { invalidatedLocalChannel.send(o) }
            delegate.launch { invalidatedPersistedChannel.send(o) }
            delegate.launch { persistedChannel.send(o) }
        }
    }

    private fun expireEntries(
        bucket: ConcurrentHashMap<Epc, EpcTag>,
        maxUpdates: Int,
        locationId: String,
    ): Boolean {
        var hasRemoved = false
        // ConcurrentHashMap iteration allows removing the current key. Every pass bumps version,
        // so with maxUpdates 3 a tag at version 3 becomes 4 and is removed and reported.
        bucket.forEach { (key, tag) ->
            tag.version++
            if (tag.version > maxUpdates) {
                bucket.remove(key)
                sendExpired(tag, locationId)
                hasRemoved = true
            }
        }
        return hasRemoved
    }

    /**
     * An expired tag is reported on observationFlow only when the delegate finds no persisted
     * copy; the emitted observation reuses the tag's hex and filter value with the bucket's
     * location.
     */
    private fun sendExpired(observation: EpcTag, locationId: String) {
        if (!delegate.matches(observation, ObservationMemory.PERSISTED)) {
            outputChannels.observationFlow.trySendBlocking(
                CountObservation(
                    observation.epcHex,
                    observation.filterValue,
                    0L,
                    locationId
                )
            )
        }
    }

    private fun EpcTag.updateLocal(
        o: CountObservation,
        incoming: EpcTag,
        source: ObservationMemory,
        existingLocation: String,
    ) {
        val currentUniqueId = sequence
        // Only a LOCAL match with a higher filter value relocates: the Epc is cleared via
        // removeAll, the incoming tag is stored, and a location change sends a move request.
        // Otherwise a higher value only raises sequence. Example: sequence 40, incoming 55 from
        // LOCAL at a new location is moved and requested, while incoming 30 changes nothing.
        if (source == ObservationMemory.LOCAL && incoming.filterValue > currentUniqueId) {
            // dominant (local), overwrite
            incoming.sequence = incoming.filterValue
            removeAll(incoming)

            val target = getOrCreateMap(o.locationId)
            target[incoming.epc] = incoming

            if (o.locationId != existingLocation) {
                sendRequest(existingLocation, o.locationId, o)
            }
        } else if (incoming.filterValue > currentUniqueId) {
            // update the existing observation
            sequence = incoming.filterValue
        }
    }

    private fun EpcTag.notifyRemoved(
        o: CountObservation,
        newRssi: Short,
        existingRssi: Short,
        existingSeq: Short,
        newLocation: String,
        existingLocation: String,
    ) {
        // Example: existingSeq 40 and existingRssi 45. New 50 at another location sends both
        // invalidation and persisted; new 42 sends only the invalidation, since 42 does not exceed
        // 45.
        if (newRssi > existingSeq) {
            delegate.launch { outputChannels.invalidatedLocalChannel.send(o) }
            emitIfNewer(o, newRssi, existingRssi, newLocation, existingLocation)
        }
    }

    private fun emitIfNewer(
        o: CountObservation,
        newRssi: Short,
        existingRssi: Short,
        newLocation: String,
        existingLocation: String,
    ) {
        if (newLocation != existingLocation && newRssi > existingRssi) {
            delegate.launch { outputChannels.persistedChannel.send(o) }
        }
    }

    /**
     * Kotlin's getOrPut on a ConcurrentMap goes through putIfAbsent, so threads racing on a new
     * location all get the map that won.
     */
    private fun getOrCreateMap(locationId: String): ConcurrentHashMap<Epc, EpcTag> =
        observations.getOrPut(locationId) { ConcurrentHashMap() }

    /**
     * Launched on the delegate so the caller does not suspend while the match channel is full.
     */
    private fun sendRequest(existingLocation: String, newLocation: String, observation: CountObservation) =
        delegate.launch {
            val model = ElroTorModel(
                oldLocation = existingLocation,
                newLocation = newLocation,
                observation = observation,
            )
            outputChannels.matchChannel.send(model)
        }
}
