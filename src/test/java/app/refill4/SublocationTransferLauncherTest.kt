/*
 * Installs a fake selected store, to which the test adds no sub-locations, and starts a transfer
 * from a stock room id. It waits for the launcher to open the load screen and reads the refill
 * parameters from the started intent. The checks cover the target being the store itself, the
 * shipment use case and the launching activity finishing.
 */
package app.refill4

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.location2.LocationProviderHolder
import app.refill2.TakeOffSource
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.refill.load.LoadActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import refill3.RefillParameters
import testsupport.SelectedStore
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SublocationTransferLauncherTest {

    /**
     * Clears the installed provider after each test so the fake store does not leak into other
     * tests.
     */
    @After
    fun uninstall() = LocationProviderHolder.installProvider(null)

    @Test
    fun aStoreWithoutSalesFloorSublocationsIsItselfTheTargetAndTheLoadScreenOpens() {
        LocationProviderHolder.installProvider(SelectedStore(Site().apply { id = "st-0101"; subtype = Site.SubType.FASHION }))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        SublocationTransferLauncher.startTransfer(activity, "sr-1")
        var started: Intent? = null
        // The intent may not have started yet when startTransfer returns, so the test polls for
        // the next started activity until one appears.
        idleUntil { started = shadowOf(activity).nextStartedActivity; started != null }

        assertEquals(LoadActivity::class.java.name, started!!.component!!.className)
        val parameters = started!!.getParcelableExtra("extra_refill_parameters", RefillParameters::class.java)!!
        assertEquals("sr-1", parameters.locations.fromSubLocationID)
        assertEquals("st-0101", parameters.locations.toSubLocationID)
        assertEquals(TakeOffSource.FROM_SHIPMENTS, parameters.useCase)
        assertTrue(parameters.isFromIncomingShipments)
        assertTrue(activity.isFinishing)
    }
}
