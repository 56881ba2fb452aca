/*
 * Builds an in-memory DravaVexDatabase and inserts two print jobs with the same GTIN: serial 7
 * QUEUED and serial 8 FAILED. It reads the next queued job and counts jobs per status and in
 * total. It then moves the queued job to DONE by its generated id and clears the table. Statuses
 * are passed to the DAO as enum names.
 */
package com.galneto.retail.data.dravavex

import android.app.Application
import androidx.room.Room
import com.galneto.retail.dravavex.domain.model.PrintJobStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/**
 * The PrintJob table of DravaVexDatabase through `printJobDao()`, as DiagnosticsRepository counts
 * it and DataClearer clears it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintJobDaoTest {

    @Test
    fun printJobsAreStoredCountedByStatusAndCleared() {
        // A fresh in-memory database for this test, closed in finally.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DravaVexDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        try {
            val dao = db.printJobDao()
            // No _id is given; the database assigns it, and it is read back below.
            dao.insertPrintJob(PrintJobEntity(gtin = "08712345678906", serial = 7L, groupId = "g1", groupName = "Shoes",
                status = PrintJobStatus.QUEUED, createdDate = Date(1_000L), updatedDate = Date(2_000L)))
            dao.insertPrintJob(PrintJobEntity(gtin = "08712345678906", serial = 8L, groupId = "g1", groupName = "Shoes",
                status = PrintJobStatus.FAILED, createdDate = Date(3_000L), updatedDate = Date(3_000L)))

            // Only serial 7 is QUEUED, so it is the one returned.
            val queued = dao.getNextQueuedPrintJob(PrintJobStatus.QUEUED.name)!!
            assertEquals(7L, queued.serial)
            // The creation date round-trips as 1,000 ms.
            assertEquals(Date(1_000L), queued.createdDate)
            assertEquals(1, dao.getNumberOfPrintJobsByStatus(PrintJobStatus.QUEUED.name))
            assertEquals(1, dao.getNumberOfPrintJobsByStatus(PrintJobStatus.FAILED.name))
            // The total of 2 counts jobs of every status.
            assertEquals(2, dao.getNumberOfPrintJobs())

            // The !! throws if no id was assigned. With its only queued job moved to DONE, the
            // QUEUED count drops to 0.
            dao.updatePrintJobStatus(queued._id!!, PrintJobStatus.DONE.name)
            assertEquals(0, dao.getNumberOfPrintJobsByStatus(PrintJobStatus.QUEUED.name))

            // DataClearer's reset: every print job goes, the sites' table is untouched.
            dao.clearPrintJobs()
            // Both rows are gone whatever their status: DONE and FAILED alike.
            assertEquals(0, dao.getNumberOfPrintJobs())
        } finally {
            db.close()
        }
    }
}
