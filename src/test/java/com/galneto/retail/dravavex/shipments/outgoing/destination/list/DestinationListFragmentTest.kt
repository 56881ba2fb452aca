/*
 * Shows DestinationListFragment in a host that is creating a transfer shipment, then compares the
 * names its RecyclerView lays out with the transfer destinations stored through the same
 * repository module. Registration and the fixed location provider come first. The test then
 * fetches destinations for both transfer and return_to_dc from the backend and stores them
 * together, so the screen must leave the return ones out. The expected names are sorted, so the
 * screen's rows must appear in that order too.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import client.ApiClient
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import app.location.LocationRepository
import app.location2.LocationProviderHolder
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingDestinationListFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.data.db.DataModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.fragmentBinding

/**
 * The destination list screen, built through its module from the registered app's repositories,
 * lists the stored destinations of the shipment type being created, and no others.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DestinationListFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Hosts a shipment not yet created: no identifier, a builder of type transfer, and navigation
     * callbacks that ignore their events because the test only reads the list.
     */
    class Host : FragmentActivity(), DestinationListFragment.DestinationListHost {
        override val shipmentIdentifier: ShipmentIdentifier? = null
        override val shipmentBuilder: CreateShipmentContext? = CreateShipmentContext(type = "transfer")
        override fun onCreateShipmentRequested(event: LiveData<CreateShipmentContext>) = Unit
        override fun onSelectTemplateRequested(event: LiveData<CreateShipmentContext>) = Unit
        override fun onPrepareRequested(event: LiveData<CreateShipmentContext>) = Unit
        override fun onFinishRequested(event: LiveData<Unit>) = Unit

        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @After
    fun stop() = backend.stop()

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
     * A RecyclerView created outside a window has no size and lays out no rows. Measuring it and
     * laying it out at 1080 by 4000 pixels creates the children that fit, and each child's binding
     * gives its title text. Rows beyond that height are not counted.
     */
    private fun shownNames(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map {
            (androidx.databinding.DataBindingUtil.getBinding<com.galneto.retail.dravavex.databinding.ItemDestinationListBinding>(list.getChildAt(it))!!).locationTitleTv.text.toString()
        }
    }

    /** The device stands in the central store st-0101. */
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

    @After
    fun forgetModule() {
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
    }

    @Test
    fun showsTheStoredDestinationsOfTheShipmentType() {
        register()
        LocationProviderHolder.installProvider(CentralStore)
        val destinations = DestinationRepositoryModule.provideDestinationRepository(context)
        val transfer = runBlocking {
            val forTransfer = destinations.fetchSendShipmentDestinations("st-0101", "transfer")
            // Stores both fetched lists in one call, so the stored set holds destinations of both
            // types before the screen filters by type.
            destinations.storeDestinations(forTransfer + destinations.fetchSendShipmentDestinations("st-0101", "return_to_dc"))
            destinations.getStoredDestinationsByShipmentType("transfer").map { it.name!! }.sorted()
        }
        // Without this guard, an empty transfer list would match an empty screen once the polling
        // below times out.
        assertTrue(transfer.isNotEmpty())

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DestinationListFragment()).commitNow()
        val list = host.fragmentBinding<ShipmentsOutgoingDestinationListFragmentBinding>().destinationListRv
        var shown = emptyList<String>()
        // Runs up to 50 rounds of draining the main looper, laying out the list and sleeping 100
        // ms. The loop stops at the first non-empty list, so the assertion sees whatever rows were
        // shown by then.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = shownNames(list)
            if (shown.isNotEmpty()) break
            Thread.sleep(100)
        }
        assertEquals(transfer, shown)
    }
}
