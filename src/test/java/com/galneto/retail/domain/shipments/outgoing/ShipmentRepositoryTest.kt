/*
 * Runs ShipmentRepository against the backend from OutgoingShipmentsFixture. Two transfer boxes to
 * st-0102 are created and one SGTIN is added to the first. deleteUnconfirmedShipments must remove
 * only the empty box, from the open list and from the database. Closing the remaining box must
 * move it to the closed list as READYTOSHIP, with its SGTIN, a server shipment id and
 * storedOnServer set, and without scheduling a deferred upload.
 */
package com.galneto.retail.domain.shipments.outgoing

import com.galneto.retail.domain.shipments.outgoing.model.ShipmentSgtinModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentStatus
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Outgoing shipments against the stand-in backend, after registering: a prepared box with an item
 * is closed to ready-to-ship; a prepared box nothing was added to is dropped as unconfirmed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShipmentRepositoryTest {
    /**
     * A new fixture per test instance gives each test its own backend and database, which are
     * released in stop.
     */
    private val fixture = OutgoingShipmentsFixture(RuntimeEnvironment.getApplication())

    @After
    fun stop() = fixture.stop()

    @Test
    fun preparedBoxWithAnItemClosesToReadyToShipAndAnEmptyOneIsDropped() = runBlocking {
        val repository = fixture.shipmentRepository()
        val box = repository.createShipment(CreateShipmentContext(type = "transfer", destination = "st-0102"))
        val empty = repository.createShipment(CreateShipmentContext(type = "transfer", destination = "st-0102"))
        // Only box gets an SGTIN; empty stays without items.
        repository.addSgtinToShipment(ShipmentSgtinModel("urn:epc:id:sgtin:2012345.000011.1001"), box)

        // The empty box has nothing added, so this call must delete it and keep box.
        repository.deleteUnconfirmedShipments()
        assertEquals(listOf(box.boxCode), repository.getOpenShipments().map { it.boxCode })
        // Checks that the row is really gone from the database, not only missing from the open
        // list.
        assertTrue(fixture.db.shipmentDao().getShipment(empty) == null)

        // The box is closed from its current stored model, which includes the added SGTIN.
        repository.closeShipment(repository.getOutgoingShipment(box))

        assertTrue(repository.getOpenShipments().isEmpty())
        val closed = repository.getClosedShipments().single()
        assertEquals(box.boxCode, closed.boxCode)
        assertEquals(ShipmentStatus.READYTOSHIP, closed.status)
        assertEquals(listOf("urn:epc:id:sgtin:2012345.000011.1001"), closed.sgtins!!.map { it.sgtin })
        // A server shipment id and storedOnServer show that closing went through the API.
        assertTrue(closed.shipmentId != null && closed.storedOnServer == true)
        // Closing succeeded online, so nothing was handed to the upload scheduler.
        assertTrue(fixture.scheduledUploads.isEmpty())
    }
}
