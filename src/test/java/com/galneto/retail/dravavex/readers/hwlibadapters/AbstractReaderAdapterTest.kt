/*
 * Drives ZebraAdapter through a DeviceManager whose only connector hands out a TestReaderDriver,
 * so staged power, regulation checks and inventory output can be read back from the driver.
 * connectedManager accepts a device, waits for it to be discovered, connects it, and then waits
 * until the manager reports a connected RFID reader. Only after that is any adapter built.
 */
package com.galneto.retail.dravavex.readers.hwlibadapters

import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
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
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AbstractReaderAdapterTest {

    /**
     * accept sends every device through connectReaderForOwner and always supplies the same driver
     * instance that the test inspects.
     */
    private class Connector(private val driver: TestReaderDriver) : AbstractDeviceConnector("test") {
        override fun accept(device: Any) = connectReaderForOwner(device) { driver }
    }

    /**
     * Fixed settings: moves use 0.5 of the power range, and beep, vibration, select search and
     * regulation override are all off.
     */
    private val settings = object : RfidReaderSettings {
        override fun inventoryPowerForMove() = 0.5
        override fun inventoryPowerForIncomingShipments() = 0.8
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

    private fun connectedManager(driver: TestReaderDriver): DeviceManager = runBlocking {
        val connector = Connector(driver)
        val manager = DeviceManager(setOf(connector), BluetoothDiscovery(RuntimeEnvironment.getApplication(), setOf(connector)))
        manager.accept("sled")
        // Each wait is bounded by 5000 ms. single fails unless discovery yields exactly one
        // reader.
        withTimeout(5000) { manager.discoveredRfidReaders.first { it.isNotEmpty() } }.single().connect()
        withTimeout(5000) { manager.connectedRFIDReader.first { it != null } }
        manager
    }

    private fun adapter(manager: DeviceManager, ignoreRegulation: Boolean = false) =
        ZebraAdapter(manager, null, feedback, settings, "NLD", ignoreRegulation)

    @Test
    fun aMoveInventoryStagesTheMovePowerShareOfTheReadersRange() {
        val driver = TestReaderDriver()
        // configureForInventory stages the power on the driver instead of returning it, so the
        // assertion reads driver.stagedPower.
        adapter(connectedManager(driver)).configureForInventory(RfidInventoryType.MOVE)

        // The test reader's range is 100..300; half of it for moves is 200.
        assertEquals(200, driver.stagedPower)
    }

    @Test
    fun aReaderWithoutTheStoresRegulationStartsOnlyWhenRegistrationIgnoresTheConflict() {
        val manager = connectedManager(TestReaderDriver())

        // The default driver lacks the store's regulation, so initReader throws IOException unless
        // ignoreRegulation is true. The second call, on the same manager, must complete without
        // throwing.
        assertThrows(IOException::class.java) { adapter(manager).initReader() }
        adapter(manager, ignoreRegulation = true).initReader()
    }

    @Test
    fun identifyReportsEachAnsweredEpcAsHexWithItsRssi() = runBlocking {
        val driver = TestReaderDriver(epcs = listOf(byteArrayOf(0x30, 0x14, 0x0A), byteArrayOf(0x11, 0x22)))
        // identify ends after the driver's EPCs, giving one observation per EPC in driver order.
        // Each byte becomes two uppercase hex digits, so 0x30, 0x14, 0x0A gives 30140A.
        val observations = adapter(connectedManager(driver)).identify().toList()

        assertEquals(listOf("30140A", "1122"), observations.map { it.epcHex })
        // The Zebra adapter keeps RSSI in tenths: -50 becomes -500.
        assertEquals(listOf<Short>(-500, -500), observations.map { it.rssi })
    }
}
