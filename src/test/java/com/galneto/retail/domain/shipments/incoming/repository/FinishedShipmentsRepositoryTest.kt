/*
 * Checks FinishedShipmentsRepository.finishCurrentReceiving. Shipment "SHIP-4" is marked in the
 * incoming-shipments selection store, and the repository gets an in-memory ShipmentsDatabase, a
 * clock lambda fixed at 5,000 ms and an upload-scheduling lambda that records row ids. After
 * finishing at "LOC-2" with two SGTINs, the single scheduled id is used to load the stored row.
 * The row's notices, location, time, count, status and use case are asserted, and the SGTINs are
 * read back by row id.
 */
package com.galneto.retail.domain.shipments.incoming.repository

import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import com.galneto.retail.data.shipment.api.ShipmentApiV2
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDaoModule
import com.galneto.retail.data.shipment.db.entity.incoming.UseCase
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase as SelectionUseCase
import com.galneto.retail.domain.work.watcher.UniqueWorkWatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messaging.status.SendStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.util.Date

/**
 * Finishing a receipt stores one UNSENT received-shipments row for the selected notices with the
 * read SGTINs, at the given location and time, and schedules the upload of exactly that row.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FinishedShipmentsRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The shipments database lives only in memory; queries may run on the test thread.
     */
    private val shipments = Room.inMemoryDatabaseBuilder(context, ShipmentsDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun close() = shipments.close()

    @Test
    fun finishingStoresTheReceiptAndSchedulesItsUpload() = runBlocking {
        // WorkManager.initialize throws if WorkManager is already initialized in this process,
        // hence the guard.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        val selection = JalbeVelSelectionDaoModule.provideFor(SelectionUseCase.INCOMING_SHIPMENTS, context)
        // The selection store is cleared so selections from earlier runs cannot add notice ids to
        // the row.
        selection.clear()
        selection.setSelected("SHIP-4", true)
        val scheduled = mutableListOf<Long>()
        // The arguments are: a ShipmentApiV2 on a localhost base URL, a watcher over WorkManager,
        // the selection store, the incoming-shipments DAO, the clock returning 5,000 ms, the
        // scheduler recording ids, and Unconfined so finishing completes inside runBlocking.
        val repository = FinishedShipmentsRepository(
            Retrofit.Builder().baseUrl("http://localhost/").build().create(ShipmentApiV2::class.java),
            UniqueWorkWatcher(WorkManager.getInstance(context)),
            selection,
            shipments.incomingShipmentLocalGalteRiaDao(),
            { 5_000L },
            { id: Long -> scheduled += id },
            Dispatchers.Unconfined
        )

        repository.finishCurrentReceiving("LOC-2", listOf("urn:epc:id:sgtin:a", "urn:epc:id:sgtin:b"))

        val dao = shipments.incomingShipmentLocalGalteRiaDao()
        // The scheduled id is the stored row's id, so the row found is exactly the one whose
        // upload was scheduled.
        val row = dao.get(scheduled.single())!!
        assertEquals(listOf("SHIP-4"), row.shipmentIds)
        assertEquals("LOC-2", row.locationId)
        // receivedTime comes from the clock lambda: 5,000 ms becomes Date(5_000L).
        assertEquals(Date(5_000L), row.receivedTime)
        // Two URNs were passed, so sgtinCount is 2.
        assertEquals(2, row.sgtinCount)
        assertEquals(SendStatus.UNSENT, row.status)
        assertEquals(UseCase.RECEIVED_SHIPMENTS, row.useCase)
        // The SGTINs are stored apart from the row and read back by its id in the order given.
        assertEquals(listOf("urn:epc:id:sgtin:a", "urn:epc:id:sgtin:b"), dao.getSgtins(row.id))
    }
}
