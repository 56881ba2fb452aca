/*
 * Checks the reader that RFIDReaderModule builds over TestReaderDriver. A read before connecting
 * fails with NotConnectedException and leaves the reader IDLE. After connecting, staged power is
 * held to the driver's range of 100 to 300.
 */
package com.galneto.retail.hal.rfid

import com.galneto.retail.hal.State
import com.galneto.retail.hal.rfid.driver.ConnectionState
import com.galneto.retail.hal.rfid.driver.MemoryBank
import com.galneto.retail.hal.rfid.driver.exception.NotConnectedException
import com.galneto.retail.hal.rfid.internal.RFIDReaderModule
import com.galneto.retail.hal.rfid.read.ReadParameters
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RFIDReaderTest {

    @Test
    fun accessNeedsAConnectionAndPowerStaysInTheReadersRange() = runBlocking {
        val driver = TestReaderDriver()
        val reader = RFIDReaderModule.create(driver, "owner", postConnect = {}, postDisconnect = {})

        try {
            reader.performRead<com.galneto.retail.hal.rfid.tag.MemoryBankContent>(ReadParameters(MemoryBank.USER, 0, 32))
            fail("read without a connection")
        } catch (e: NotConnectedException) {
            // the busy state is given back
            assertEquals(State.IDLE, reader.state.value)
        }

        reader.connect()
        // connect reports CONNECTED through connectionState, so the test waits for that state
        // before staging power.
        withTimeout(5000) { reader.connectionState.first { it == ConnectionState.CONNECTED } }

        reader.stagePowerOutput(350)
        // 350 is above the driver's maximum of 300, so the reader passes 300 down to the driver.
        assertEquals(300, driver.stagedPower)
        reader.stagePowerOutput(50)
        // 50 is below the driver's minimum of 100, so the reader raises it to 100.
        assertEquals(100, driver.stagedPower)
    }
}
