/*
 * Hosts DisplayLoadingFragment in a minimal activity after registering the app with the local
 * store backend. It installs a fixed site and removes the active network. After idling, it finds
 * the loading widget nested inside the fragment and checks that it shows the Wi-Fi message and
 * that the host's loaded counter is still zero. The test depends on its order: register, then
 * provider, then network, then fragment.
 */
package com.galneto.retail.dravavex.displays.compliance.loading

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.location.LocationRepository
import app.location2.LocationProviderHolder
import client.ApiClient
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.databinding.WidgetLoadingscreenFragmentBinding
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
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
 * The display loading screen runs LoadingBlocksModule's blocks in its loading widget: with no
 * network the first block (date/time check) stops the loading, the widget shows the Wi-Fi message,
 * and the host is never told the displays were loaded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DisplayLoadingFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()

    class Host : FragmentActivity(), DisplayLoadingFragment.LoadingCallback {
        var loaded = 0
        // The host observes the LiveData it is handed with itself as lifecycle owner and counts
        // every emission, so zero means none arrived.
        override fun onLoaded(state: LiveData<Unit>) = state.observe(this) { loaded++ }

        override fun onCreate(savedInstanceState: Bundle?) {
            // The AppCompat theme is set before super.onCreate, because AppCompat views inflated
            // later need an AppCompat theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Answers every site lookup with the same site "STORE-1", returns no live data and filters
     * every list down to empty.
     */
    private object Store : LocationRepository {
        private val site = Site().apply { id = "STORE-1" }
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
        // DataModule is recycled and the provider removed before the backend stops, so the next
        // test starts without this test's database or site.
        backend.stop()
    }

    /**
     * Creates the shared ApiClient and an account repository, then resolves the base URL from a QR
     * code URL that the backend serves. The base URL must be set before signUp, which runs
     * blocking. The secret it returns is saved with the system id and the QR code, which leaves
     * the app registered for the loading blocks.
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

    @Test
    fun withoutANetworkTheWidgetShowsTheWifiMessageAndNothingLoads() {
        register()
        LocationProviderHolder.installProvider(Store)
        // With no active network info the connectivity manager reports no network, which is what
        // stops the first loading block.
        shadowOf(context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        // commitNow attaches the fragment at once, so its view and child widget exist when the
        // looper is idled.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, DisplayLoadingFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // single() at both levels requires exactly one fragment in the host and exactly one child
        // in it, which must be the loading widget.
        val widget = host.supportFragmentManager.fragments.single().childFragmentManager.fragments.single() as LoadingWidgetFragment
        val binding = DataBindingUtil.getBinding<WidgetLoadingscreenFragmentBinding>(widget.requireView())!!
        assertEquals(context.getString(resources.R.string.check_wifi_connection), binding.loadingWidgetLoadingTv.text.toString())
        assertEquals(0, host.loaded)
    }
}
