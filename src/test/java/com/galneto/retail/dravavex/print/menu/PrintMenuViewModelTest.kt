/*
 * Checks how PrintMenuViewModel resolves a menu pick against the sub-locations of the selected
 * store. Each case builds a fake LocationRepository with fixed children and wraps it in a
 * SiteViewModel and a SublocationLoader. It then triggers a selection, drains the main looper and
 * reads which LiveData got a value: the item's event when one sub-location qualifies, or the menu
 * item type when the operator must choose.
 */
package com.galneto.retail.dravavex.print.menu

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.location.LocationRepository
import app.settings2.SettingsModule
import app.site4.SiteViewModel
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp
import widget.selectsublocation.SublocationLoader

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintMenuViewModelTest {

    /**
     * JUnit builds a new instance for each test method, so each test starts its own backend here
     * and stops it in close.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()

    init {
        // The app registers before anything reads settings.
        backend.registerApp(context)
    }

    @After
    fun close() = backend.stop()

    /**
     * The id doubles as the name, so a site is known by one string in the assertions.
     */
    private fun site(id: String, subtype: Site.SubType) = Site().apply { this.id = id; this.subtype = subtype; name = id }

    /** A store whose sub-locations are the given ones; filterSites answers those of the asked types. */
    private class Store(vararg children: Site) : LocationRepository {
        private val store = Site().apply { id = "store"; subtype = Site.SubType.FASHION; this.children.addAll(children) }
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site) {}
        override fun getSelectedSite(): Site = store
        override fun getLocationId(): String = store.id
        override fun refresh() {}
        /**
         * Keeps the children whose subtype is in the given list, so the types the view model asks
         * for decide which sub-locations count.
         */
        override fun filterSites(sites: List<*>): List<*> = store.children.filter { it.subtype in sites }
        override fun findSite(id: String): Site? = store.children.firstOrNull { it.id == id }
        override fun getDefaultSite(): Site? = null
    }

    /**
     * Unconfined is handed to SiteViewModel; coroutines on it run on the calling thread until they
     * first suspend.
     */
    private fun viewModel(store: Store): PrintMenuViewModel {
        val sites = SiteViewModel(store, Dispatchers.Unconfined)
        return PrintMenuViewModel(SublocationLoader(sites), SettingsModule.createSettingsRepository(context))
    }

    /**
     * Runs the tasks due on the main looper, so values posted to LiveData are there before the
     * asserts read them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // One sales floor or stock room opens the picked item there at once; with both, the menu asks
    // for a sub-location for the picked item.
    @Test
    fun theOnlySubLocationIsTakenAndSeveralAreAskedFor() {
        // Expecting sr-1 alone means the offsite storage child is not among the types asked for,
        // which leaves one sub-location.
        val single = viewModel(Store(site("sr-1", Site.SubType.STOCK_ROOM), site("off-1", Site.SubType.OFFSITE_STORAGE)))
        single.selectShipments()
        idle()
        assertEquals("sr-1", single.shipmentsEvent.value)
        assertNull(single.menuItemTypeLiveData.value)

        val several = viewModel(Store(site("sf-1", Site.SubType.SALES_FLOOR), site("sr-1", Site.SubType.STOCK_ROOM)))
        several.selectBarcode()
        idle()
        assertEquals(PrintMenuViewModel.MenuItemType.BARCODE, several.menuItemTypeLiveData.value)
        assertNull(several.barcodeEvent.value)
    }
}
