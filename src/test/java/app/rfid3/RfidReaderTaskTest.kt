/*
 * Builds a full reader stack on a scripted TestReaderDriver and checks that RfidReaderTask yields
 * the driver's EPCs as a Flow. The task wraps the Rx-style reader that ZebraAdapter exposes
 * through v1(). Control runs from DeviceManager.accept, through the connector, to discovery,
 * connect and the connected-reader state, and the adapter is created only after that. Each wait
 * has a five-second timeout, so a stalled step fails instead of hanging.
 */
package app.rfid3

import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.readers.hwlibadapters.zebra.ZebraAdapter
import com.galneto.retail.hal.AbstractDeviceConnector
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.bluetooth.BluetoothDiscovery
import com.galneto.retail.hal.rfid.TestReaderDriver
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RfidReaderTaskTest {

    /**
     * Passes every accepted device to connectReaderForOwner and supplies the same scripted driver
     * for it. This turns the string handed to manager.accept into a reader that the manager can
     * discover.
     */
    private class Connector(private val driver: TestReaderDriver) : AbstractDeviceConnector("test") {
        override fun accept(device: Any) = connectReaderForOwner(device) { driver }
    }

    /**
     * Fixed answers for every setting, with beep, vibration, select search and regulation override
     * all off. The run then depends on the driver's scripted tags rather than on stored
     * preferences.
     */
    private val settings = object : RfidReaderSettings {
        override fun inventoryPowerForMove() = 1.0
        override fun inventoryPowerForIncomingShipments() = 1.0
        override fun shouldUseHighVolumeSession() = false
        override fun maxReaderPowerPercentage() = 100
        override fun maxReaderPowerChangeAllowed() = true
        override fun isDebugMode() = false
        override fun shouldSearchWithSelect() = false
        override fun shouldOverrideRegulation() = false
        override fun shouldBeep() = false
        override fun shouldVibrate() = false
    }

    /**
     * A feedback sink that discards every signal.
     */
    private val feedback = object : ReaderFeedback {
        override fun feedback(feedback: RfidReaderCommon.Feedback) = Unit
    }

    @Test
    fun theCoroutineViewOfAnRxReaderIdentifiesTheSameTags() = runBlocking {
        // Two scripted EPCs of different lengths. Each expected hex string below is its bytes in
        // order, in upper case; for example 0x30, 0x14, 0x0A gives 30140A.
        val driver = TestReaderDriver(epcs = listOf(byteArrayOf(0x30, 0x14, 0x0A), byteArrayOf(0x11, 0x22)))
        val connector = Connector(driver)
        val manager = DeviceManager(setOf(connector), BluetoothDiscovery(RuntimeEnvironment.getApplication(), setOf(connector)))
        manager.accept("sled")
        // Waits for the first non-empty discovery list and connects its reader. single throws
        // unless exactly one reader was discovered.
        withTimeout(5000) { manager.discoveredRfidReaders.first { it.isNotEmpty() } }.single().connect()
        // Blocks until the manager reports a connected reader, so the adapter built next is
        // created with the connection already in place.
        withTimeout(5000) { manager.connectedRFIDReader.first { it != null } }
        val rxReader = ZebraAdapter(manager, null, feedback, settings, "NLD", false).v1()

        val task = RfidReaderTask(rxReader)

        // toList collects until the identify flow completes, so the flow must finish after the
        // scripted tags. The timeout turns a flow that never ends into a failure.
        assertEquals(listOf("30140A", "1122"), withTimeout(5000) { task.identify().toList() }.map { it.epcHex })
        // The task hands back the same reader instance it was built on.
        assertEquals(rxReader, task.v1())
    }
}
