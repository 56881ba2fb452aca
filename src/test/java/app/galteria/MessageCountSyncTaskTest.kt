/*
 * Runs MessageCountSyncTask with a real WorkManager, a fake queue that reports two messages, and
 * one request tagged TC2_MESSAGES_SYNC that a one-hour delay keeps queued. The task's status
 * LiveData is observed while the main looper runs. Polling continues until a status with the
 * cancelled state and "-" as next run appears, or ten seconds pass. The last status must match
 * both, and the task is stopped afterwards.
 */
package app.galteria

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.sync.tasks.ElapsedTimeFormatter
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.work.WorkRepositoryProvider
import com.galneto.retail.data.count.db.entity.QueuedMessageEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import queuedmessage.QueuedMessageDao
import java.util.concurrent.TimeUnit

/** The team-count message sync row: queued messages waiting on scheduled upload work show as syncing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageCountSyncTaskTest {

    /**
     * The worker named by the queued request; its one-hour delay keeps it from running during the
     * test.
     */
    class WaitingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    /**
     * Answers only `observeCount`, with a fixed LiveData holding the given count. Every other DAO
     * call throws AssertionError, so the test fails if the task reads or changes the queue in any
     * other way.
     */
    private class QueuedMessages(count: Int) : QueuedMessageDao {
        /**
         * This private property shadows the constructor parameter and wraps its value in LiveData.
         */
        private val count = MutableLiveData(count)
        override fun observeCount(): LiveData<Int> = count
        override fun delete(queuedMessageEntity: QueuedMessageEntity) = throw AssertionError()
        override fun findByCorrelationId(correlationId: Long): QueuedMessageEntity = throw AssertionError()
        override fun getCount(): Int = throw AssertionError()
        override fun getMaxCorrelationId(): Long = throw AssertionError()
        override fun insert(queuedMessageEntity: QueuedMessageEntity): Long = throw AssertionError()
        override fun peekNext(): QueuedMessageEntity = throw AssertionError()
    }

    @Test
    fun queuedMessagesWithEnqueuedUploadWorkShowSyncingWithoutNextRun() {
        val app = RuntimeEnvironment.getApplication()
        // Initialized only when no earlier test in the process has done it, since a second
        // initialization throws.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        // Blocks until the request is stored, so the task's first check already finds queued work
        // under this tag.
        workManager.enqueue(OneTimeWorkRequestBuilder<WaitingWorker>().addTag("TC2_MESSAGES_SYNC").setInitialDelay(1, TimeUnit.HOURS).build()).result.get()

        // The task runs its checks on its default dispatcher, off the main thread.
        val task = MessageCountSyncTask(workManager, QueuedMessages(2), ElapsedTimeFormatter(WorkRepositoryProvider.provideRepository(app)) { "at $it" }, {})
        val states = mutableListOf<TaskStatusModel>()
        task.getSyncLogStatus().observeForever { states.add(it) }

        val deadline = System.currentTimeMillis() + 10_000
        // Both fields are tested at once, so earlier statuses that match only one of them are
        // passed over.
        while (states.none { it.nextRun == "-" && it.state === TaskStatus.CancelledState.instance } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // `last()` throws if nothing was emitted before the deadline.
        val last = states.last()
        assertSame(TaskStatus.CancelledState.instance, last.state)
        assertEquals("-", last.nextRun)
        // Runs only after the assertions pass; a failing assertion skips this call.
        task.stop()
    }
}
