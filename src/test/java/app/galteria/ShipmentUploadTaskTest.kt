/*
 * Runs ShipmentUploadTask with a real WorkManager that holds one request tagged
 * UPLOAD_SHIPMENT_TAG, kept queued by a one-hour delay. The test observes the task's status
 * LiveData and runs the main looper until the idle state appears or ten seconds pass. The last
 * status must be idle, have "-" as its next run and carry a last run text from the test's "at
 * <value>" formatter.
 */
package app.galteria

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.sync.tasks.ElapsedTimeFormatter
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.work.WorkRepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/** The outgoing-shipment upload row: an upload queued but never attempted is idle and has no upload date. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShipmentUploadTaskTest {

    /**
     * Only provides a worker class for the request; `doWork` does not run within the one-hour
     * delay.
     */
    class WaitingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    @Test
    fun queuedUploadWithoutAttemptsIsIdleWithEnqueueTimeAndNoUploadDate() {
        val app = RuntimeEnvironment.getApplication()
        // A second initialization of WorkManager in the same process would throw, hence the check.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        // `result.get()` waits until the request is stored before the task is built.
        workManager.enqueue(OneTimeWorkRequestBuilder<WaitingWorker>().addTag("UPLOAD_SHIPMENT_TAG").setInitialDelay(1, TimeUnit.HOURS).build()).result.get()

        // The formatter lambda yields "at " plus the given time, so the last-run check needs no
        // real clock value.
        val task = ShipmentUploadTask(workManager, ElapsedTimeFormatter(WorkRepositoryProvider.provideRepository(app)) { "at $it" })
        val states = mutableListOf<TaskStatusModel>()
        task.getSyncLogStatus().observeForever { states.add(it) }

        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper between polls so the task's posted status updates reach the
        // observer.
        while (states.none { it.state === TaskStatus.IdleState.instance } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val last = states.last()
        assertSame(TaskStatus.IdleState.instance, last.state)
        assertEquals("-", last.nextRun)
        // The "at " prefix shows the last run passed through the test's formatter.
        assertTrue(last.lastRun!!.startsWith("at "))
    }
}
