package app.teamcount

import com.galneto.retail.data.count.ws.messages.Reset
import com.galneto.retail.data.count.ws.messages.payloads.CountDeltaPayload
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class ResetScheduler(
    private val sendReset: (Reset) -> Unit,
    private val delayMillis: Long = 500L,
) {
    private val resetRequested = AtomicBoolean(false)
    private val removalDetected = AtomicBoolean(false)

    fun onCountDelta(currentDelta: CountDeltaPayload) {
        val removal = currentDelta.locationDeltas.any {
            it.countLocationId == "REMOVED"
        }
        if (removal) removalDetected.set(true)
    }

    fun requestReset() {
        resetRequested.set(true)
    }

    /**
     * Waits for a reset request and sends the reset, then waits until a removal
     * has been seen and another reset has been requested, all within [timeoutMillis].
     */
    suspend fun scheduleReset(reset: Reset, timeoutMillis: Long) {
        // Clears flags from earlier runs so stale signals cannot end either wait early.
        resetRequested.set(false)
        removalDetected.set(false)
        // On timeout this returns normally, whether or not the reset was sent.
        return withTimeoutOrNull(timeoutMillis) {
            while (!resetRequested.get()) delay(delayMillis)
            sendReset(reset)
            // A fresh request is needed after sending; the one that triggered this reset does not
            // count.
            resetRequested.set(false)
            while (!removalDetected.get() || !resetRequested.get()) delay(delayMillis)
        } ?: Unit
    }
}
