/*
 * Runs a count inventory through BluebirdRfidReaderV2Factory against a reader and three tags set
 * by system properties. It checks which tags the cycle count yields, with their RSSI and without
 * the PC word. It also checks that the reader reports exactly a connect followed by a disconnect
 * to its feedback. Settings come from a dynamic proxy that answers two methods and throws for any
 * other, so any unexpected settings read fails the test.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.Feedback
import com.galneto.retail.dravavex.reader.feedback.SearchFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BluebirdRfidReaderV2Test {

    @Test
    fun aCycleCountOnTheSledGivesItsArticleTagsWithoutThePcWord() = runBlocking {
        System.setProperty("dravavex.simulated.readers", "RFR901")
        System.setProperty("dravavex.simulated.tags", "3034257BF400B7800004CB2F:-45,E28011606000020400000A01:-61,3034257BF400B7800004CB30:-50")
        val context = RuntimeEnvironment.getApplication()
        // Collects every feedback event in order, so the final assertion sees the exact sequence.
        val given = mutableListOf<Feedback>()
        val feedback = object : ReaderFeedback {
            override fun feedback(feedback: Feedback) {
                given += feedback
            }
        }
        // A high-volume session at 90 % power for counts; no other setting is read here.
        val settings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RfidReaderSettings::class.java)) { _, method, _ ->
            when (method.name) {
                "maxReaderPowerPercentage" -> 90
                "shouldUseHighVolumeSession" -> true
                else -> throw UnsupportedOperationException(method.name)
            }
        } as RfidReaderSettings
        // SearchFeedback wraps the same collector, so any search feedback would also be recorded
        // in given.
        val reader = BluebirdRfidReaderV2Factory.create(context, feedback, SearchFeedback(feedback), settings, "ETSI", true)

        withTimeout(20_000) {
            // The stand-in sled lists no regulation; for a registration the conflict is only logged.
            reader.initReader()
            reader.configureForInventory(RfidInventoryType.COUNT)
            // The tag without a GTIN is dropped; the others keep their order and RSSI.
            val observations = reader.v1().v2().cycleCount().take(2).toList()
            assertEquals(listOf("3034257BF400B7800004CB2F" to (-45).toShort(), "3034257BF400B7800004CB30" to (-50).toShort()),
                observations.map { it.epcHex to it.rssi })
        }
        // cleanupReader runs before the feedback check, which expects the Disconnect that the
        // cleanup produces.
        reader.cleanupReader()
        System.clearProperty("dravavex.simulated.tags")
        System.clearProperty("dravavex.simulated.readers")
        // Connect followed by Disconnect must be the only feedback, so the inventory itself gave
        // none.
        assertEquals(listOf(Feedback.Connect, Feedback.Disconnect), given)
    }
}
