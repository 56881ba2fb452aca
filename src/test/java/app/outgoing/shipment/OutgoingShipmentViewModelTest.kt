/*
 * Tests OutgoingShipmentViewModel against a fixture's shipment repository and a
 * ShipmentTypeRepository, both built on the fixture's database and API. loadedModel fetches the
 * shipment types, creates a box of the given type, adds one SGTIN, then builds the view model and
 * loads it. One test closes a transfer box and waits for the close event and the READYTOSHIP
 * status. The other opens a return box and expects only the missing-name event.
 */
package app.outgoing.shipment

import android.os.Looper
import com.galneto.retail.domain.connection.ConnectionRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentsFixture
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentSgtinModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentStatus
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
 * The outgoing shipment summary's view model on the registered backend's shipment repository: a
 * box with an item is closed to ready-to-ship; a return (its type needs a description) without one
 * asks for the name instead of offering to close.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OutgoingShipmentViewModelTest {
    private val fixture = OutgoingShipmentsFixture(RuntimeEnvironment.getApplication())
    private val repository = fixture.shipmentRepository()
    /**
     * Unconfined runs the type repository's work on the calling thread, inside the runBlocking
     * that calls it.
     */
    private val types = ShipmentTypeRepository(fixture.db.shipmentTypesDao(), fixture.api, fixture.db.syncMetaDataDao(),
        fixture.db, ShipmentTypeMapper(), Dispatchers.Unconfined)

    @After
    fun stop() = fixture.stop()

    /**
     * Shipment types are fetched before the box is created, so the type's rules are known when the
     * view model loads it.
     */
    private fun loadedModel(type: String): Pair<OutgoingShipmentViewModel, com.galneto.retail.data.shipment.db.ShipmentIdentifier> {
        val box = runBlocking {
            types.fetchShipmentTypes()
            // also keeps the new shipment identifier as the result of runBlocking while the SGTIN
            // is added to it.
            repository.createShipment(CreateShipmentContext(type = type, destination = "st-0102")).also {
                repository.addSgtinToShipment(ShipmentSgtinModel("urn:epc:id:sgtin:2012345.000011.1001"), it)
            }
        }
        val model = OutgoingShipmentViewModel(repository, types,
            ConnectionRepositoryModule.provideConnectionRepository(fixture.context), box)
        model.loadShipment()
        // loadShipment's results are delivered through the main looper, so it is drained before
        // the model is handed out.
        shadowOf(Looper.getMainLooper()).idle()
        return model to box
    }

    @Test
    fun closingABoxWithAnItemMakesItReadyToShip() {
        val (model, box) = loadedModel("transfer")
        var closed = 0
        model.closeSuccessEvent.observeForever { closed++ }

        model.closeShipment()
        // Up to 50 rounds, 100 ms apart (about 5 seconds): each round drains the main looper and
        // stops as soon as a close event has arrived.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (closed > 0) break
            Thread.sleep(100)
        }

        assertEquals(1, closed)
        // The status is read back from the repository, so the close must really have been stored,
        // not only signalled.
        assertEquals(ShipmentStatus.READYTOSHIP, runBlocking { repository.getOutgoingShipment(box).status })
    }

    @Test
    fun aReturnWithoutDescriptionAsksForTheNameBeforeOpening() {
        val (model, _) = loadedModel("return_to_dc")
        val events = mutableListOf<String>()
        model.missingNameEvent.observeForever { events += "missing name" }
        model.openOnlineEvent.observeForever { events += "open online" }
        model.openOfflineEvent.observeForever { events += "open offline" }

        // The looper is not drained, so the assertion sees only events delivered during this call;
        // the list must hold the missing-name event and neither open event.
        model.onOpenShipment()

        assertEquals(listOf("missing name"), events)
    }
}
