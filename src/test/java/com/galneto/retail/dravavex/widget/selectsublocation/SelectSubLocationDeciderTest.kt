/*
 * Checks the next step that SelectSubLocationDecider picks for a small site tree. Sites is a fake
 * repository that returns one fixed current site and filters its children by subtype name; Outcome
 * records each callback as a string. decide runs the decision in runBlocking, with the repository
 * on Dispatchers.Unconfined, and returns the recorded events in call order.
 */
package com.galneto.retail.dravavex.widget.selectsublocation

import androidx.lifecycle.LiveData
import app.location.LocationRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import location.SelectSubLocationModel
import org.junit.Assert.assertEquals
import org.junit.Test

class SelectSubLocationDeciderTest {

    /**
     * Builds a site with the given id, subtype and children, set on a fresh Site.
     */
    private fun site(id: String, subType: Site.SubType, vararg children: Site) = Site().apply {
        this.id = id
        this.subtype = subType
        this.children = children.toMutableList()
    }

    private class Sites(private val current: Site) : LocationRepository {
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site) {}
        override fun getSelectedSite(): Site = current
        override fun getLocationId(): String = current.id
        override fun refresh() {}
        /**
         * Keeps the children whose subtype name appears among the list's elements; every other
         * method here returns the current site, null or nothing.
         */
        override fun filterSites(sites: List<*>): List<*> = current.children.filter { it.subtype.name in sites }
        override fun findSite(id: String): Site? = null
        override fun getDefaultSite(): Site = current
    }

    /**
     * Each callback appends one string: ask, auto plus the chosen id, or none.
     */
    private class Outcome(private val subTypes: List<Site.SubType>) : SelectSubLocationDecider.Contract {
        val events = mutableListOf<String>()
        override fun subTypes() = subTypes
        override fun onLocationShouldBeSelectedByUser() { events += "ask" }
        override fun onLocationAutomaticallySelected(selectedLocation: SelectSubLocationModel) {
            events += "auto:" + selectedLocation.locationId
        }
        override fun onNoLocationToSelect() { events += "none" }
    }

    private fun decide(current: Site, subTypes: List<Site.SubType>): List<String> = runBlocking {
        val outcome = Outcome(subTypes)
        SelectSubLocationDecider(SiteRepository(Sites(current), Dispatchers.Unconfined)).decideNextStepAndProceed(outcome)
        outcome.events
    }

    @Test
    fun withoutSubTypesASingleChildIsSelectedAndSeveralAreLeftToTheUser() {
        val stockRoom = site("stock", Site.SubType.STOCK_ROOM)
        val salesFloor = site("floor", Site.SubType.SALES_FLOOR)
        // One child gives an automatic pick of its id; two children leave the choice to the user.
        assertEquals(listOf("auto:stock"), decide(site("store", Site.SubType.FASHION, stockRoom), emptyList()))
        assertEquals(listOf("ask"), decide(site("store", Site.SubType.FASHION, stockRoom, salesFloor), emptyList()))
    }

    @Test
    fun subTypesThatNoChildHasEndWithNothingToSelect() {
        val store = site("store", Site.SubType.FASHION, site("stock", Site.SubType.STOCK_ROOM))
        // The only child is a STOCK_ROOM while SALES_FLOOR is asked for, so nothing matches.
        assertEquals(listOf("none"), decide(store, listOf(Site.SubType.SALES_FLOOR)))
    }
}
