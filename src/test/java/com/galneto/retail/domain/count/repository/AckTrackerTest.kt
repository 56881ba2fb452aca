package com.galneto.retail.domain.count.repository

import com.galneto.retail.data.count.ws.messages.Ack
import com.galneto.retail.data.count.ws.messages.payloads.AckPayload
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Finish and SetFilter wait for their ack after sending; a backend on a fast link may answer first. */
class AckTrackerTest {

    @Test
    fun anAckThatArrivesBeforeTheWaitCountsAndAMissingOneTimesOut() = runBlocking {
        val tracker = AckTracker(checkDelay = 10L)
        tracker.processAck(Ack(AckPayload(7L)))
        assertTrue(tracker.blockUntilAckedWithTimeout(7L, 200L))
        assertFalse(tracker.blockUntilAckedWithTimeout(7L, 100L))
    }
}
