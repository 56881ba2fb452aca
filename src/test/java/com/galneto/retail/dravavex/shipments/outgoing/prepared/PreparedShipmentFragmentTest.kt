/*
 * Checks the prepared-shipment fragment against a store backend that each test instance starts for
 * itself. The test registers the app, installs the fixed `CentralStore` location, and adds the
 * fragment to a `Host` that supplies the shipment context. It waits until the fragment's view
 * state is `Success`, then clicks the start-scanning button. It reads the identifier the host
 * received back from the repository and compares that stored box with the screen model. `stop`
 * resets the data module, the location provider and the backend after each test.
 */
package com.galneto.retail.dravavex.shipments.outgoing.prepared

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.account.AccountRepositoryFactory
import app.bindingadapters.DebouncedClickListener
import app.bindings.list.BuildInfo
import app.location.LocationRepository
import app.location2.LocationProviderHolder
import client.ApiClient
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import org.junit.Assert.assertTrue
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingPreparedFragmentBinding
import app.label.BoxCodeFormatter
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
 * The prepared-shipment screen, wired by its module on the registered app's repositories: it
 * creates a box shipment from the host's context, shows its formatted box code, and hands the new
 * shipment to the host when scanning is started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreparedShipmentFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Gives the fragment a transfer `CreateShipmentContext`. It collects every identifier the scan
     * event delivers into `scanned`, observed on the activity's lifecycle.
     */
    class Host : FragmentActivity(), PreparedShipmentFragment.ShipmentHost {
        override val createShipmentContext = CreateShipmentContext(type = "transfer")
        val scanned = mutableListOf<ShipmentIdentifier>()
        override fun observeScanEvent(event: LiveData<ShipmentIdentifier>) = event.observe(this) { scanned += it }

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }
    /**
     * Fixed location repository: the selected site, the default site and every lookup return site
     * "st-0101". `filterSites` always returns an empty list.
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
     * Teardown clears the shared data module and the location provider before the backend is
     * stopped.
     */
    @After
    fun stop() {
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    /**
     * Signs up against this test's backend, using the registration URL it serves, and saves the
     * returned secret. This must happen before the fragment's repositories reach the backend.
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
     * Runs at most 50 rounds of idling the main looper and sleeping 100 ms, about 5 s in all. It
     * stops early once `done` holds and does not throw on timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun createsABoxShipmentShowsItsBoxCodeAndStartsScanningIt() {
        register()
        LocationProviderHolder.installProvider(CentralStore)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, PreparedShipmentFragment()).commitNow()
        val binding = androidx.databinding.DataBindingUtil.getBinding<ShipmentsOutgoingPreparedFragmentBinding>(
            host.supportFragmentManager.fragments.single().requireView())!!
        // The box shipment is created when the fragment starts, so the click below only makes
        // sense after `Success` has been reached.
        idleUntil { binding.viewModel!!.viewState.value is PreparedShipmentViewState.Success }

        // Resets the debounced listener's last click time to 0, so that this click is not measured
        // against an earlier one.
        DebouncedClickListener.setLastClickTime(0L)
        binding.shipmentPreparedStartScanningTv.performClick()
        idleUntil { host.scanned.isNotEmpty() }
        // The identifier passed to the host is used to read the shipment back from storage. This
        // shows that the shipment the host received is the one that was stored.
        val created = runBlocking { ShipmentRepositoryModule.provideShipmentRepository(context).getOutgoingShipment(host.scanned.single()) }
        val model = (binding.viewModel!!.viewState.value as PreparedShipmentViewState.Success).model
        assertTrue(created.boxCode != null)
        // The expected text is built by the same formatter from the stored box code, so the test
        // does not depend on the code's format.
        assertEquals(BoxCodeFormatter.INSTANCE.formatBoxCode(created.boxCode), model.formattedValueOnBox)
        assertEquals(context.getString(app.resources.ResourceIds2.box_shipment), model.labelOnBox)
        assertEquals("transfer", model.shipmentType)
    }
}
