package app.tdt

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The module the search lists and hex filters use: GTIN + serial to SGTIN-96 hex and back, through EpcUriConverter. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TdtModuleImplTest {

    private val tdt = TdtModuleImpl()

    @Test
    fun gtinAndSerialMakeSgtin96HexAndBack() {
        val hex = tdt.encodeGtinWithSerial("80614141123458", 6789L)
        assertEquals("3034257BF7194E4000001A85", hex)
        assertEquals("80614141123458", tdt.hexToGtin(hex))
        assertEquals("6789", tdt.epcUriToSerial(tdt.hexToEpcUri(hex)))
    }

    @Test
    fun hexOfAnotherSchemeHasNoGtin() {
        // SSCC-96 of TDS: urn:epc:id:sscc:0614141.1234567890
        assertNull(tdt.hexToGtin("3174257BF4499602D2000000"))
    }
}
