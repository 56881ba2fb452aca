/*
 * Translates GS1 element strings into EPC pure identity URIs and back through Gs1ElementString and
 * Epc. The cases are an SSCC, an SGLN and an SGTIN whose serial holds characters that must be
 * escaped. A bad check digit and a GID URI must each raise an exception.
 */
package com.ixleria.aidc.api

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** GS1 element string <-> EPC pure identity URI (TDS section 7 examples). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Gs1ElementStringTest {

    @Test
    fun ssccAndSglnTranslateBothWays() {
        // The argument 7 is the company prefix length; the URI's prefix 0614141 has seven digits.
        assertEquals("urn:epc:id:sscc:0614141.1234567890",
            Gs1ElementString.fromBarCodeCharacters("00106141412345678908").toEpc(7).epcUri)
        assertEquals("00106141412345678908",
            Epc.fromEpcUri("urn:epc:id:sscc:0614141.1234567890").toGs1ElementString().barCodeCharacters)
        assertEquals("urn:epc:id:sgln:0614141.12345.5678",
            Gs1ElementString.fromBarCodeCharacters("41406141411234522545678").toEpc(7).epcUri)
    }

    @Test
    fun serialCharactersAreUriEscaped() {
        val epc = Gs1ElementString.fromBarCodeCharacters("018061414112345821A/B%1").toEpc(7)
        // The serial A/B%1 is escaped in the URI: '/' becomes %2F and '%' becomes %25. The reverse
        // translation restores the raw characters.
        assertEquals("urn:epc:id:sgtin:0614141.812345.A%2FB%251", epc.epcUri)
        assertEquals("018061414112345821A/B%1", epc.toGs1ElementString().barCodeCharacters)
    }

    @Test
    fun badCheckDigitAndUnknownSchemeAreRejected() {
        assertThrows(Gs1Exception::class.java) {
            Gs1ElementString.fromBarCodeCharacters("0180614141123459216789").toEpc(7)
        }
        assertThrows(EpcException::class.java) {
            // A GID URI has no element string to translate into, so the conversion throws
            // EpcException.
            Epc.fromEpcUri("urn:epc:id:gid:95100000.12345.400").toGs1ElementString()
        }
    }
}
