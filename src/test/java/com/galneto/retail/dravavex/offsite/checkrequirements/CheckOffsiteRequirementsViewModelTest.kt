/*
 * Runs CheckOffsiteRequirementsViewModel over a SiteRepository backed by a fake
 * LocationRepository. The fake takes its site from a lambda, so a test can make the lookup throw.
 * check subscribes to both LiveData outputs and starts the view model. It then pumps the main
 * looper until the done event fires, the view state turns Failed, or five seconds pass, and
 * reports both results. The cases covered are a named storage next to an unnamed one, an unnamed
 * storage next to a named stock room, and a site lookup that throws.
 */
package com.galneto.retail.dravavex.offsite.checkrequirements

import android.os.Looper
import androidx.lifecycle.LiveData
import app.location.LocationRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The offsite flow opens only for a store that has a named offsite storage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckOffsiteRequirementsViewModelTest {

    /**
     * Every getter calls the lambda again, so a throwing lambda throws from whichever getter
     * SiteRepository happens to use.
     */
    private class Store(private val site: () -> Site) : LocationRepository {
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site?) = Unit
        override fun getSelectedSite() = site()
        override fun getLocationId() = site().id
        override fun refresh() = Unit
        override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
        override fun findSite(id: String?) = site()
        override fun getDefaultSite() = site()
    }

    private fun child(subtype: Site.SubType, name: String?) = Site().apply { this.subtype = subtype; this.name = name }

    /**
     * state keeps only a Failed value; any other state becomes null, so the success case can
     * assert null.
     */
    private class Outcome(val done: Boolean, val state: LoadingWidgetViewState?)

    private fun check(site: () -> Site): Outcome {
        val viewModel = CheckOffsiteRequirementsViewModel(SiteRepository(Store(site)))
        var done = false
        viewModel.onLoadingDoneEvent.observeForever { done = true }
        /**
         * The empty observer keeps viewState active; a LiveData that computes only while observed
         * would otherwise leave its value null.
         */
        viewModel.viewState.observeForever { }
        viewModel.start()
        val until = System.currentTimeMillis() + 5_000
        /**
         * The loop stops at the first of three conditions: done, Failed, or the five-second
         * deadline. The 10 ms sleeps let background work finish between idles.
         */
        while (!done && viewModel.viewState.value !is LoadingWidgetViewState.Failed && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        /**
         * done stays false on the failing paths, because the observer is called only when the done
         * event fires.
         */
        return Outcome(done, viewModel.viewState.value?.takeIf { it is LoadingWidgetViewState.Failed })
    }

    @Test
    fun aNamedOffsiteStorageLetsTheFlowGoOn() {
        // The first storage is unnamed; the second one, Depot, is enough for the flow to go on.
        val outcome = check {
            Site().apply { children = mutableListOf(child(Site.SubType.OFFSITE_STORAGE, null), child(Site.SubType.OFFSITE_STORAGE, "Depot")) }
        }
        assertEquals(true, outcome.done)
        assertNull(outcome.state)
    }

    @Test
    fun withoutANamedOffsiteStorageOrWithoutTheSiteTheFlowStops() {
        val unnamedOnly = check {
            // The only named child is a stock room, so a name on another subtype does not count as
            // an offsite storage.
            Site().apply { children = mutableListOf(child(Site.SubType.OFFSITE_STORAGE, null), child(Site.SubType.STOCK_ROOM, "Back")) }
        }
        assertEquals(false, unnamedOnly.done)
        assertEquals(LoadingWidgetViewState.Failed(R.string.offsite_menu_no_offsite_storages), unnamedOnly.state)

        // The failure comes from the repository itself, and it maps to the general error rather
        // than the no-storage message.
        val unreadable = check { throw IllegalStateException("no site selected") }
        assertEquals(false, unreadable.done)
        assertEquals(LoadingWidgetViewState.Failed(R.string.general_error_result), unreadable.state)
    }
}
