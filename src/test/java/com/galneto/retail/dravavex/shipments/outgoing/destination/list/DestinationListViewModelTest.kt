/*
 * Drives DestinationListViewModel directly, with repositories built on an
 * OutgoingShipmentsFixture's database and API and on Dispatchers.Unconfined. One instance serves a
 * new shipment (no identifier, a create context) and another an existing shipment (an identifier,
 * no context). The first must emit the navigate-to-template event; the second must store the
 * tapped destination and emit the navigate-back event.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import android.os.Looper
import com.galneto.retail.domain.shipments.destination.DestinationMapper
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentsFixture
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentSgtinModel
import com.galneto.retail.domain.shipments.type.ShipmentTypeMapper
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Choosing a destination: a new shipment whose type needs a parcel template goes on to the
 * template screen with the destination on its context; an existing shipment gets the destination
 * stored and the screen goes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DestinationListViewModelTest {
    private val fixture = OutgoingShipmentsFixture(RuntimeEnvironment.getApplication())
    private val db = fixture.db
    private val types = ShipmentTypeRepository(db.shipmentTypesDao(), fixture.api, db.syncMetaDataDao(), db, ShipmentTypeMapper(), Dispatchers.Unconfined)
    private val destinations = DestinationRepository(fixture.api, db.destinationDao(), DestinationMapper(), db.syncMetaDataDao(), db, fixture.settings, Dispatchers.Unconfined)
    private val shipments = fixture.shipmentRepository()

    @After
    fun stop() = fixture.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun newShipmentNeedingATemplateGoesOnAndAnExistingOneStoresTheDestination() = runBlocking {
        // The shipment types are fetched first, so they are stored when the view model decides
        // where a tap for a return_to_dc shipment leads.
        types.fetchShipmentTypes()

        val context = CreateShipmentContext(type = "return_to_dc")
        val creating = DestinationListViewModel(shipments, destinations, types, null, context)
        val toTemplate = mutableListOf<CreateShipmentContext>()
        creating.navigateToPTCEvent.observeForever { toTemplate += it }
        creating.onDestinationTapped("dc-0001")
        // Drains the main looper so events the view model posts reach the observers before the
        // assertions.
        idle()
        // The emitted context is the original one with the tapped destination added. assertEquals
        // compares with equals, so CreateShipmentContext must compare by value for this to pass.
        assertEquals(listOf(CreateShipmentContext(type = "return_to_dc", destination = "dc-0001")), toTemplate)

        val box = shipments.createShipment(CreateShipmentContext(type = "transfer", destination = "st-0102"))
        shipments.addSgtinToShipment(ShipmentSgtinModel("urn:epc:id:sgtin:2012345.000011.1001"), box)
        // Passing the identifier with a null context puts the view model on the path for an
        // existing shipment.
        val editing = DestinationListViewModel(shipments, destinations, types, box, null)
        var back = 0
        editing.navigateBackEvent.observeForever { back++ }
        editing.onDestinationTapped("st-0103")
        idle()
        assertEquals(1, back)
        // Reading the shipment back shows the tap changed the stored destination from st-0102 to
        // st-0103.
        assertEquals("st-0103", shipments.getOutgoingShipment(box).destination)
    }
}
