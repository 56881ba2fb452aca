/*
 * Checks how TSLAdapter derives readerType and name from the model string of a connected
 * TestReaderDriver. adapterFor connects a fresh DeviceManager for each model and waits up to 5000
 * ms for discovery and again for connection. Only then does it build the adapter, with full move
 * and shipment power in the settings.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters.tsl

import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.hal.AbstractDeviceConnector
import com.galneto.retail.hal.DeviceManager
import com.galneto.retail.hal.bluetooth.BluetoothDiscovery
import com.galneto.retail.hal.rfid.TestReaderDriver
import kotlinx.coroutines.flow.first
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
class TSLAdapterTest {

    /**
     * Every accepted device yields the same driver, so the adapter sees the model that adapterFor
     * set.
     */
    private class Connector(private val driver: TestReaderDriver) : AbstractDeviceConnector("test") {
        override fun accept(device: Any) = connectReaderForOwner(device) { driver }
    }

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

    private val feedback = object : ReaderFeedback {
        override fun feedback(feedback: RfidReaderCommon.Feedback) = Unit
    }

    /**
     * Each call builds its own connector and manager, so the two models in the test never share a
     * connection.
     */
    private fun adapterFor(model: String): TSLAdapter = runBlocking {
        val connector = Connector(TestReaderDriver(model = model))
        val manager = DeviceManager(setOf(connector), BluetoothDiscovery(RuntimeEnvironment.getApplication(), setOf(connector)))
        manager.accept("sled")
        withTimeout(5000) { manager.discoveredRfidReaders.first { it.isNotEmpty() } }.single().connect()
        withTimeout(5000) { manager.connectedRFIDReader.first { it != null } }
        TSLAdapter(manager, null, feedback, settings, "NLD", false)
    }

    @Test
    fun onlyA1128ModelIsATsl1128AndItIsNamedByItsModelAndReaderNumber() {
        val tsl = adapterFor("1128-BT")
        assertEquals(RfidReaderCommon.Type.TSL1128, tsl.readerType)
        // The name is the model prefix 1128, a space, and the adapter's readerNumber.
        assertEquals("1128 ${tsl.readerNumber}", tsl.name)

        // A 2173 model still connects, but it is not classified as a TSL1128, so it reports
        // NoReader.
        assertEquals(RfidReaderCommon.Type.NoReader, adapterFor("2173-BT").readerType)
    }
}
