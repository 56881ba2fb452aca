package com.galneto.retail.domain.count.teamcount

import com.galneto.retail.data.count.ws.messages.Reset
import com.galneto.retail.data.count.ws.messages.payloads.CountDeltaPayload

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class ResetDelegate(
    private val sendReset: (Reset) -> Unit,
    private val checkDelayMs: Long = 500L
) {

    private var deltasCaughtUp = AtomicBoolean(false)

    private var removedLocationSeen = AtomicBoolean(false)

    fun handleNewCurrentDelta(currentDelta: CountDeltaPayload) {
        // The reset wait needs this flag; only a "REMOVED" location delta sets it.
        if (currentDelta.locationDeltas.any { it.countLocationId == "REMOVED" }) {
            removedLocationSeen.set(true)
        }
    }

    suspend fun resetBlockingWithTimeout(
        reset: Reset,
        timeoutAfterMs: Long
    ) {
        // Cleared first so signals from before this call cannot end either wait.
        deltasCaughtUp.set(false)
        removedLocationSeen.set(false)

        // On timeout the wait ends without error, possibly before the reset was sent.
        withTimeoutOrNull(timeoutAfterMs) {
            // Wait until the deltas have caught up before sending the reset
            while (!deltasCaughtUp.get()) {
                delay(checkDelayMs)
            }

            // Send the reset, then wait until a removed location was seen and the deltas caught up again
            sendReset(reset)
            // Only a catch-up after the reset counts.
            deltasCaughtUp.set(false)
            while (!(removedLocationSeen.get() && deltasCaughtUp.get())) {
                delay(checkDelayMs)
            }
        }
    }

    fun onDeltasCaughtUp() {
        deltasCaughtUp.set(true)
    }
}
