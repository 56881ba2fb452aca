/*
 * Checks that DeviceManager keeps one reader per owner. Offering the same device twice leads to
 * one driver creation and one discovered reader. The manager's connectedRFIDReader stays null
 * until that reader's connect is called, and then it reports that reader.
 */
package com.galneto.retail.hal

import com.galneto.retail.hal.bluetooth.BluetoothDiscovery
import com.galneto.retail.hal.rfid.TestReaderDriver
import com.galneto.retail.hal.rfid.driver.RFIDReaderDeviceDriver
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
class DeviceManagerTest {

    /**
     * Counts how often connectReaderForOwner invokes its factory lambda, which lets the test see
     * whether a repeated owner reuses its reader.
     */
    private class TestConnector : AbstractDeviceConnector("test") {
        var created = 0
        override fun accept(device: Any) {
            connectReaderForOwner(device) {
                created++
                TestReaderDriver("reader of $device")
            }
        }
        fun offer(owner: Any, createDriver: () -> RFIDReaderDeviceDriver) = connectReaderForOwner(owner, createDriver)
    }

    @Test
    fun oneReaderPerOwnerBecomesTheConnectedReaderOnceConnected() = runBlocking {
        val connector = TestConnector()
        val manager = DeviceManager(setOf(connector), BluetoothDiscovery(RuntimeEnvironment.getApplication(), setOf(connector)))

        manager.accept("sled")
        // The same owner again: this must add no second reader and must not invoke the factory a
        // second time.
        manager.accept("sled")
        val reader = withTimeout(5000) { manager.discoveredRfidReaders.first { it.isNotEmpty() } }.single()
        assertEquals(1, connector.created)
        assertEquals(null, manager.connectedRFIDReader.value)

        reader.connect()
        // connectedRFIDReader is observed as a flow; waiting for its first non-null value avoids
        // racing the asynchronous connection.
        assertEquals(reader, withTimeout(5000) { manager.connectedRFIDReader.first { it != null } })
    }
}
