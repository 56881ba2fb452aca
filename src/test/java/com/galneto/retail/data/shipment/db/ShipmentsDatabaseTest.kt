/*
 * Checks two shipment DAOs on an in-memory Room database. An incoming shipment round-trips through
 * insert, read by id and delete by id. Receipt records are purged by age and status. The three
 * receipts differ only in send status, and deleteOlderThan is expected to drop the sent one while
 * keeping the failed and unsent ones together with their SGTIN lists.
 */
package com.galneto.retail.data.shipment.db

import android.app.Application
import androidx.room.Room
import com.galneto.retail.data.db.model.StatusDataType
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity
import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity
import com.galneto.retail.data.shipment.db.entity.incoming.UseCase
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import messaging.status.SendStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** ShipmentsDatabase_Impl and its DAOs on an in-memory database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShipmentsDatabaseTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ShipmentsDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun incomingShipmentIsStoredAndReadBack() {
        val dao = db.incomingShipmentDao()
        // The row mixes dates, nulls, integers and a float, so the equality check below covers
        // nullable, date and numeric column mappings.
        val shipment = ShipmentEntity(
            "S-1", "BOX-1", null, "DC-7", "STORE-3", "spring", ShipmentStatusData.INTRANSIT, "transfer", null,
            Date(1_000L), null, Date(2_000L), null, Date(3_000L), null, 12, null, 0.75f, 9
        )
        dao.insertShipment(shipment)

        assertEquals(shipment, dao.getShipmentById("S-1"))
        dao.deleteShipmentById("S-1")
        assertNull(dao.getShipmentById("S-1"))
    }

    @Test
    fun deleteOlderThanKeepsUnsentAndFailedReceipts() {
        val dao = db.incomingShipmentLocalGalteRiaDao()
        // Each receipt covers shipments S-1 and S-2, was received at time 1000 and stores two
        // SGTINs. insert returns the key that get and getSgtins take.
        fun receipt(status: SendStatus) = dao.insert(
            LocalGalteRiaEntity(shipmentIds = listOf("S-1", "S-2"), locationId = "STORE-3", receivedTime = Date(1_000L),
                sgtinCount = 2, status = status, useCase = UseCase.RECEIVED_SHIPMENTS),
            listOf("urn:epc:id:sgtin:1.2.3", "urn:epc:id:sgtin:1.2.4")
        )
        val sent = receipt(SendStatus.SENT)
        val failed = receipt(SendStatus.ERROR)
        val unsent = receipt(SendStatus.UNSENT)

        // The cut-off 5000 is later than every receipt's time 1000, so only status decides:
        // receipts with the ERROR or UNSENT status passed here are kept.
        dao.deleteOlderThan(5_000L, StatusDataType.ERROR, StatusDataType.UNSENT)

        assertNull(dao.get(sent))
        assertEquals(listOf("S-1", "S-2"), dao.get(failed)!!.shipmentIds)
        assertEquals(SendStatus.UNSENT, dao.get(unsent)!!.status)
        // The kept receipt also keeps its SGTIN rows, in insertion order, not only its header row.
        assertEquals(listOf("urn:epc:id:sgtin:1.2.3", "urn:epc:id:sgtin:1.2.4"), dao.getSgtins(failed))
    }
}
