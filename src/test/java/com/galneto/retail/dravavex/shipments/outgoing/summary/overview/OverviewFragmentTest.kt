/*
 * Checks the summary overview fragment on a box with one SGTIN. The test fetches the transfer
 * destinations for site "st-0101" from the backend, stores them, and reads the name of "st-0102"
 * to use as the expected text. It sets the box on the `Host` and adds the fragment, then waits
 * until the item count shows "1". After checking the destination and the scan-items button, it
 * clicks the button. The host counts only the scan-items event and ignores the other three.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary.overview

import android.content.Context
import android.view.View
import androidx.lifecycle.LiveData
import app.bindingadapters.DebouncedClickListener
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.destination.DestinationRepositoryModule
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingSummaryOverviewFragmentBinding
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
import testsupport.idleUntil
import testsupport.outgoingBox
import testsupport.stopAfterOutgoingBox

/**
 * The outgoing summary's overview, wired by its module on the registered app's repositories, shows
 * an open box with its item count and destination and passes "scan items" on to its host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OverviewFragmentTest {
    private val backend = StoreBackend.start(arrayOf("0"))

    /**
     * Of the four navigation events, only scan items is observed. The rest are ignored, so clicks
     * on them have no effect in this test.
     */
    class Host : ThemedHost(), OverviewFragment.Contract {
        var scanItems = 0
        lateinit var box: ShipmentIdentifier
        override fun getShipmentIdentifier() = box
        override fun connectNavigateToScanItemsEvent(event: LiveData<Unit>) = event.observe(this) { scanItems++ }
        override fun connectNavigateToChangeDescriptionEvent(event: LiveData<Unit>) = Unit
        override fun connectNavigateToChangeDestinationEvent(event: LiveData<Unit>) = Unit
        override fun connectNavigateToViewItemsEvent(event: LiveData<Unit>) = Unit
    }

    @After
    fun stop() = backend.stopAfterOutgoingBox()

    @Test
    fun showsAnOpenBoxAndPassesScanItemsToTheHost() {
        val context: Context = RuntimeEnvironment.getApplication()
        // One SGTIN in the box is why the count the test waits for is "1".
        val box = backend.outgoingBox(context, "urn:epc:id:sgtin:2012345.000011.1001")
        val destinations = DestinationRepositoryModule.provideDestinationRepository(context)
        // Destinations are stored before the fragment starts, and the expected name is read from
        // that same stored data rather than written out.
        val destination = runBlocking {
            destinations.storeDestinations(destinations.fetchSendShipmentDestinations("st-0101", "transfer"))
            destinations.getStoredDestinationById("st-0102").name
        }
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.box = box
        val overview = OverviewFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, overview).commitNow()
        val binding = androidx.databinding.DataBindingUtil.getBinding<ShipmentsOutgoingSummaryOverviewFragmentBinding>(overview.requireView())!!
        // Waits on the count text. The destination and button are only checked after the box has
        // loaded.
        idleUntil { binding.shipmentOverviewItemsCount.text.toString() == "1" }

        assertEquals(destination, binding.shipmentOverviewDestination.text.toString())
        assertEquals(View.VISIBLE, binding.shipmentOverviewChangeItemsButton.visibility)
        // Resets the debounce time, so the button click counts.
        DebouncedClickListener.setLastClickTime(0L)
        binding.shipmentOverviewChangeItemsButton.performClick()
        idleUntil { host.scanItems > 0 }
        assertEquals(1, host.scanItems)
    }
}
