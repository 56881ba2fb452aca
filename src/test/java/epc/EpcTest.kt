/*
 * Checks Epc.fromBytes on raw tag bytes of three lengths: each keeps its bytes as upper-case hex
 * through toString, equal bytes give equal EPCs, one differing byte makes them unequal, and an
 * empty array throws NumberFormatException.
 */
package epc

import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Raw EPC identity of observed tags: the length picks the form, equal bytes give equal EPCs, hex round trips. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EpcTest {

    /**
     * Decodes the hex with okio, so each case can be written as text.
     */
    private fun epc(hex: String) = Epc.fromBytes(hex.decodeHex().toByteArray())

    @Test
    fun everyLengthKeepsItsBytes() {
        // The three inputs are 12, 25 and 8 bytes long.
        for (hex in listOf("3074257BF7194E4000001A85", "36" + "30".repeat(24), "E280117020000A1B")) {
            assertEquals(hex, epc(hex).toString())
            assertEquals(epc(hex), epc(hex))
        }
        assertNotEquals(epc("3074257BF7194E4000001A85"), epc("3074257BF7194E4000001A86"))
    }

    @Test
    fun emptyBytesAreRejected() {
        assertThrows(NumberFormatException::class.java) { Epc.fromBytes(ByteArray(0)) }
    }
}
