/*
 * Builds an in-memory Room CaptureDatabase that allows queries on the test thread, and uses its
 * captureDao for all three tests. The helper inserts a capture for STORE-1 with a given time, type
 * and status and returns the inserted id. The tests cover the cleanup of old captures, counts per
 * event type, and clearAllTables removing both captures and their EPC URI rows.
 */
package com.galneto.retail.data.capture.db

import android.app.Application
import androidx.room.Room
import app.capture3.CaptureDataIdentifier
import app.capture3.EventType2
import com.galneto.retail.data.capture.db.entity.CaptureEntity
import com.galneto.retail.data.capture.db.entity.CaptureEpcUriEntity
import messaging.status.SendStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** CaptureDatabase_Impl and the Java CaptureDaoImpl on an in-memory Room database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptureDatabaseTest {

    /**
     * allowMainThreadQueries lets the DAO run synchronously on the test thread instead of
     * throwing.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), CaptureDatabase::class.java)
        .allowMainThreadQueries()
        .build()
    private val dao = db.captureDao()

    @After
    fun close() = db.close()

    /**
     * Returns insertCapture's result, which the third test uses as the captureId of its EPC URI
     * row.
     */
    private fun capture(location: String, time: Long, type: EventType2, status: SendStatus = SendStatus.UNSENT) =
        dao.insertCapture(CaptureEntity(locationId = location, startTime = null, eventTime = Date(time), replacedEpcUris = null, type = type, status = status))

    @Test
    fun outdatedCleanupKeepsCapturesThatStillHaveToBeSent() {
        capture("STORE-1", 1_000L, EventType2.MOVE)
        capture("STORE-1", 2_000L, EventType2.MOVE)
        capture("STORE-1", 3_000L, EventType2.MOVE)
        capture("STORE-1", 9_000L, EventType2.MOVE)
        // A capture is found by location, event time in milliseconds and the type's name as a
        // string.
        dao.updateCaptureStatus(SendStatus.SENT, CaptureDataIdentifier("STORE-1", 1_000L, "MOVE"))
        // The ERROR status also stores the description, read back at the end.
        dao.updateCaptureStatus(SendStatus.ERROR, CaptureDataIdentifier("STORE-1", 2_000L, "MOVE"), "HTTP 500")
        dao.updateCaptureStatus(SendStatus.SENT, CaptureDataIdentifier("STORE-1", 9_000L, "MOVE"))

        // With cutoff 5,000: the 1,000 capture is SENT and deleted, while 2,000 (ERROR) and 3,000
        // (UNSENT) stay. The 9,000 capture is SENT but newer than the cutoff, so it stays too.
        dao.deleteOutdatedCaptures(5_000L)

        // A since-time of 0 returns every MOVE capture, keyed here by event time.
        val left = dao.getCapturesSince(0L, EventType2.MOVE).associate { it.eventTime.time to it.status }
        assertEquals(mapOf(2_000L to SendStatus.ERROR, 3_000L to SendStatus.UNSENT, 9_000L to SendStatus.SENT), left)
        // The error text survives the cleanup along with its capture.
        assertEquals("HTTP 500", dao.findCapture(CaptureDataIdentifier("STORE-1", 2_000L, "MOVE")).errorDescription)
    }

    @Test
    fun capturesAreCountedPerTypeUnderTheNameTheyAreStoredWith() {
        capture("STORE-1", 1_000L, EventType2.REPROGRAM)
        capture("STORE-1", 2_000L, EventType2.REPROGRAM)
        capture("STORE-1", 3_000L, EventType2.PRINT)

        // Counts are kept separately per type: two REPROGRAM captures and one PRINT capture.
        assertEquals(2, dao.countCaptures(EventType2.REPROGRAM))
        assertEquals(1, dao.countCaptures(EventType2.PRINT))
    }

    @Test
    fun clearAllTablesEmptiesCapturesAndTheirEpcUris() {
        val id = capture("STORE-1", 1_000L, EventType2.DESTROY)
        // The EPC URI row points at the capture through captureId.
        dao.insertEpcUris(listOf(CaptureEpcUriEntity(captureId = id, epcUri = "urn:epc:id:sgtin:4000000.000001.1")))

        db.clearAllTables()

        assertEquals(0, dao.countCaptures(EventType2.DESTROY))
        // The EPC URI table is emptied too, not only the capture table.
        assertEquals(emptyList<CaptureEpcUriEntity>(), dao.getEpcUris(id))
    }
}
