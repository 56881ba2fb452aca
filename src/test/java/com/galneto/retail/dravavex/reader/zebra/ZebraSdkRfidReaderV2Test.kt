/*
 * Runs ZebraSdkRfidReaderV2 end to end against simulated SDK readers, which are set up through
 * system properties and a local StoreBackend registered for the app. Each test initializes the SDK
 * module, builds the reader and runs initReader on Dispatchers.IO. It then reads identify or
 * cycleCount and cleans the reader up. tearDown clears the properties, closes the module, stops
 * the backend and resets the ApiClient instance, so each test starts from nothing shared.
 */
package com.galneto.retail.dravavex.reader.zebra

import app.rfid3.ZebraSdkRfidReaderModule
import client.ApiClient
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.reader.feedback.SearchFeedback
import com.galneto.retail.dravavex.readers.settings.RfidReaderSettingsModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storebackend.StoreBackend
import storebackend.registerApp

/**
 * The service's legacy Zebra SDK reader on the simulated SDK reader (standin.Simulated settings):
 * it connects and identifies the tags in the field. The reader settings come from the registered
 * app's settings.
 */
@RunWith(RobolectricTestRunner::class)
class ZebraSdkRfidReaderV2Test {
    /**
     * Started when the class is constructed, so each test instance gets its own backend, which
     * tearDown stops.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Collects every feedback that the reader and its SearchFeedback report, in arrival order.
     */
    private val feedbacks = mutableListOf<RfidReaderCommon.Feedback>()
    private val feedback = object : ReaderFeedback {
        override fun feedback(feedback: RfidReaderCommon.Feedback) {
            feedbacks.add(feedback)
        }
    }

    @Before
    fun setUp() {
        backend.registerApp(context)
        // These run in setUp, ahead of each test's initialize call. In the tags property, each
        // comma-separated entry is an EPC in hex followed, after the colon, by its RSSI.
        System.setProperty("dravavex.simulated.readers", "RFD4031-G10B00-E0")
        System.setProperty("dravavex.simulated.regions", "ETSI")
        System.setProperty("dravavex.simulated.scanners", "S4031")
        System.setProperty("dravavex.simulated.power", "120,200,300")
        System.setProperty("dravavex.simulated.tags", "30340BB6A8196B4000000001:-48,30983E87138A2752D67953CD:-60")
    }

    @After
    fun tearDown() {
        System.clearProperty("dravavex.simulated.readers")
        System.clearProperty("dravavex.simulated.tags")
        System.clearProperty("dravavex.simulated.regions")
        System.clearProperty("dravavex.simulated.scanners")
        System.clearProperty("dravavex.simulated.power")
        // Closing the module singleton stops its state from carrying into the next test, which
        // initializes it again.
        ZebraSdkRfidReaderModule.instance.close()
        backend.stop()
        ApiClient.setInstance(null)
    }

    @Test
    fun `the connected reader identifies the tags in the field`() = runBlocking {
        ZebraSdkRfidReaderModule.instance.initialize(context)
        val reader = ZebraSdkRfidReaderV2(
            feedback, SearchFeedback(feedback), RfidReaderSettingsModule.provideRfidReaderSettings(context),
            "NL", false, TDTModule.instance.provideTDT(), null, {}, Dispatchers.IO
        )

        // initReader runs on Dispatchers.IO instead of on the runBlocking thread.
        withContext(Dispatchers.IO) { reader.initReader() }
        // identify's flow ends by itself, so toList returns. The set ignores order and repeated
        // reads of the same tag.
        val epcs = reader.identify().toList().map { it.epcHex }.toSet()
        reader.cleanupReader()

        assertEquals(RfidReaderCommon.Type.ZebraRFD4031G1, reader.readerType)
        assertEquals(setOf("30340BB6A8196B4000000001", "30983E87138A2752D67953CD"), epcs)
    }

    @Test
    fun `a cycle count reports the tags in the field`() = runBlocking {
        ZebraSdkRfidReaderModule.instance.initialize(context)
        val reader = ZebraSdkRfidReaderV2(
            feedback, SearchFeedback(feedback), RfidReaderSettingsModule.provideRfidReaderSettings(context),
            "NL", false, TDTModule.instance.provideTDT(), null, {}, Dispatchers.IO
        )

        withContext(Dispatchers.IO) { reader.initReader() }
        // Taking only the first reported tag cancels the flow. withTimeout fails the test after 10
        // 000 ms if no tag arrives.
        val epc = withTimeout(10_000) { reader.cycleCount().first().epcHex }
        reader.cleanupReader()

        // Either simulated tag may come first, so the check is only that the EPC is one of them.
        assertTrue(epc in setOf("30340BB6A8196B4000000001", "30983E87138A2752D67953CD"))
    }
}
