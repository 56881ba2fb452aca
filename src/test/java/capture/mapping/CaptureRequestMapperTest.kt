package capture.mapping

import app.capture2.CaptureIdentifier
import app.capture2.CaptureType
import app.text.IsoDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Every capture type survives the trip to the event type and back; the identifier sent carries the constant's name, not its label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaptureRequestMapperTest {

    @Test
    fun typesRoundTripAndIdentifierUsesName() {
        val mapper = CaptureRequestMapper(IsoDateFormat())
        for (type in CaptureType.values()) {
            assertEquals(type, mapper.toCaptureType(mapper.toEventType(type)))
        }
        val dto = mapper.toIdentifierDto(CaptureIdentifier("L7", Date(1234L), CaptureType.REPROGRAM))
        assertEquals("L7", dto.locationId)
        assertEquals(1234L, dto.timestamp)
        assertEquals("REPROGRAM", dto.type)
    }
}
