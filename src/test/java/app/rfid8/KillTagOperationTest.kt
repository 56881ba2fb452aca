/*
 * Runs KillTagOperation against an RFIDReader after setting two system properties: a region, and a
 * comma-separated list of two EPC:number entries. TagField reports which listed tags are present.
 * That lets the test show that a kill removes exactly one tag and that killing the same tag again
 * fails.
 */
package app.rfid8

import com.galneto.retail.hal.rfid.driver.exception.TagAccessException
import com.zebra.rfid.api3.RFIDReader
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rfid.reader.Passwords
import standin.TagField

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class KillTagOperationTest {
    private val killed = "3034257BF7194E4000000001"
    private val other = "3034257BF7194E4000000002"

    @Before
    fun simulatedField() {
        // Set in @Before, before the reader is created, so both listed tags are present when each
        // test starts.
        System.setProperty("dravavex.simulated.regions", "ETSI")
        System.setProperty("dravavex.simulated.tags", "$killed:-40,$other:-55")
    }

    @After
    fun clear() {
        System.clearProperty("dravavex.simulated.regions")
        System.clearProperty("dravavex.simulated.tags")
    }

    @Test
    fun killedTagStopsAnsweringAndAMissingTagFailsAsTagAccess(): Unit = runBlocking {
        val reader = RFIDReader("RFD8500-1", 0, 0, "", "BLUETOOTH")
        reader.connect()
        // A fresh Mutex that only this one operation uses.
        val operation = KillTagOperation(reader, Mutex())
        // Checks the setup: both listed tags must be present before the kill.
        assertEquals(2, TagField.present().size)

        // killTag suspends, which is why the test body runs inside runBlocking.
        operation.killTag(killed, Passwords(0x12345678L, 0L))

        // The killed tag is gone and the other tag is untouched.
        assertFalse(TagField.contains(killed))
        assertEquals(listOf(other), TagField.present().map { it.epc })
        // Killing a tag that is no longer present throws TagAccessException. The nested
        // runBlocking is needed because assertThrows takes a plain block that cannot suspend.
        assertThrows(TagAccessException::class.java) {
            runBlocking { operation.killTag(killed, Passwords(0x12345678L, 0L)) }
        }
        // Ends the block with Unit, so runBlocking returns the declared Unit type rather than the
        // exception that assertThrows returns.
        Unit
    }
}
