/*
 * Runs the capture cleanup against the app-wide capture database taken from the shared database
 * holder. Captures are placed in time relative to the current clock. The three captures differ in
 * age and status, and after the cleanup only the old sent one is expected to be gone.
 */
package com.galneto.retail.domain.capture.work.cleanup

import androidx.work.ListenableWorker
import app.capture.upload.CaptureUploadScheduler
import app.capture3.EventType2
import app.database.AppDatabases
import com.galneto.retail.data.capture.db.entity.CaptureEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import messaging.status.SendStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The capture cleanup that CaptureCleanupWorker runs (the store CaptureUploadScheduler builds):
 * sent captures older than thirty days go, failed or unsent ones stay whatever their age.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CaptureCleanupWorkerTest {

    @Test
    fun oldSentCapturesAreDeletedAndFailedOnesKept() = runBlocking(Dispatchers.IO) {
        val context = RuntimeEnvironment.getApplication()
        val dao = AppDatabases.appDatabases.getInstance(context).captureDatabase.captureDao()
        // This is the shared database rather than an in-memory one, so it is emptied first to drop
        // rows from earlier tests.
        dao.deleteAll()
        // One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
        val day = 24L * 60 * 60 * 1000
        val now = System.currentTimeMillis()
        // The captures differ only in location, event time (now minus age) and status.
        fun capture(location: String, age: Long, status: SendStatus) =
            CaptureEntity(0, location, null, Date(now - age), null, EventType2.MOVE, status)
        // 40 days is past the thirty-day limit, while the one-day capture below is within it.
        dao.insertCapture(capture("old-sent", 40 * day, SendStatus.SENT))
        dao.insertCapture(capture("old-error", 40 * day, SendStatus.ERROR))
        dao.insertCapture(capture("recent-sent", day, SendStatus.SENT))

        val result = CaptureUploadScheduler.INSTANCE.createCaptureRecordRepository(context).cleanupCaptures()

        assertEquals(ListenableWorker.Result.success(), result)
        // Reads every MOVE capture since time 0 and sorts by location, so the check does not
        // depend on row order.
        val left = dao.getCapturesSince(0, EventType2.MOVE).map { it.locationId }.sorted()
        assertEquals(listOf("old-error", "recent-sent"), left)
    }
}
