/*
 * Exercises the print DAO on an in-memory Room PrintDatabase that allows main-thread queries. The
 * first test stores a task with two jobs, marks one DONE, cancels the rest while sparing DONE and
 * ERROR, cancels the task, and finds no jobs of any status after deleting it. The second shows
 * that a status update moves the task's lastUpdated, so deletePrintTasksOlderThan keeps it. Each
 * test closes its own database.
 */
package print.queue

import android.app.Application
import androidx.room.Room
import app.database.AppDatabases
import com.galneto.retail.data.print.db.PrintDatabase
import com.galneto.retail.data.print.db.entity.PrintJobEntity
import com.galneto.retail.data.print.db.entity.PrintTaskEntity
import com.galneto.retail.data.print.db.model.PrintJobStatus
import com.galneto.retail.data.print.db.model.PrintTaskStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintTaskJobDaoTest {

    @Test
    fun taskWithJobsIsStoredAndItsOpenJobsCancelledButNotTheDoneOne() {
        val context = RuntimeEnvironment.getApplication()
        // Also checks that the app's own database gives a print DAO; everything after this uses
        // the in-memory one.
        assertNotNull(AppDatabases.appDatabases.getInstance(context).printDatabase.printDao())

        val db = Room.inMemoryDatabaseBuilder(context, PrintDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.printDao()
        // No taskId is given because Room assigns it, so the test reads it back through
        // getCurrentPrintTasksWithJobs.
        val task = PrintTaskEntity(gtin = "0400", locationId = "L1", status = PrintTaskStatus.QUEUED, createdDate = 1L, lastUpdated = 1L, amount = 2)
        dao.insertTaskWithJobs(task, listOf(
            PrintJobEntity(lastUpdated = 1L, gtin = "0400", serial = 1L),
            PrintJobEntity(lastUpdated = 1L, gtin = "0400", serial = 2L, barcodeValue = "B2")))

        val taskId = dao.getCurrentPrintTasksWithJobs()!!.task.taskId
        val stored = dao.getPrintTaskWithJobs(taskId)!!
        assertEquals(listOf(1L, 2L), stored.jobs.map { it.serial }.sorted())
        // Only the second job was given a barcode value.
        assertEquals("B2", stored.jobs.single { it.serial == 2L }.barcodeValue)

        val done = stored.jobs.first { it.serial == 1L }
        dao.updatePrintJobStatus(done.jobId, PrintJobStatus.DONE, 2L)
        // The statuses after the time, DONE and ERROR, are the ones spared. The DONE job keeps its
        // status and the other job becomes CANCELLED, so each count below is 1.
        dao.cancelRemainingPrintJobs(taskId, PrintJobStatus.CANCELLED, 0L, PrintJobStatus.DONE, PrintJobStatus.ERROR)
        dao.updatePrintTaskStatus(taskId, PrintTaskStatus.CANCELLED, 2L)

        assertEquals(1, dao.getPrintJobsCount(PrintJobStatus.CANCELLED))
        assertEquals(1, dao.getPrintJobsCount(PrintJobStatus.DONE))
        assertEquals(1, dao.countPrintTasks(PrintTaskStatus.CANCELLED))
        dao.deletePrintTask(taskId)
        // Deleting the task removes its jobs too, since counting across every status finds none.
        assertEquals(0, dao.getPrintJobsCount(*PrintJobStatus.values()))
        db.close()
    }

    @Test
    fun aStatusUpdateRefreshesTheTaskTimeSoCleanupKeepsTheActiveTask() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), PrintDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.printDao()
        val task = PrintTaskEntity(gtin = "0400", locationId = "L1", status = PrintTaskStatus.QUEUED, createdDate = 1L, lastUpdated = 1L, amount = 1)
        dao.insertTaskWithJobs(task, listOf(PrintJobEntity(lastUpdated = 1L, gtin = "0400", serial = 1L)))
        val taskId = dao.getCurrentPrintTasksWithJobs()!!.task.taskId

        // The task was created with lastUpdated 1 and is now set to 5. The cutoff of 3 lies
        // between them, so without this refresh the task would be deleted.
        dao.updatePrintTaskStatus(taskId, PrintTaskStatus.PRINTING, 5L)
        dao.deletePrintTasksOlderThan(3L)

        assertEquals(5L, dao.getPrintTaskWithJobs(taskId)!!.task.lastUpdated)
        db.close()
    }
}
