/*
 * Builds a store site with one sales floor, one stock room and one offsite storage child, served
 * through a fake location repository. It drives the refill view model's loadLocation from two
 * starting points. From the stock room, the single sales floor is filled in as the target and
 * published as refill parameters. From offsite storage, no parameters are published and the
 * candidate subtypes are offered instead.
 */
package app.refill5

import android.os.Looper
import androidx.lifecycle.LiveData
import app.location.LocationRepository
import app.refill2.TakeOffSource
import app.site4.SiteViewModel
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import refill3.RefillParameters
import refill3.RefillSubLocations
import widget.selectsublocation.SublocationLoader

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RefillViewModelTest {

    private fun site(id: String, subtype: Site.SubType) = Site().apply { this.id = id; this.subtype = subtype; name = id }

    private val salesFloor = site("sf-1", Site.SubType.SALES_FLOOR)
    private val stockRoom = site("sr-1", Site.SubType.STOCK_ROOM)
    private val offsite = site("off-1", Site.SubType.OFFSITE_STORAGE)
    private val store = site("store", Site.SubType.FASHION).apply { children.addAll(listOf(salesFloor, stockRoom, offsite)) }

    /** The store's sub-locations; filterSites answers the children of the asked types. */
    private inner class Store : LocationRepository {
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site) {}
        override fun getSelectedSite(): Site = store
        override fun getLocationId(): String = store.id
        override fun refresh() {}
        /**
         * Membership is tested with each child's subtype, so asking for SALES_FLOOR alone yields
         * just sf-1.
         */
        override fun filterSites(sites: List<*>): List<*> = store.children.filter { it.subtype in sites }
        override fun findSite(id: String): Site? = store.children.firstOrNull { it.id == id }
        override fun getDefaultSite(): Site? = null
    }

    private fun viewModel(params: RefillParameters): RefillViewModel {
        // Dispatchers.Unconfined starts the site view model's coroutines in the calling thread.
        val sites = SiteViewModel(Store(), Dispatchers.Unconfined)
        return RefillViewModel(params, sites, SublocationLoader(sites))
    }

    @Test
    fun fromTheStockRoomTheOneSalesFloorIsChosenAndFromOffsiteBothFloorAndStockRoomAreOffered() {
        // The target id is null, so the view model has to pick it; the use case, GTIN and flag are
        // expected to pass through unchanged.
        val params = RefillParameters(RefillSubLocations("sr-1", null), TakeOffSource.FOR_OPTION, "04000000000017", false)
        val fromStockRoom = viewModel(params)
        fromStockRoom.loadLocation("sr-1")
        shadowOf(Looper.getMainLooper()).idle()
        // From the stock room there is exactly one sales floor to choose, so the parameters are
        // completed directly and no subtype choice is published.
        val chosen = fromStockRoom.refillParametersLiveData.value!!
        assertEquals("sr-1", chosen.locations.fromSubLocationID)
        assertEquals("sf-1", chosen.locations.toSubLocationID)
        assertEquals(TakeOffSource.FOR_OPTION, chosen.useCase)
        assertEquals("04000000000017", chosen.gtin)
        assertNull(fromStockRoom.subtypesLiveData.value)

        val fromOffsite = viewModel(params)
        fromOffsite.loadLocation("off-1")
        shadowOf(Looper.getMainLooper()).idle()
        // From offsite storage both the sales floor and the stock room are candidates, so instead
        // of parameters the source id is published with both subtype names.
        assertNull(fromOffsite.refillParametersLiveData.value)
        assertEquals("off-1" to arrayListOf("SALES_FLOOR", "STOCK_ROOM"), fromOffsite.subtypesLiveData.value)
    }
}
