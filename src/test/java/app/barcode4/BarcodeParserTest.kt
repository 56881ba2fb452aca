/*
 * Checks BarcodeParser.parse on scanner readings. A known symbology number gives a typed Barcode2,
 * here 5 gives EAN-13, and an unlisted number such as 7 gives TYPE_UNKNOWN. A missing suffix, an
 * empty value or a non-numeric symbology gives null.
 */
package app.barcode4

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import scanner.barcode.Barcode2

/** A scanner reading comes as "<barcode>;sym:<symbology number>"; anything else is no barcode. */
class BarcodeParserTest {

    @Test
    fun readingWithSymbologySplitsIntoValueAndTypeAndMalformedReadingsGiveNothing() {
        assertEquals(Barcode2("4006381333931", Barcode2.BarcodeType.TYPE_EAN_13), BarcodeParser.parse("4006381333931;sym:5"))
        assertEquals(Barcode2.BarcodeType.TYPE_UNKNOWN, BarcodeParser.parse("X1;sym:7")!!.type)
        assertNull(BarcodeParser.parse("4006381333931"))
        assertNull(BarcodeParser.parse(";sym:5"))
        assertNull(BarcodeParser.parse("4006381333931;sym:ean"))
    }
}
