/*
 * Checks the generator against a recomputation: HMAC-SHA256 over the upper-cased EPC as ASCII,
 * keeping the last four bytes read as an unsigned 32-bit number.
 */
package com.galneto.retail.domain.destroy.passwords.generators

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DravaVexTagPasswordV1TendamGeneratorTest {

    /**
     * Builds a fresh, identically keyed Mac on each call, so the expected value is not computed on
     * the generator's own instance.
     */
    private fun mac() = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(ByteArray(16) { it.toByte() }, "HmacSHA256")) }

    @Test
    fun passwordIsTheLastFourMacBytesOfTheUpperCaseEpcAsUnsignedNumber() {
        val epc = "30396062c3b7a4c00000002a"
        val generator = DravaVexTagPasswordV1TendamGenerator(mac())

        val expectedBytes = mac().doFinal(epc.uppercase().toByteArray(Charsets.US_ASCII)).takeLast(4).toByteArray()
        // ByteBuffer reads the bytes big-endian, and the 0xFFFFFFFF mask keeps a negative int as
        // its unsigned value. For example, bytes FF FF FF FE give 4294967294, not -2.
        val expected = ByteBuffer.wrap(expectedBytes).int.toLong() and 0xFFFFFFFF

        assertEquals(expected, generator.generatePassword(epc))
        // Lower-case and upper-case input must give the same password.
        assertEquals(expected, generator.generatePassword(epc.uppercase()))
    }
}
