/*
 * Checks the requirements-check fragment against a store backend that each test instance starts
 * for itself. The test registers the app, installs the fixed `CentralStore` location and adds the
 * fragment to a `Host`. It never stores a destination for the transfer type. The test then gives
 * the fragment a `MediatorLiveData` for the loading widget and polls until that state is `Failed`.
 * Finally it checks the failure message and that the host's done counter stayed at zero.
 */
package com.galneto.retail.dravavex.shipments.outgoing.requirementscheck

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.location.LocationRepository
import app.location2.LocationProviderHolder
import client.ApiClient
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.dravavex.domain.model.Site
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
 * The requirements check before a shipment of a type is created, wired by its helper on the
 * registered app's repositories: with no destination stored for the type, the loading widget shows
 * that there are no destinations and the host is never told to go on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequirementsCheckFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Gives the fragment a transfer `CreateShipmentContext` as `requirementsViewModel` and counts
     * every loading-done event in `done`.
     */
    class Host : FragmentActivity(), RequirementsCheckFragment.RequirementsHost {
        override val requirementsViewModel = CreateShipmentContext(type = "transfer")
        var done = 0
        override fun observeLoadingDone(onLoadingDoneEvent: LiveData<Unit>) = onLoadingDoneEvent.observe(this) { done++ }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }
    /**
     * Fixed location repository that answers every site query with "st-0101" and filters any list
     * down to an empty one.
     */
    private object CentralStore : LocationRepository {
        private val site = Site().apply { id = "st-0101" }
        override fun getSiteLiveData(): LiveData<*>? = null
        override fun setSite(site: Site?) = Unit
        override fun getSelectedSite() = site
        override fun getLocationId() = site.id
        override fun refresh() = Unit
        override fun filterSites(sites: MutableList<Any?>?): MutableList<Any?> = mutableListOf()
        override fun findSite(id: String?) = site
        override fun getDefaultSite() = site
    }

    /**
     * Teardown recycles the data module, then clears the location provider, then stops the
     * backend.
     */
    @After
    fun stop() {
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    /**
     * Registers the app on this test's backend and keeps the signed-up secret as the saved
     * credentials.
     */
    private fun register() {
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    /**
     * Waits at most 50 × 100 ms, idling the main looper before each check. It returns quietly on
     * timeout, so the assert afterwards shows the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun noStoredDestinationForTheTypeFailsTheCheck() {
        register()
        LocationProviderHolder.installProvider(CentralStore)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = RequirementsCheckFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // A `MediatorLiveData` only forwards its sources while it has an active observer. The
        // empty observer on the host keeps it active, so values reach `widgetState.value`.
        val widgetState = MediatorLiveData<LoadingWidgetViewState>()
        widgetState.observe(host) {}
        // The fragment gets the widget state only after `commitNow` has attached it to the host.
        fragment.connectLoadingState(widgetState)
        idleUntil { widgetState.value is LoadingWidgetViewState.Failed }

        // The whole `Failed` value is compared, so both the state type and the string resource id
        // must match.
        assertEquals(LoadingWidgetViewState.Failed(R.string.shipments_destination_no_shipment_destinations), widgetState.value)
        assertEquals(0, host.done)
    }
}
