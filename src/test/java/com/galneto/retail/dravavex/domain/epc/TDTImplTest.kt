/*
 * Checks the tag-data translator against the SGTIN-96 example: a GTIN and serial are encoded to a
 * 96-bit hex and decoded back to the same GTIN, serial and pure identity URI. Unreadable input
 * gives null rather than throwing. GTIN check digits are validated both in plain GTINs and in
 * Digital Link URLs, and GS1 element strings convert to and from EPC URIs.
 */
package com.galneto.retail.dravavex.domain.epc

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SGTIN-96 example of the GS1 EPC Tag Data Standard: GTIN 80614141123458, serial 6789. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TDTImplTest {

    /**
     * Built directly, with no module or Android context, so each test gets its own translator.
     */
    private val tdt = TDTImpl()

    @Test
    fun sgtin96EncodesWithFilterOneAndDecodesBack() {
        val hex = tdt.hexFromGtin("80614141123458", 7, 6789L)
        assertEquals("3034257BF7194E4000001A85", hex)
        // This hex differs from the encoded one in its second byte only, yet gives the same URI,
        // since the pure identity URI carries no filter value.
        assertEquals("urn:epc:id:sgtin:0614141.812345.6789", tdt.pureEpcUriFromHex("3074257BF7194E4000001A85"))
        assertEquals("80614141123458", tdt.gtinFromHex(hex))
        assertEquals("6789", tdt.serialFromHex(hex))
    }

    @Test
    fun unreadableHexGivesNull() {
        // header 0xFF has no coding table; "XYZ" is not hex
        assertNull(tdt.pureEpcUriFromHex("FF74257BF7194E4000001A85"))
        assertNull(tdt.gtinFromHex("XYZ"))
    }

    @Test
    fun gtinCheckDigitIsValidated() {
        assertTrue(tdt.isValidGTIN("80614141123458"))
        assertFalse(tdt.isValidGTIN("80614141123459"))
        // Thirteen digits fail even though the right check digit is there, so length is checked as
        // well as the digit.
        assertFalse(tdt.isValidGTIN("8061414112345"))
        // By the GS1 mod-10 rule, weights 3 and 1 from the right give a sum of 102 for these
        // digits, so the check digit is 10 minus 2, which is 8.
        assertEquals("8", tdt.checksum("8061414112345"))
    }

    @Test
    fun digitalLinkWithAWrongCheckDigitIsInvalid() {
        assertTrue(tdt.isValidDigitalLink("https://example.com/01/80614141123458/21/6789"))
        assertFalse(tdt.isValidDigitalLink("https://example.com/01/80614141123459/21/6789"))
    }

    @Test
    fun elementStringAndEpcUriTranslate() {
        // Application identifier 01 takes the fourteen-digit GTIN and 21 the rest as serial, so
        // the URI gets company prefix 0614141, item 812345 and serial 6789.
        assertEquals("urn:epc:id:sgtin:0614141.812345.6789", tdt.epcUriFromGs1ElementString("0180614141123458216789"))
        assertEquals("0180614141123458216789", tdt.gs1ElementStringFromEpcUri("urn:epc:id:sgtin:0614141.812345.6789"))
    }
}
