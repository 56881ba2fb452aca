/*
 * Tests how RegulationTable turns a reader's region answer into Regulation2 values. The answer
 * must start with "RFRegion:" and hold semicolon-separated NAME=code entries; the numeric code
 * selects the regulation. The reverse lookups are also checked: from a regulation to its code, and
 * from a code to its regulation.
 */
package rfid.reader2

import country.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import rfid.reader.Regulation2

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegulationTableTest {

    @Test
    fun readerRegionListBecomesRegulations() {
        // Empty entries are skipped, a repeated code gives one regulation, -1 none.
        val regulations = RegulationTable.parseRegulations("RFRegion:ETSI=1;;IRAN=11;INDIA=9;ETSI=1;NONE=-1;")
        // Trace: the entries have codes 1, 11, 9, 1 again and -1, giving three regulations for 1,
        // 9 and 11; the comparison is by set, so order does not matter.
        assertEquals(
            setOf(
                Regulation2.COMPANION.etsi,
                Regulation2.COMPANION.fromCountry(Country.COMPANION.getIndia()),
                Regulation2.COMPANION.fromCountry(Country.COMPANION.getRegion11Country()),
            ),
            regulations
        )
        // The reverse lookup returns 11, the code the region-11 country regulation was parsed
        // from.
        assertEquals(11, RegulationTable.findCode(Regulation2.COMPANION.fromCountry(Country.COMPANION.getRegion11Country())))
        assertNull(RegulationTable.regulationByCode(-1))
    }

    @Test(expected = IllegalArgumentException::class)
    fun answerWithoutRegionPrefixIsRejected() {
        // Without the "RFRegion:" prefix the answer is rejected with IllegalArgumentException, not
        // read as an empty list.
        RegulationTable.parseRegulations("ETSI=1;")
    }
}
