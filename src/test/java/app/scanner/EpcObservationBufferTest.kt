/*
 * Checks that each list EpcObservationBuffer emits on flow is a snapshot. A later publish must not
 * change a list that a subscriber already holds.
 */
package app.scanner

import com.galneto.retail.dravavex.devices.domain.EpcObservation
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A subscriber reads the observations it was given while the reader goes on publishing. */
class EpcObservationBufferTest {

    @Test
    fun `a published list stays as it was sent when more is published`() = runBlocking {
        val buffer = EpcObservationBuffer()
        // UNDISPATCHED starts collecting at once, up to its first suspension, so the subscriber is
        // already waiting when the first publish happens.
        val first = async(start = CoroutineStart.UNDISPATCHED) { buffer.flow.first() }
        buffer.publish(EpcObservation("30347AD2E40002C0000003E9"))
        val sent = first.await()
        // Published after the first list was received. If the buffer reused one mutable list, sent
        // would now hold two EPCs.
        buffer.publish(EpcObservation("E28011600000000000000001"))
        assertEquals(listOf("30347AD2E40002C0000003E9"), sent.map { it.epcHex })
    }
}
