/*
 * Each test gets its own in-memory Room database, because JUnit builds a new test object per test
 * method, and the database is closed afterwards. Every row comes from one helper that varies only
 * the three identifying fields, the status and the closed time. Each test inserts a batch of rows,
 * queries through the DAO and compares the shipment ids or box codes that come back.
 */
package app.shipment.dao2

import androidx.room.Room
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shipment.identifier.ShipmentIdentifier
import java.util.Date

/**
 * Outgoing shipment summaries: the closed list holds ready-to-ship and in-transit summaries closed at or after the
 * limit, newest first; an identifier finds/deletes by shipment id, else box code (blank counts as absent), else external ref.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShipmentSummaryDaoTest {

    /**
     * Main-thread queries are allowed so the DAO can be called directly from the test thread
     * without a coroutine or executor.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ShipmentsDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = ShipmentSummaryDaoImpl(db)

    @After
    fun close() = db.close()

    /**
     * Only the identifying fields, the status and the closed time vary between rows. A null closed
     * argument stays null, so that row has no closed date at all.
     */
    private fun summary(id: String?, box: String?, ref: String?, status: ShipmentStatusData, closed: Long?) =
        ShipmentSummaryEntity(0, id, box, ref, "S1", "D1", status, "T", Date(0), Date(0), closed?.let { Date(it) })

    @Test
    fun closedSummariesAreReadyOrInTransitSinceLimitNewestFirst() {
        dao.insertAll(listOf(
            summary("a", null, null, ShipmentStatusData.READYTOSHIP, 1_000),
            summary("b", null, null, ShipmentStatusData.INTRANSIT, 3_000),
            summary("c", null, null, ShipmentStatusData.READYTOSHIP, 999),
            summary("d", null, null, ShipmentStatusData.CREATED, 5_000),
            summary("e", null, null, ShipmentStatusData.RECEIVED, 5_000),
            summary("f", null, null, ShipmentStatusData.READYTOSHIP, null),
        ))

        // With a limit of 1000, row a at exactly 1000 is kept and c at 999 is not. Rows d and e
        // fail on status, and f has no closed time. Sorting newest first puts b (3000) before a
        // (1000).
        assertEquals(listOf("b", "a"), dao.getClosedShipmentSummaries(1_000).map { it.shipmentId })
    }

    @Test
    fun identifierPrefersShipmentIdThenBoxCodeThenExternalRef() {
        dao.insertAll(listOf(
            summary("id1", "BOX", null, ShipmentStatusData.CREATED, null),
            summary(null, "BOX2", "REF", ShipmentStatusData.CREATED, null),
            summary(null, null, "REF", ShipmentStatusData.CREATED, null),
        ))

        // The identifier's box code and ref would match the other rows, but the present shipment
        // id wins.
        assertEquals("id1", dao.getSummaryByIdentifier(ShipmentIdentifier("id1", "BOX2", "REF"))!!.shipmentId)
        // A blank shipment id is skipped, so BOX2 picks the second row even though REF matches two
        // rows.
        assertEquals("BOX2", dao.getSummaryByIdentifier(ShipmentIdentifier(" ", "BOX2", "REF"))!!.boxCode)

        // The id is null and the box code is empty, so the delete falls through to REF. Both the
        // second and the third rows carry REF.
        dao.deleteByIdentifier(ShipmentIdentifier(null, "", "REF"))

        // Only id1 is left among the CREATED rows, which shows that both REF rows were deleted.
        assertEquals(listOf("id1"), dao.getByStatus("CREATED").map { it.shipmentId })
        assertNull(dao.getSummaryByIdentifier(ShipmentIdentifier(null, "BOX2", null)))
    }
}
