/*
 * Checks RegulationMapper's extension conversions between the reader's Regulation enum and
 * Regulation2 profiles, and RegionCodeMapper's lookup by code. NONE_SELECTED has no profile, every
 * other mapped value round-trips, and a Malta profile maps to UNKNOWN_ENUM_VALUE. Korea's profile
 * must equal the one built from its country.
 */
package reader.rfid.convert

import app.rfid3.RegionCodeMapper
import com.galneto.retail.idreader.rfid.Regulation
import country.Country
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import reader.rfid.convert.RegulationMapper.toRegionProfile
import reader.rfid.convert.RegulationMapper.toRegulation
import rfid.reader.Regulation2

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegulationMapperTest {

    @Test
    fun everyReaderRegulationMapsToItsOwnProfileAndBack() {
        assertNull(Regulation.NONE_SELECTED.toRegionProfile())
        assertEquals(Regulation2.COMPANION.fromCountry(Country.getKOREA_REPUBLIC()), Regulation.KOREA.toRegionProfile())
        // Only values that have a profile are checked, so unmapped ones are left out of the round
        // trip.
        val mapped = Regulation.values().filter { it.toRegionProfile() != null }
        for (regulation in mapped) {
            assertEquals(regulation, regulation.toRegionProfile()!!.toRegulation())
        }
        // A profile with no matching regulation maps to UNKNOWN_ENUM_VALUE rather than failing.
        assertEquals(Regulation.UNKNOWN_ENUM_VALUE, Regulation2.COMPANION.fromCountry(Country.getMALTA()).toRegulation())
    }

    @Test
    fun regionCodesFromTheReaderBecomeRegulations() {
        // MAK gives a Regulation2 named by the code with Malta as its only country, while the
        // other three codes give the named constants.
        assertEquals(Regulation2("MAK", setOf(Country.getMALTA())), RegionCodeMapper.regionFromCode("MAK"))
        assertEquals(Regulation2.getUkrL(), RegionCodeMapper.regionFromCode("UKR_L"))
        assertEquals(Regulation2.getJpnL(), RegionCodeMapper.regionFromCode("JPN_L"))
        assertEquals(Regulation2.getFcc(), RegionCodeMapper.regionFromCode("FCC"))
    }
}
