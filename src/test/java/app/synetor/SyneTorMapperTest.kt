/*
 * Calls the shared SyneTorMapper instance on two EpcStateResponse values that differ only in the
 * disposition field. An upper-case disposition URN must map to the ACTIVE enum value along with
 * the location id, and a null disposition must raise JsonParseException.
 */
package app.synetor

import com.galneto.retail.data.synetor.api.model.EpcStateResponse
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An EPC state maps its disposition definition without regard to case; a response without disposition is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyneTorMapperTest {

    @Test
    fun mapsDispositionAndRefusesMissingOne() {
        val state = SyneTorMapper.INSTANCE.mapEpcState(
            EpcStateResponse("urn:epc:id:sgtin:1.2.3", "L1", "URN:EPCGLOBAL:CBV:DISP:ACTIVE", "2024-01-01T00:00:00Z", null)
        )
        assertEquals(EPCIS.Disposition.ACTIVE, state.disposition)
        assertEquals("L1", state.locationId)

        try {
            SyneTorMapper.INSTANCE.mapEpcState(EpcStateResponse("urn:epc:id:sgtin:1.2.3", "L1", null, "2024-01-01T00:00:00Z", null))
            // Reached only if no exception was thrown; the catch takes JsonParseException alone,
            // so any other exception also fails the test.
            throw AssertionError("missing disposition accepted")
        } catch (expected: JsonParseException) {
        }
    }
}
