package com.galneto.retail.legacy.drivers.bluebird.rfid.serial

import org.robolectric.RuntimeEnvironment
import com.galneto.retail.rfid.util.hexStringOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LegacySerialReaderDeviceDriverTest {

    @After
    fun clearTags() {
        System.clearProperty("dravavex.simulated.tags")
        System.clearProperty("dravavex.simulated.readers")
    }

    @Test
    fun inventoryReportsTheSledsTagsAndReleasesTheReaderWhenCollectionEnds() = runBlocking {
        System.setProperty("dravavex.simulated.readers", "RFR901")
        System.setProperty("dravavex.simulated.tags", "E28011606000020400000A01:-45,E28011606000020400000A02:-61")
        val driver = LegacySerialReaderDeviceDriver(RuntimeEnvironment.getApplication())

        withTimeout(20_000) {
            // The sled is woken and connected through its answer messages.
            driver.connect()
            assertFalse(driver.isDisconnected)

            val responses = driver.performInventory().take(2).toList()

            // Each tag comes as PC word + EPC with its RSSI; the PC stays, flagged to be ignored.
            assertEquals(
                listOf("3000E28011606000020400000A01" to (-45).toShort(), "3000E28011606000020400000A02" to (-61).toShort()),
                responses.map { it.epc.hexStringOf().uppercase() to it.rssi }
            )
            assertEquals(listOf(true, true), responses.map { it.ignorePC })
            // Once the collector stops, the inventory is stopped and the reader is free again.
            assertFalse(driver.inventoryMutex.isLocked)
        }
        driver.disconnect()
    }
}
