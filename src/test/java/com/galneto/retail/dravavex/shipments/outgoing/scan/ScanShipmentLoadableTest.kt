/*
 * Checks that `ScanShipmentLoadable` fetches a box from the server into local storage. The test
 * first makes a box with one SGTIN and syncs it. It then deletes the local copy, keeping only the
 * server's shipment id. After the loadable runs, the box's SGTIN must be readable again under that
 * id.
 */
package com.galneto.retail.dravavex.shipments.outgoing.scan

import android.app.Application
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import testsupport.outgoingBox
import testsupport.stopAfterOutgoingBox

/** The load screen's loadable stores a box that only the server holds, where the scan screen reads it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScanShipmentLoadableTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun stop() = backend.stopAfterOutgoingBox()

    @Test
    fun storesTheServersBoxForTheScanScreen() = runBlocking {
        // Creates an outgoing box on this backend holding exactly one SGTIN.
        val box = backend.outgoingBox(app, "urn:epc:id:sgtin:2012345.000011.1001")
        val repository = ShipmentRepositoryModule.provideShipmentRepository(app)
        repository.syncOpenShipment(repository.getOutgoingShipment(box))
        // The new identifier carries only the shipment id. Both the loadable and the later lookup
        // work from that id alone.
        val onServer = ShipmentIdentifier(shipmentId = repository.getOutgoingShipment(box).shipmentIdentifier.shipmentId)
        // Removes the shipment and its SGTINs locally, so anything read afterwards had to come
        // back from the server.
        repository.deleteShipmentAndSgtins(onServer)

        ScanShipmentLoadable().invoke(app, onServer)

        // Compares the SGTIN strings, in order, with the one the box was created with.
        assertEquals(listOf("urn:epc:id:sgtin:2012345.000011.1001"),
            repository.getOutgoingShipment(onServer).sgtins?.map { it.sgtin })
    }
}
