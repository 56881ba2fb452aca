/*
 * Exercises parsing of the reader's text replies. A header reply gives the command, the status and
 * the column names, and later data rows are merged onto it by position. The file also checks
 * KeyValueResponse, and how RegulatoryConfig2 turns a region-info reply into a set-regulatory
 * command.
 */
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
        // The fields after Command and Status declare columns with empty values. The row merged
        // next fills them in the same order.
        val header = ZetiResponse.parse("Command:getversion,Status:OK,Model:,Serial:")
        assertEquals("getversion", header.name())

        // Position alone decides the column: the third value goes to Model and the fourth to
        // Serial.
        val row = ZetiResponse.merge("getversion,OK,RFD8500,S123", header)
        assertEquals("RFD8500", row.getString("Model"))
        assertEquals("S123", row.getString("Serial"))
        // An empty field keeps the value read before.
        assertEquals("RFD8500", ZetiResponse.merge("getversion,OK,,S999", row).getString("Model"))

        // A Status of ERROR makes parse throw ResponseException instead of returning a header.
        assertThrows(ResponseException::class.java) { ZetiResponse.parse("Command:getversion,Status:ERROR") }

        // Each pair is split only at its first colon, so state keeps charging:fast whole. getInt
        // converts the text 80 to a number.
        val keyValues = KeyValueResponse("level:80,state:charging:fast")
        assertEquals(80, keyValues.getInt("level"))
        assertEquals("charging:fast", keyValues.getString("state"))
    }

    @Test
    fun regionCommandEnablesEverySupportedChannelOnlyWhenHoppingIsConfigurable() {
        val header = ZetiResponse.parse("Command:getregioninfo,Status:OK,HoppingConfigurable:,SupportedChannels:")
        // The channel list is separated by spaces and has spaces around it. The expected command
        // has the channels trimmed and joined by commas.
        val hopping = ZetiResponse.merge("getregioninfo,OK,true, 865700 866300 866900 ", header)
        assertEquals(
            "setregulatory .region ETSI .hoppingon .enabledchannels 865700,866300,866900",
            RegulatoryConfig2.of("ETSI", hopping).toCommand()
        )
        // With hopping set to false, only the region goes into the command, and the single channel
        // is left out.
        val fixed = ZetiResponse.merge("getregioninfo,OK,false,865700", header)
        assertEquals("setregulatory .region ETSI", RegulatoryConfig2.of("ETSI", fixed).toCommand())
    }
}
