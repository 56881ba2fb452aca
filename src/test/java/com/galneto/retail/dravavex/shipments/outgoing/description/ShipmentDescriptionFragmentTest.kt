package com.galneto.retail.dravavex.shipments.outgoing.description

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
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
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingDescriptionFragmentBinding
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
 * The description screen, wired by its helper on the registered app's shipment repository: while a
 * shipment is being created, confirming stores the typed description and asks the host for the
 * summary (not to finish).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShipmentDescriptionFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Stands in for the activity that hosts the fragment. Each LiveData the fragment hands over is
     * observed with the host as lifecycle owner, and every emission only bumps a counter, so a
     * summary request can be told apart from a finish request.
     */
    class Host : FragmentActivity(), ShipmentDescriptionFragment.ShipmentDescriptionHost {
        // This is lateinit, so the test must set it before adding the fragment; reading it unset
        // throws UninitializedPropertyAccessException.
        override lateinit var shipmentIdentifier: ShipmentIdentifier
        override val isEditMode = false
        var summaryRequests = 0
        var finishRequests = 0
        override fun onSummaryRequested(event: LiveData<Unit>) = event.observe(this) { summaryRequests++ }
        override fun onFinishRequested(event: LiveData<Unit>) = event.observe(this) { finishRequests++ }

        override fun onCreate(savedInstanceState: Bundle?) {
            // The theme is set before super.onCreate so the AppCompat views inflated later find
            // their attributes.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * A fixed location repository that reports st-0101 as the selected, default and found site,
     * whatever id is asked for. The remaining methods do nothing or return empty.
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

    @After
    fun stop() {
        DataModule.recycle()
        LocationProviderHolder.installProvider(null)
        backend.stop()
    }

    private fun register() {
        // The API client, account repository and login interactor are set up in this order. The
        // interactor's base URL is resolved from the QR code URL on the local backend, and the
        // secret returned by sign-up is saved with the same system id and code.
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    /**
     * Polls at most 50 rounds of draining the main looper and sleeping 100 ms, about five seconds.
     * When time runs out it returns quietly, leaving the assertions after it to report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun confirmWhileCreatingStoresTheDescriptionAndAsksForTheSummary() {
        register()
        LocationProviderHolder.installProvider(CentralStore)
        val repository = ShipmentRepositoryModule.provideShipmentRepository(context)
        val box = runBlocking { repository.createShipment(CreateShipmentContext(destination = "st-0102")) }

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.shipmentIdentifier = box
        // commitNow attaches the fragment and creates its view at once, which the binding lookup
        // below needs.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ShipmentDescriptionFragment()).commitNow()
        val binding = androidx.databinding.DataBindingUtil.getBinding<ShipmentsOutgoingDescriptionFragmentBinding>(
            host.supportFragmentManager.fragments.single().requireView())!!
        shadowOf(Looper.getMainLooper()).idle()

        binding.shipmentDescriptionEdittext.setText("Returns for the DC")
        DebouncedClickListener.setLastClickTime(0L)
        (binding.shipmentDescriptionConfirmFinishTv as TextView).performClick()
        idleUntil { host.summaryRequests > 0 }

        assertEquals(1, host.summaryRequests)
        assertEquals(0, host.finishRequests)
        assertEquals("Returns for the DC", runBlocking { repository.getOutgoingShipment(box).description })
    }
}
