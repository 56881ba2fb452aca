package country

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** TID decode: the 12-bit MDID field (4 hex digits) and the TMN name the chip in the GS1 MDID list. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MdidLookupTest {

    @Test
    fun mdidAndTmnNameDesignerAndChip() {
        MdidLookup.instance.loadMdidList()
        assertEquals("Impinj", MdidLookup.instance.findTmnByMidm("0001"))
        assertEquals("Monza R6-P", MdidLookup.instance.findTmnByMdid("0001", "170"))
        assertNull(MdidLookup.instance.findTmnByMdid("0001", "FFF"))
    }

    @Test
    fun midmMustBeFourHexDigits() {
        MdidLookup.instance.loadMdidList()
        assertThrows(IllegalArgumentException::class.java) { MdidLookup.instance.findTmnByMidm("001") }
    }
}
