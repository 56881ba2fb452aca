/*
 * Stores a site through SiteSelectionManager and reads it back with a second manager. It then runs
 * SublocationLoader over a SiteViewModel on that manager, using an Unconfined dispatcher inside
 * runBlocking so the load finishes before the assertions. A request for one sub-location type with
 * a single matching child must call onSelected and never onMultipleChildren. DataModule.recycle()
 * runs after each test.
 */
package app.site

import android.app.Application
import app.site4.SiteViewModel
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import location.SelectSubLocationModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import widget.selectsublocation.SublocationLoader

/** The site the app installs as its LocationRepository: selection is stored and read back, sub-locations are picked by type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SiteSelectionManagerTest {

    @After
    fun tearDown() {
        DataModule.recycle()
    }

    /**
     * Builds a child site with only its id and subtype set.
     */
    private fun child(id: String, subtype: Site.SubType) = Site().apply {
        this.id = id
        this.subtype = subtype
    }

    @Test
    fun selectedStoreIsReadBackAndItsStockRoomIsTheOnlySubLocationOfThatType() {
        val context = RuntimeEnvironment.getApplication()
        // Nothing has been stored yet in this test's fresh application, so there is no selected
        // site.
        assertFalse(SiteSelectionManager(context).hasSelectedSite())

        val store = Site().apply {
            id = "st-1"
            name = "Front store"
            subtype = Site.SubType.FASHION
            // The country code is what getLocationId returns below, not the site id.
            address = Site.Address().apply { countryCode = "BE" }
            children = listOf(child("sr-1", Site.SubType.STOCK_ROOM), child("sf-1", Site.SubType.SALES_FLOOR))
        }
        SiteSelectionManager(context).setSite(store)

        // A new manager has no cache: it reads the stored id and the site row.
        val manager = SiteSelectionManager(context)
        assertTrue(manager.hasSelectedSite())
        assertEquals("st-1", manager.getSelectedSite().id)
        assertEquals("BE", manager.getLocationId())
        // findSite also reaches child sites by their id.
        assertEquals("sf-1", manager.findSite("sf-1")!!.id)
        // sf-1 is a sales floor, so only sr-1 passes the STOCK_ROOM filter.
        assertEquals(listOf("sr-1"), manager.filterSites(listOf(Site.SubType.STOCK_ROOM)).map { it.id })

        // A listener asking for stock rooms gets the single one without a choice screen.
        val selected = mutableListOf<SelectSubLocationModel>()
        var multiple = false
        runBlocking {
            SublocationLoader(SiteViewModel(manager, Dispatchers.Unconfined)).loadSites(object : SublocationLoader.SublocationLoadListener {
                override fun getSites() = listOf(Site.SubType.STOCK_ROOM)
                override fun onSelected(locationaModel: SelectSubLocationModel) { selected += locationaModel }
                override fun onMultipleChildren() { multiple = true }
            })
        }
        // The single stock room is picked directly, so the choice callback never fires and exactly
        // one model is delivered.
        assertFalse(multiple)
        assertEquals(listOf("sr-1"), selected.map { it.locationId })
    }
}
