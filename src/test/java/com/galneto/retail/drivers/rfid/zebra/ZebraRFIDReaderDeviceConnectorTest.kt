/*
 * Checks that the Zebra connector discovers one wired reader and, once that reader is connected,
 * publishes three connected devices: the reader, its trigger and its barcode scanner. The reader
 * model, scanner and region come from system properties under the dravavex.simulated prefix. setUp
 * sets these properties before each test and tearDown clears them afterwards, so no setting
 * carries over into other test classes.
 */
package com.galneto.retail.drivers.rfid.zebra

import com.galneto.retail.hal.barcode.BarcodeScanner
import com.galneto.retail.hal.rfid.RFIDReader
import com.galneto.retail.hal.rfid.driver.Transport
import com.galneto.retail.hal.trigger.Trigger
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZebraRFIDReaderDeviceConnectorTest {

    private val settings = mapOf(
        "readers" to "RFD4031-G10B00-E0",
        "scanners" to "S19300523021",
        "regions" to "ETSI",
    )

    @Before
    fun setUp() = settings.forEach { (key, value) -> System.setProperty("dravavex.simulated.$key", value) }

    @After
    fun tearDown() = settings.keys.forEach { System.clearProperty("dravavex.simulated.$it") }

    @Test
    fun aWiredPremiumPlusReaderComesWithItsTriggerAndBarcodeScanner() = runBlocking {
        val connector = ZebraRFIDModule.createConnector(RuntimeEnvironment.getApplication())
        connector.start()
        // The timeout bounds both waits on the device flows, so a device that never appears fails
        // the test instead of hanging it.
        withTimeout(20_000) {
            // The SDK's wired reader is offered as a Zebra RFID reader on the direct transport.
            val reader = connector.getDiscoveredDevices().first { it.isNotEmpty() }.single() as RFIDReader
            assertEquals("Zebra Tech Inc" to Transport.DIRECT, reader.manufacturer to reader.transport)

            reader.connect()
            // Connecting the one reader must bring the count to three; comparing sets of classes
            // ignores the order in which they are published.
            val connected = connector.getConnectedDevices().first { it.size == 3 }
            assertEquals(
                setOf(RFIDReader::class, Trigger::class, BarcodeScanner::class),
                connected.map { it::class }.toSet()
            )
            reader.disconnect()
        }
        // stop runs after the timeout block, so the connector is stopped only after the reader has
        // been disconnected.
        connector.stop()
    }
}
