/*
 * Mounts CheckOffsiteRequirementsFragment in a bare host activity, with a fake LocationRepository
 * installed in the static LocationProviderHolder. The outcome is read in two places: how many
 * loading-done events the host observes, and the state of the embedded loading widget's view
 * model. Each open call installs a new provider, builds a new host and adds the fragment
 * synchronously. It then pumps the main looper with short sleeps, so that work finishing off the
 * main thread can post its result. The provider is cleared after each test so the static holder
 * does not carry into later tests.
 */
package com.galneto.retail.dravavex.offsite.checkrequirements

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.location.LocationRepository
import app.location2.LocationProviderHolder
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewModel
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The requirements screen on its module: the host hears that loading is done for a store with a
 * named offsite storage, and the embedded loading widget shows why a store without one can't go on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CheckOffsiteRequirementsFragmentTest {

    /**
     * The fragment hands its loading-done LiveData to the host through Contract; done counts the
     * emissions.
     */
    class Host : FragmentActivity(), CheckOffsiteRequirementsFragment.Contract {
        var done = 0
        override fun onCreate(savedInstanceState: Bundle?) {
            // AppCompat widgets need an AppCompat theme, and it must be set before super.onCreate
            // so the fragment's views inflate under it.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
        override fun connectOnLoadingDoneEvent(event: LiveData<Unit>) {
            // With the host as owner, events are delivered only while it is at least started;
            // setup() resumes it, so every emission is counted.
            event.observe(this) { done++ }
        }
    }

    /**
     * Answers every site lookup with the one given site; the live data is null and setSite,
     * refresh and filterSites do nothing.
     */
    private class Store(private val site: Site) : LocationRepository {
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site?) = Unit
        override fun getSelectedSite() = site
        override fun getLocationId() = site.id
        override fun refresh() = Unit
        override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
        override fun findSite(id: String?) = site
        override fun getDefaultSite() = site
    }

    @After
    fun uninstall() = LocationProviderHolder.installProvider(null)

    private fun open(vararg children: Site): Pair<Host, CheckOffsiteRequirementsFragment> {
        // installProvider replaces any earlier provider, so the second open in the test sees only
        // its own store st-0101 and its given children.
        LocationProviderHolder.installProvider(Store(Site().apply { id = "st-0101"; this.children = children.toMutableList() }))
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = CheckOffsiteRequirementsFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Fifty rounds of idle plus 20 ms give background work about a second to post back; a
        // single idle could run before the result arrives.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return host to fragment
    }

    /**
     * A storage with a null name stands for a store with no usable offsite storage, which is the
     * failing case below.
     */
    private fun storage(name: String?) = Site().apply { subtype = Site.SubType.OFFSITE_STORAGE; this.name = name }

    @Test
    fun aNamedStorageReachesTheHostAndNoneShowsInTheLoadingWidget() {
        val (host, _) = open(storage("Depot"))
        assertEquals(1, host.done)

        // A new host has its own counter starting at 0, so the done count of the first host cannot
        // leak into this check.
        val (other, fragment) = open(storage(null))
        assertEquals(0, other.done)
        // The loading state is read from the view model in the widget fragment's own store, which
        // is the instance ViewModelProvider returns for that owner.
        val widget = fragment.childFragmentManager.findFragmentById(R.id.offsite_check_requirements_loading_widget)!!
        assertEquals(
            LoadingWidgetViewState.Failed(R.string.offsite_menu_no_offsite_storages),
            ViewModelProvider(widget)[LoadingWidgetViewModel::class.java].loadingState.value
        )
    }
}
