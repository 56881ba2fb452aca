package app.count.session

import com.galneto.retail.data.count.ws.messages.Ack
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class AckTracker(private val pollingInterval: Long = 500) {

    private val acks = mutableMapOf<Long, Boolean>()

    /**
     * Marks the id as pending and polls until it is acknowledged or the timeout runs out.
     * Returns true when the ack arrived in time, false otherwise.
     */
    suspend fun waitUntilClear(correlationId: Long, timeout: Long): Boolean {
            synchronized(this) { acks[correlationId] = false }
        val success = withTimeoutOrNull(timeout) {
            // Polled every pollingInterval ms, so with the default 500 a timeout under 500
            // succeeds only if the ack had already arrived.
            while (synchronized(this@AckTracker) { acks[correlationId] } == false) {
                delay(pollingInterval)
            }
            synchronized(this@AckTracker) { acks.remove(correlationId) }
            true
        } ?: synchronized(this) { acks.remove(correlationId); false }
        return success
    }

    fun onAck(message: Ack) {
        synchronized(this) {
            if (acks.containsKey(message.payload.correlationId)) acks[message.payload.correlationId] = true
        }
    }

}
