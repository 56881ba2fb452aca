package com.galneto.retail.dravavex.shipments.outgoing.load

import android.app.Application
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import app.location2.LocationProviderHolder
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepositoryModule
import com.galneto.retail.dravavex.databinding.WidgetLoadingscreenFragmentBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.ThemedHost
import storebackend.registerApp
import testsupport.SelectedStore
import testsupport.idleUntil
import testsupport.stopAfterOutgoingBox

/**
 * The outgoing shipments' load screen, wired by LoadModule for the registered app, runs its blocks
 * in its loading widget: while the article database is not ready it stays on that block, so no
 * shipment data is loaded and the host is not told loading is done.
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
    fun waitsForTheArticleDatabaseBeforeLoadingShipments() {
        val app: Application = RuntimeEnvironment.getApplication()
        backend.registerApp(app)
        LocationProviderHolder.installProvider(SelectedStore())
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, LoadFragment()).commitNow()
        val widget = host.supportFragmentManager.fragments.single().childFragmentManager.fragments.single()
        val binding = DataBindingUtil.getBinding<WidgetLoadingscreenFragmentBinding>(widget.requireView())!!
        val message = app.getString(resources.R.string.error_no_license)
        idleUntil { binding.loadingWidgetLoadingTv.text.toString() == message }

        assertEquals(message, binding.loadingWidgetLoadingTv.text.toString())
        assertEquals(0, host.done)
        assertEquals(emptyList<Any>(), runBlocking { ShipmentTypeRepositoryModule.provideShipmentTypesRepository(app).getStoredShipmentTypes() })
    }
}
