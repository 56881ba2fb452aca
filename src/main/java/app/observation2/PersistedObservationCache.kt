/*
 * Holds tags in per-location maps keyed by Epc and reports its matches as PERSISTED. When the
 * delegate matches an incoming observation, the tag is marked invalidated and the matched tag is
 * filed under the observation's location. An ElroTorModel goes to the match channel when that
 * location differs. Unmatched tags are stored and, while the local channel is open, forwarded to
 * it.
 */
package app.observation2

import app.elrotor.ElroTorModel
import count.CountObservation
import epc.Epc
import epc.EpcTag
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.trySendBlocking

class PersistedObservationCache(
    private val delegate: ObservationMatcher,
    private val outputChannels: ObservationChannels,
) {

    val observations = ConcurrentHashMap<String, ConcurrentHashMap<Epc, EpcTag>>()

    fun handleIncoming(o: CountObservation) {
        val incoming = EpcTag.parse(o.epcHex, o.rssi)
        val match = delegate.match(incoming)

        if (match != null) {
            storeAndForward(o, incoming, match)
        } else {
            storeNew(o, incoming)
        }
    }

    /**
     * The first bucket holding the Epc wins, in the map's unspecified iteration order.
     */
    fun findPersisted(incomingOptimizedObservation: EpcTag): ObservationMatch? {
        for ((key, bucket) in observations) {
            bucket[incomingOptimizedObservation.epc]?.let {
                return ObservationMatch(it, key, ObservationMemory.PERSISTED)
            }
        }
        return null
    }

    fun countEntries(): Int = observations.values.sumOf { it.size }

    /**
     * Removes the Epc from every bucket and returns one PERSISTED match per bucket that held it,
     * or an empty list when none did.
     */
    fun removeAndCollect(incomingOptimizedObservation: EpcTag): List<ObservationMatch> =
        observations.mapNotNull { (k, v) ->
            v
                .remove(incomingOptimizedObservation.epc)
                ?.let { ObservationMatch(it, k, ObservationMemory.PERSISTED) }
        }

    private fun storeAndForward(
        o: CountObservation,
        incoming: EpcTag,
        match: ObservationMatch,
    ) {
        delegate.markInvalidated(incoming)

        val newBucket = getOrCreateMap(o.locationId)
        val oldLocation = match.locationKey
        val key = match.observationValue.epc
        // The previously stored tag object is reused, so its sequence and version carry over; the
        // freshly parsed tag is only passed to markInvalidated.
        newBucket[key] = match.observationValue

        if (o.locationId != oldLocation) {
            sendRequest(oldLocation, o.locationId, o)
        }
    }

    private fun storeNew(o: CountObservation, incoming: EpcTag) {
        // The send is skipped once the local channel is closed; otherwise trySendBlocking blocks
        // this thread until the tag is accepted.
        if (!outputChannels.localChannel.isClosedForSend) {
            outputChannels.localChannel.trySendBlocking(incoming)
        }
        val observations: ConcurrentHashMap<Epc, EpcTag> =
            getOrCreateMap(o.locationId)
        observations[incoming.epc] = incoming
    }

    private fun getOrCreateMap(locationId: String): ConcurrentHashMap<Epc, EpcTag> =
        observations.getOrPut(locationId) { ConcurrentHashMap(20_000) }

    /**
     * Runs in a coroutine on the delegate so storeAndForward does not suspend on the match
     * channel.
     */
    private fun sendRequest(
        oldLocation: String,
        newLocation: String,
        observation: CountObservation
    ) = delegate.launch {
        val model = ElroTorModel(
            oldLocation = oldLocation,
            newLocation = newLocation,
            observation = observation,
        )
        outputChannels.matchChannel.send(model)
    }
}
