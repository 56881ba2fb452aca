/*
 * Checks the open and closed outgoing-overview list fragments against a store backend that each
 * test instance starts for itself. The test registers the app with `register`, installs the fixed
 * `CentralStore` location and creates two transfer shipments, in that order. It then adds both
 * fragments to one `Host` and polls the main looper with `idleUntil` until both lists have
 * settled. Only the first shipment gets a description, so the test can tell a changed shipment
 * from one that was only created. `stop` resets the shared data module, the location provider and
 * the backend, so that no state leaks into the next test.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.location.LocationRepository
import app.location2.LocationProviderHolder
import client.ApiClient
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingOverviewListFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.closed.OverviewClosedListFragment
import com.galneto.retail.dravavex.shipments.outgoing.overview.list.open.OverviewOpenListFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend

/**
 * The outgoing overview tabs, wired by their module on the registered app's repositories: a
 * shipment that has been worked on shows in the open tab, one that was only created (never
 * changed) is not listed, and the closed tab says it has none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OverviewListFragmentTest {
    /**
     * JUnit builds a new instance for every test method, so each test gets a backend of its own,
     * created before any of the test's code runs.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The AppCompat theme is set before `super.onCreate`, so it is in place before the fragments
     * inflate their views into `android.R.id.content`.
     */
    class Host : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }
    /**
     * Stands in as the location repository. It always reports the one site "st-0101", whether it
     * is asked for the selected site, the default site or a lookup by any id. It has no site live
     * data, `setSite` and `refresh` do nothing, and `filterSites` returns a new empty list
     * whatever it is given.
     */
    private object CentralStore : LocationRepository {
        private val site = Site().apply { id = "st-0101" }
        override fun getSiteLiveData(): androidx.lifecycle.LiveData<*>? = null
        override fun setSite(site: Site?) = Unit
        override fun getSelectedSite() = site
        override fun getLocationId() = site.id
        override fun refresh() = Unit
        override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
        override fun findSite(id: String?) = site
        override fun getDefaultSite() = site
    }

    /**
     * Teardown runs in this order: the data module is recycled, the location provider is cleared
     * to null, and then the backend is stopped.
     */
    @After
    fun stop() {
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    /**
     * Signs the app up against this test's backend. It first creates the API client, then builds
     * the account repository and login interactor, and points the interactor at the base URL
     * resolved from the backend registration URL. The secret comes back from `signUp` and is saved
     * with the same system id and URL.
     */
    private fun register() {
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        // `runBlocking` makes sure the secret has arrived before `saveCredentials` uses it.
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    /**
     * Polls for up to 50 rounds, and each round idles the main looper, checks `done` and sleeps
     * 100 ms, so it waits about 5 s at most. On timeout it returns silently, and the asserts that
     * follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun aChangedOpenShipmentIsListedInTheOpenTabOnly() {
        register()
        LocationProviderHolder.installProvider(CentralStore)
        // Both shipments are written before the fragments exist, so the first load of each list
        // already sees them.
        runBlocking {
            val repository = ShipmentRepositoryModule.provideShipmentRepository(context)
            val described = repository.createShipment(CreateShipmentContext(type = "transfer"))
            repository.updateShipmentDescription("Winter returns", described)
            repository.createShipment(CreateShipmentContext(type = "transfer"))
        }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val open = OverviewOpenListFragment()
        val closed = OverviewClosedListFragment()
        // `commitNow` runs the transaction at once, so both fragments have views when `getBinding`
        // is called below.
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, open).add(android.R.id.content, closed).commitNow()
        val openBinding = androidx.databinding.DataBindingUtil.getBinding<ShipmentsOutgoingOverviewListFragmentBinding>(open.requireView())!!
        val closedBinding = androidx.databinding.DataBindingUtil.getBinding<ShipmentsOutgoingOverviewListFragmentBinding>(closed.requireView())!!
        val openList: RecyclerView = openBinding.overviewListRv
        // Waits until the open list shows exactly one item and the closed tab has a view state
        // that is no longer `Loading`. Without the second check, the closed tab's asserts could
        // run before its load had finished.
        idleUntil { openList.adapter!!.itemCount == 1 && closedBinding.listViewModel!!.viewState.value != null &&
            closedBinding.listViewModel!!.viewState.value !is com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared.OverviewListViewState.Loading }

        assertEquals(1, openList.adapter!!.itemCount)
        assertEquals(0, closedBinding.overviewListRv.adapter!!.itemCount)
        assertEquals(com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared.OverviewListViewState.NoResults,
            closedBinding.listViewModel!!.viewState.value)
        // `noEntriesText` holds the string resource id, not the resolved text.
        assertEquals(R.string.shipments_overview_no_closed_shipments, closedBinding.noEntriesText)
    }
}
