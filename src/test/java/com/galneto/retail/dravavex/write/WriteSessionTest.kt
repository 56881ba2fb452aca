/*
 * Checks that the session from WriteSessionModule writes a new EPC over a target tag through the
 * connected reader, and that after cleanup it writes nothing more. The reader is a proxy whose
 * writeEpc delegates to a simulated tag field seeded by a system property, and the connector proxy
 * serves only that reader. The property is cleared after each test.
 */
package com.galneto.retail.dravavex.write

import com.galneto.retail.architecture.util.scheduler.DefaultSchedulerProvider
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rx.Observable
import standin.TagField
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WriteSessionTest {

    /**
     * The EPCs differ only in their last digits; otherEpc shows that a neighbouring tag stays
     * untouched.
     */
    private val oldEpc = "3034257BF7194E4000001A85"
    private val otherEpc = "3034257BF7194E4000001A86"
    private val newEpc = "3034257BF7194E4000009999"

    // The connected reader writes into the simulated tag field (dravavex.simulated.tags).
    private val reader = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReader::class.java)) { _, method, args ->
        when (method.name) {
            "writeEpc" -> Observable.just(
                if (args.size == 2 && TagField.writeEpc(args[1] as String, args[0] as String)) WriteEpcResult.SUCCESS
                else WriteEpcResult.NO_LABELS
            )
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RfidReader

    /**
     * Serves only getCurrentRfidReader; any other call throws, so the test fails if the session
     * needs more.
     */
    private val connector = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderConnector::class.java)) { _, method, _ ->
        when (method.name) {
            "getCurrentRfidReader" -> Observable.just(reader)
            else -> throw UnsupportedOperationException(method.name)
        }
    } as RfidReaderConnector

    @After
    fun clearTags() {
        // Clearing the property keeps the seeded tags out of other tests.
        System.clearProperty("dravavex.simulated.tags")
    }

    @Test
    fun programsTargetTagThroughConnectedReaderUntilCleanup() {
        // Seeds two tags before the session is built.
        System.setProperty("dravavex.simulated.tags", "$oldEpc,$otherEpc")
        val session = WriteSessionModule.provideWriteSession(Observable.just(connector), DefaultSchedulerProvider())

        // single() blocks until the write emits and fails unless exactly one result arrives.
        val result = session.write(newEpc, oldEpc).toBlocking().single()

        assertEquals(WriteEpcResult.SUCCESS, result)
        assertTrue(TagField.contains(newEpc))
        assertFalse(TagField.contains(oldEpc))
        assertTrue(TagField.contains(otherEpc))

        // After cleanup the session writes nothing more.
        session.cleanup()
        // toList gathers every emission, so an empty list means the write completed without
        // emitting any result.
        assertEquals(emptyList<WriteEpcResult>(), session.write(oldEpc, otherEpc).toList().toBlocking().single())
        assertTrue(TagField.contains(otherEpc))
    }
}
