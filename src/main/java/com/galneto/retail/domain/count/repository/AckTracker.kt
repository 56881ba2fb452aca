package com.galneto.retail.domain.count.repository

import com.galneto.retail.data.count.ws.messages.Ack
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class AckTracker(private val checkDelay: Long = 500L) {
    private val acks = mutableMapOf<Long, Boolean>()

    /**
     * Marks h as pending, then polls every checkDelay ms until processAck sets it true; returns
     * false if timeoutAfterMs elapses first. The message is sent before this is called, so an ack
     * that already arrived counts.
     */
    suspend fun blockUntilAckedWithTimeout(h: Long, timeoutAfterMs: Long): Boolean {
        synchronized(this) {
            if (acks.remove(h) == true) return true
            acks[h] = false
        }
        val result = withTimeoutOrNull(timeoutAfterMs) {
            while (synchronized(this@AckTracker) { acks[h] } == false) {
                delay(checkDelay)
            }
            synchronized(this@AckTracker) {
                acks.remove(h)
            }

            true
        }

        return result ?: synchronized(this) { acks.remove(h); false }
    }

    fun processAck(message: Ack) {
        synchronized(this@AckTracker) {
            acks[message.payload.correlationId] = true
        }
    }
}
