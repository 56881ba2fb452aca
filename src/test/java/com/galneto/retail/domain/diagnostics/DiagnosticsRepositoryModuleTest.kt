/*
 * Inserts four print jobs through the printJobDao of DataModule's provideDravaVexLegacyDatabase:
 * two queued, one failed and one done. It then checks the counts from the repository that
 * DiagnosticsRepositoryModule builds for the same application.
 */
package com.galneto.retail.domain.diagnostics

import android.app.Application
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.dravavex.PrintJobEntity
import com.galneto.retail.dravavex.domain.model.PrintJobStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Date

/** The diagnostics screen's print-job counts, from the repository the module builds on DataModule's databases. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosticsRepositoryModuleTest {

    @Test
    fun queuedFailedAndTotalPrintJobsAreCountedFromTheDravaVexDatabase() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val dao = DataModule.getInstance(app).provideDravaVexLegacyDatabase().printJobDao()
        // Inserts run on IO because Room rejects queries on the main thread by default, and
        // Robolectric runs the test on its main thread.
        withContext(Dispatchers.IO) {
            // The serial is the list index, 0 to 3, and every job shares one GTIN.
            listOf(PrintJobStatus.QUEUED, PrintJobStatus.QUEUED, PrintJobStatus.FAILED, PrintJobStatus.DONE)
                .forEachIndexed { i, status ->
                    dao.insertPrintJob(PrintJobEntity(gtin = "08712345678906", serial = i.toLong(), groupId = null,
                        groupName = null, status = status, createdDate = Date(), updatedDate = Date()))
                }
        }

        val repository = DiagnosticsRepositoryModule.getDiagnosticsRepository(app)

        // The total counts every status: 2 queued + 1 failed + 1 done = 4.
        assertEquals(2, repository.getNumberOfQueuedPrintJobs())
        assertEquals(1, repository.getNumberOfFailedPrintJobs())
        assertEquals(4, repository.getTotalNumberOfPrintJobs())
    }
}
