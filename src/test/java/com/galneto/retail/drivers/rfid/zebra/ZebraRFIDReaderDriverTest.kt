/*
 * Drives ZebraRFIDReaderDriver directly against a wired reader configured through system
 * properties. These give a reader model, the power levels 0, 100 and 300, and two tags with their
 * RSSI. Each test builds a fresh driver, connects and works inside a 20 second timeout, and
 * disconnects after it. The tests cover the inventory, the power value the reader reports after a
 * commit, and a kill limited by select parameters. tearDown clears the properties after every
 * test.
 */
package com.galneto.retail.drivers.rfid.zebra

import com.galneto.retail.drivers.rfid.zebra.internal.DirectConnection
import com.galneto.retail.hal.rfid.driver.KillParameters
import com.galneto.retail.hal.rfid.driver.MemoryBank
import com.galneto.retail.hal.rfid.driver.SelectParameter
import com.galneto.retail.hal.rfid.driver.SelectParameters
import com.galneto.retail.rfid.util.byteArrayOf
import com.galneto.retail.rfid.util.hexStringOf
import com.zebra.rfid.api3.ENUM_TRANSPORT
import com.zebra.rfid.api3.Readers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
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
class ZebraRFIDReaderDriverTest {

    private val settings = mapOf(
        "readers" to "RFD4031-G10B00-E0",
        "scanners" to "S19300523021",
        "regions" to "ETSI",
        "power" to "0,100,300",
        "tags" to "E28011606000020400000B01:-45,E28011606000020400000B02:-61",
    )

    @Before
    fun setUp() = settings.forEach { (key, value) -> System.setProperty("dravavex.simulated.$key", value) }

    @After
    fun tearDown() {
        settings.keys.forEach { System.clearProperty("dravavex.simulated.$it") }
        // The simulated field keeps a killed tag until its setting changes: reload it for the next test.
        standin.TagField.present()
    }

    /**
     * Takes the one reader the SDK lists over all transports; single() fails if the properties
     * yield none or more than one. The driver then reaches the reader through DirectConnection.
     */
    private fun wiredDriver(): ZebraRFIDReaderDriver {
        val context = RuntimeEnvironment.getApplication()
        val device = Readers(context, ENUM_TRANSPORT.ALL).GetAvailableRFIDReaderList().single()
        return ZebraRFIDReaderDriver(context, emptySet(), DirectConnection(device))
    }

    @Test
    fun inventoryOfAWiredReaderReportsTheTagsInFront() = runBlocking {
        val driver = wiredDriver()
        withTimeout(20_000) {
            driver.connect()
            // take(2) stops collecting once both configured tags have been reported, which also
            // ends the inventory flow.
            val responses = driver.performQuery().take(2).toList()

            // EPC only (no PC word) with the tag's RSSI.
            assertEquals(
                listOf("E28011606000020400000B01" to (-45).toShort(), "E28011606000020400000B02" to (-61).toShort()),
                responses.map { hexStringOf(it.epc).uppercase() to it.rssi }
            )
            assertEquals("RFD4031-G10B00-E0", driver.getModel())
            // The maximum is the last of the configured power levels, 300, given in the same unit
            // the levels are configured in.
            assertEquals(300, driver.getMaxPowerOutput())
        }
        driver.disconnect()
    }

    @Test
    fun theMaximumPowerIsCommittedAsTheIndexOfItsLevel() = runBlocking {
        val driver = wiredDriver()
        withTimeout(20_000) {
            driver.connect()
            // Stages the highest level and commits it, so the value read back is what the reader
            // holds after the commit.
            driver.stagePowerOutput(driver.getMaxPowerOutput())
            driver.commitStagedSettings()

            // The reader holds an index into its power levels (0,100,300), so 300 is index 2.
            assertEquals(2, driver.getPowerOutput())
        }
        driver.disconnect()
    }

    @Test
    fun killGoesToTheSelectedTagOnly() = runBlocking {
        val driver = wiredDriver()
        withTimeout(20_000) {
            driver.connect()
            val epc = byteArrayOf("E28011606000020400000B02")
            // The mask starts at bit 32 of the EPC bank, past the CRC and PC words that Gen2 keeps
            // in its first 32 bits. It spans the 12 EPC bytes, 12 * 8 = 96 bits, so only the tag
            // with exactly this EPC matches.
            driver.stageSelectParameters(SelectParameters(listOf(SelectParameter(MemoryBank.EPC, 32, epc.size * 8, epc))))
            driver.commitStagedSettings()

            // The kill uses default parameters and reaches only the tags matched by the committed
            // select parameters.
            driver.performKill(KillParameters())

            // The killed tag no longer answers, so the first and only response taken must be the
            // other tag.
            val left = driver.performQuery().take(1).toList()
            assertEquals(listOf("E28011606000020400000B01"), left.map { hexStringOf(it.epc).uppercase() })
        }
        driver.disconnect()
    }
}
