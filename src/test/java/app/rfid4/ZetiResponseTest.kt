package app.rfid4

import com.galneto.retail.dravavex.reader.zebra.rfid.ResponseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ZetiResponseTest {

    @Test
    fun readerRepliesFillColumnsByPositionAndAFailedStatusThrows() {
        val header = ZetiResponse.parse("Command:getversion,Status:OK,Model:,Serial:")
        assertEquals("getversion", header.name())

        val row = ZetiResponse.merge("getversion,OK,RFD8500,S123", header)
        assertEquals("RFD8500", row.getString("Model"))
        assertEquals("S123", row.getString("Serial"))
        // An empty field keeps the value read before.
        assertEquals("RFD8500", ZetiResponse.merge("getversion,OK,,S999", row).getString("Model"))

        assertThrows(ResponseException::class.java) { ZetiResponse.parse("Command:getversion,Status:ERROR") }

        val keyValues = KeyValueResponse("level:80,state:charging:fast")
        assertEquals(80, keyValues.getInt("level"))
        assertEquals("charging:fast", keyValues.getString("state"))
    }
}
