/*
 * Encodes EPC tag URIs into bit strings with Encoder and decodes them with Decoder. It checks a
 * 198-bit SGTIN round trip with an alphanumeric serial, and that a bad header and a bad filter
 * value are both rejected.
 */
package com.ixleria.aidc.section14

import com.ixleria.aidc.api.EpcException
import com.ixleria.aidc.common.BitString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** TDS section 14 binary coding through the aidc Encoder/Decoder: 7-bit serials and headers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CodecTest {

    @Test
    fun sgtin198AlphanumericSerialRoundTrips() {
        val uri = "urn:epc:tag:sgtin-198:3.0614141.812345.A%2FB-7"
        val bits = Encoder().encode(uri)
        // The sgtin-198 scheme has a fixed length, so the encoding is 198 bits long even though
        // the serial is short.
        assertEquals(198, bits.length)
        assertEquals(uri, Decoder().decode(bits))
    }

    @Test
    fun unknownHeaderAndBadFilterAreRejected() {
        // The first byte, which holds the header, is 0xFF, and the decoder does not accept it.
        assertThrows(EpcException::class.java) { Decoder().decode(BitString.parseHex("FF74257BF7194E4000001A85")) }
        // The filter value 9 cannot fit the 3-bit filter field, so encoding fails.
        assertThrows(EpcException::class.java) { Encoder().encode("urn:epc:tag:sgtin-96:9.0614141.812345.6789") }
    }
}
