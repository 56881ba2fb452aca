/*
 * Registers the app against a local store backend, syncs shipment types and parcel templates
 * through their repositories, then hosts the template list fragment in a test activity and drives
 * its view model. The Host activity stores every context its listener events deliver, so the tests
 * assert on those lists rather than on screens. Each test registers and installs the fixed site
 * before any fetch. stop resets the database module, clears the location provider and stops the
 * backend after every test.
 */
package com.galneto.retail.dravavex.shipments.outgoing.templates.list

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.location.LocationRepository
import app.location2.LocationProviderHolder
import client.ApiClient
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepositoryModule
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaItemType
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule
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
 * The parcel-template list, wired by its helper on the registered app's repositories: it lists the
 * stored templates, and a tapped template goes into the shipment context and on to the next step
 * the shipment type asks for (external reference scan, or straight to the prepared shipment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LanvaRiaListFragmentTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh backend, and stop shuts
     * it down.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Test activity that acts as the fragment's listener. It supplies a fixed transfer context to
     * st-0102 and appends every context either event emits. It observes with itself as lifecycle
     * owner, so values are delivered only while it is started.
     */
    class Host : FragmentActivity(), LanvaRiaListFragment.LanvaRiaListener {
        override val createShipmentContext = CreateShipmentContext(type = "transfer", destination = "st-0102")
        val started = mutableListOf<CreateShipmentContext>()
        val scans = mutableListOf<CreateShipmentContext>()
        override fun onShipmentStart(event: LiveData<CreateShipmentContext>) = event.observe(this) { started += it }
        override fun onExternalRefScan(event: LiveData<CreateShipmentContext>) = event.observe(this) { scans += it }

        override fun onCreate(savedInstanceState: Bundle?) {
            // setTheme must run before super.onCreate to apply to the activity's window and the
            // views inflated in it.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }
    /**
     * Location repository pinned to site st-0101: every lookup returns that site, the live data is
     * null, and setSite and refresh do nothing.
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

    /**
     * Mimics a QR code sign-up. The API client is created first, the login service is pointed at
     * the base URL resolved from the backend's registration URL, and the secret that signUp
     * returns is saved with the system id and code.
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
     * Idles the main looper and checks done up to 50 times with 100 ms sleeps, so background work
     * gets about five seconds. On timeout it returns quietly and leaves the following assertion to
     * fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun aTappedTemplateGoesOnToTheStepTheShipmentTypeAsksFor() {
        register()
        LocationProviderHolder.installProvider(CentralStore)
        // Types are fetched before templates so the transfer type can be looked up below; the
        // expected names come from the same stored templates.
        val templates = runBlocking {
            ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context).fetchShipmentTypes()
            LanvaRiaRepositoryModule.provideLanvaRiaRepository(context).run { fetchParcelTemplates(); getStoredParcelTemplates() }
        }
        // UNKNOWN templates are skipped so the tapped one has a known item type.
        val template = templates.first { it.itemType != LanvaRiaItemType.UNKNOWN }
        // Which listener event should fire depends on whether the synced transfer type requires an
        // external reference.
        val needsExternalRef = runBlocking {
            ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context).getShipmentTypeByName("transfer").requiresExternalRef
        }

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = LanvaRiaListFragment()
        // commitNow attaches the fragment synchronously, so the helper can hand back its view
        // model on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val viewModel = LanvaRiaListHelper.INSTANCE.getViewModel(fragment)
        idleUntil { viewModel.viewState.value is LanvaRiaListViewState.Success }
        // The shown names must equal the stored template names in the same order.
        assertEquals(templates.map { it.name }, (viewModel.viewState.value as LanvaRiaListViewState.Success).lanvaRiaModels.map { it.name })

        viewModel.onLanvaRiaTapped(template.name!!)
        // The wait accepts either event, since the type decides which one is expected.
        idleUntil { host.started.isNotEmpty() || host.scans.isNotEmpty() }

        // The tapped name must arrive as ptc on the event the type chose. The total of both lists
        // minus one must be 0, so the other event must not also have fired.
        val next = if (needsExternalRef) host.scans else host.started
        assertEquals(listOf(template.name), next.map { it.ptc })
        assertEquals(0, host.started.size + host.scans.size - 1)
    }

    @Test
    fun aTemplateCanBeTappedAgainAfterComingBackToTheList() {
        register()
        LocationProviderHolder.installProvider(CentralStore)
        val templates = runBlocking {
            ShipmentTypeRepositoryModule.provideShipmentTypesRepository(context).fetchShipmentTypes()
            LanvaRiaRepositoryModule.provideLanvaRiaRepository(context).run { fetchParcelTemplates(); getStoredParcelTemplates() }
        }
        val template = templates.first { it.itemType != LanvaRiaItemType.UNKNOWN }

        // The controller is kept so the activity lifecycle can be stepped after the first tap.
        val controller = Robolectric.buildActivity(Host::class.java).setup()
        val host = controller.get()
        val fragment = LanvaRiaListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val viewModel = LanvaRiaListHelper.INSTANCE.getViewModel(fragment)
        idleUntil { viewModel.viewState.value is LanvaRiaListViewState.Success }

        viewModel.onLanvaRiaTapped(template.name!!)
        idleUntil { host.started.isNotEmpty() || host.scans.isNotEmpty() }
        // The next step covers the list and the user comes back to it.
        controller.pause().stop().restart().resume()
        // After the restart the same name is tapped again, and Host, observing by lifecycle,
        // receives it only once started again.
        viewModel.onLanvaRiaTapped(template.name!!)
        idleUntil { host.started.size + host.scans.size == 2 }

        // The total is 2, one event per tap; a total of 1 would mean the second tap was lost.
        assertEquals(2, host.started.size + host.scans.size)
    }
}
