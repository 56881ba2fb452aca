/*
 * Builds ShipmentListViewModel for a refill between two sales floors of one store, with no scanned
 * tags and no shipments left. Once loading reaches ShipmentsListSuccess, the test checks four
 * things: the list is empty, a refill is requested, inventory mode is on, and exactly one
 * InfoNotice was posted to the message bus. The store, the session and the view model all share
 * the sites built here.
 */
package com.galneto.retail.dravavex.refill.shipments.list

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.message.InfoNotice
import app.message.MessageBarModule
import app.provider.di.ModuleProvider
import app.refill2.RefillModule
import app.refill2.TakeOffSource
import app.scan2.ScanSessionManager
import app.site4.SiteViewModel
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.refill.load.LoadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import refill3.RefillParameters
import refill3.RefillSubLocations
import testsupport.RefillSessionSetup
import testsupport.SelectedStore
import testsupport.idleUntil

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShipmentListViewModelTest {

    /**
     * Each floor is a Site of subtype SALES_FLOOR whose id also serves as its name.
     */
    private fun floor(id: String) = Site().apply { this.id = id; subtype = Site.SubType.SALES_FLOOR; name = id }

    private val store = SelectedStore(Site().apply { id = "st-0101"; children.addAll(listOf(floor("sf-1"), floor("sf-2"))) })
    private val session = RefillSessionSetup(store)

    @After
    fun tearDown() = session.stop()

    @Test
    fun aFloorToFloorRefillWithNoShipmentsLeftListsNoneAndSaysAllIsPicked() {
        // Both ends of the refill are children of the selected store, so the two sub-locations are
        // floors of one store.
        val locations = RefillSubLocations("sf-1", "sf-2")
        session.start(RefillParameters(locations, TakeOffSource.FROM_SHIPMENTS, null, true))
        val bus = MessageBarModule.Companion.getInstance().createRepository()

        val viewModel = ShipmentListViewModel(
            LoadViewModel.ShipmentsNavigationModel(locations, true),
            bus,
            SiteViewModel(store, Dispatchers.Unconfined),
            ModuleProvider.INSTANCE.provideRepository(session.context),
            RefillModule.getInstance(),
            ScanSessionManager(flowOf(emptySet()), flowOf(emptySet())),
            MutableLiveData<RfidReaderV2>()
        )
        viewModel.release()
        // The checks below read state only after the success state has arrived, since loading runs
        // after release() returns.
        idleUntil { viewModel.viewState.value is ShipmentsListState.ShipmentsListSuccess }

        assertTrue(viewModel.refillRequested)
        assertTrue(viewModel.inventoryMode)
        assertEquals(emptyList<Any>(), (viewModel.viewState.value as ShipmentsListState.ShipmentsListSuccess).items)
        assertTrue(viewModel.messageBarShown)
        assertEquals(1, bus.lifecycle.value.orEmpty().count { it is InfoNotice })
        // The bus comes from a shared module instance, so the notice is unregistered and the
        // looper drained before the next test can see it.
        bus.unregister(InfoNotice::class.java)
        shadowOf(Looper.getMainLooper()).idle()
    }
}
