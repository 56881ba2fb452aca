package com.galneto.retail.dravavex.shipments.outgoing.load

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import app.location2.LocationProviderHolder
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule
import com.galneto.retail.dravavex.databinding.WidgetLoadingscreenFragmentBinding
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
import storebackend.ThemedHost
import storebackend.registerApp
import testsupport.SelectedStore
import testsupport.idleUntil
import testsupport.stopAfterOutgoingBox

/**
 * The outgoing shipments' load screen, wired by LoadModule for the registered app, runs its blocks
 * in its loading widget: without a network it stops at them (the article database not ready, or,
 * once it is, the date/time check asking for Wi-Fi), so no shipment data is loaded and the host is
 * not told loading is done.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoadFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    class Host : ThemedHost(), LoadFragment.LoadEventListener {
        var done = 0
        override fun onLoadEvent(event: LiveData<Unit?>) = event.observe(this) { done++ }
    }

    @After
    fun stop() = backend.stopAfterOutgoingBox()

    @Test
    fun withoutANetworkItStopsBeforeLoadingShipments() {
        val app: Application = RuntimeEnvironment.getApplication()
        backend.registerApp(app)
        LocationProviderHolder.installProvider(SelectedStore())
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LoadFragment()).commitNow()
        val widget = host.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        val binding = DataBindingUtil.getBinding<WidgetLoadingscreenFragmentBinding>(widget.requireView())!!
        val stops = setOf(app.getString(resources.R.string.error_no_license), app.getString(resources.R.string.check_wifi_connection))
        idleUntil { binding.loadingWidgetLoadingTv.text.toString() in stops }

        assertTrue(binding.loadingWidgetLoadingTv.text.toString() in stops)
        assertEquals(0, host.done)
        assertEquals(emptyList<Any>(), runBlocking { ShipmentTypeRepositoryModule.provideShipmentTypesRepository(app).getStoredShipmentTypes() })
    }
}
