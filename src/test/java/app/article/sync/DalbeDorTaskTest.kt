/*
 * Feeds DalbeDorTask a fake SyncController whose state flow holds one fixed state, and collects
 * every non-null TaskStatusModel emitted by getSyncLogStatus. statesOf builds the task on the
 * shared WorkManager and polls until a state matches the test's predicate or ten seconds pass. It
 * then stops the task. Error log entries go to an in-memory Room database, which each test reads
 * back under the tag "ARTICLE_SYNC". The date formatters are lambdas that prefix their input, so
 * an expected string shows which formatter produced it.
 */
package app.article.sync

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.article6.ArticleQuery
import app.article6.ArticleSearch
import app.article6.BarcodeQuery
import app.article6.SyncController
import app.resources.R
import app.sync.SyncErrorLogMapper
import app.sync.SyncErrorLogRepository
import app.sync.tasks.ElapsedTimeFormatter
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.work.WorkRepositoryProvider
import com.galneto.retail.data.sync.SyncErrorLogDatabase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.Date

/** The article sync row follows the article controller's state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DalbeDorTaskTest {

    /**
     * Fake controller: getState returns the flow seeded with the given state. clearCache returns a
     * SyncInfo carrying the given exit status with both dates at 0. Every other call throws if
     * reached.
     */
    private class Controller(state: SyncController.SyncState, private val exit: SyncController.SyncInfo.ExitStatus) : SyncController {
        val flow = MutableStateFlow<Any?>(state)
        override fun getState(): StateFlow<*> = flow
        override suspend fun clearCache(): SyncController.SyncInfo =
            SyncController.SyncInfo(Date(0), Date(0), exit, "db", 0, 0, 0, 0, 0, 0, 0)
        override suspend fun startSync(query: BarcodeQuery): List<com.galneto.retail.domain.article.model.Barcode> = error("unused")
        override suspend fun stopSync() = error("unused")
        override suspend fun checkUpdates() = error("unused")
        override suspend fun applyConfig(search: ArticleSearch): List<com.galneto.retail.domain.article.model.Article> = error("unused")
        override suspend fun applyFilter(query: ArticleQuery): List<com.galneto.retail.domain.article.model.Article> = error("unused")
        override suspend fun refreshState(): Int = error("unused")
    }

    private fun statesOf(controller: Controller, logs: SyncErrorLogRepository, until: (TaskStatusModel) -> Boolean): List<TaskStatusModel> {
        val app = RuntimeEnvironment.getApplication()
        // WorkManager.initialize throws once WorkManager is already set up, so it runs only on
        // first use in the process.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val dates = ElapsedTimeFormatter(WorkRepositoryProvider.provideRepository(app)) { "at $it" }
        val task = DalbeDorTask(controller, dates, logs, { "on $it" }, {})
        val states = mutableListOf<TaskStatusModel>()
        // observeForever keeps the LiveData active without a lifecycle owner; null values are
        // skipped.
        task.getSyncLogStatus().observeForever { if (it != null) states.add(it) }
        val deadline = System.currentTimeMillis() + 10_000
        // Each round idles the main looper for posted LiveData updates and sleeps 20 ms so work on
        // other threads can progress. The deadline caps the wait at 10 s even if no state matches,
        // and the caller's assertions then fail instead.
        while (states.none(until) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        task.stop()
        return states
    }

    @Test
    fun anIdleControllerWhoseFirstSyncFailedLogsTheExitStatusAndShowsIdle() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SyncErrorLogDatabase::class.java).allowMainThreadQueries().build()
        val logs = SyncErrorLogRepository(db.getErrorLogDao(), SyncErrorLogMapper({ ts: Any? -> ts.toString() }))
        val controller = Controller(SyncController.SyncState.IdleState(false, 0), SyncController.SyncInfo.ExitStatus.FAILED)

        val last = statesOf(controller, logs) { it.state === TaskStatus.IdleState.instance }.last()
        assertEquals(TaskStatus.IdleState.instance, last.state)
        // The text lacks the "on " prefix, so it did not come from the date lambda.
        assertEquals("-", last.lastSuccessfulRun)
        val titles = db.getErrorLogDao().getLogsByTaskTag("ARTICLE_SYNC")
        // Room LiveData runs its query only while observed, so an empty observer is attached and
        // the loop waits for the first value.
        titles.observeForever { }
        val logDeadline = System.currentTimeMillis() + 10_000
        while (titles.value == null && System.currentTimeMillis() < logDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // In this fake, "FAILED" enters only through the exit status that clearCache returns.
        assertEquals(listOf("FAILED"), titles.value!!.map { it.title })
        db.close()
    }

    @Test
    fun aSlowDownloadShowsItsProgressWithTheSlowText() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), SyncErrorLogDatabase::class.java).allowMainThreadQueries().build()
        val logs = SyncErrorLogRepository(db.getErrorLogDao(), SyncErrorLogMapper({ ts: Any? -> ts.toString() }))
        val controller = Controller(SyncController.SyncState.ActiveSyncState.DownloadingState(true, 10, 40, true), SyncController.SyncInfo.ExitStatus.SUCCESS)

        val last = statesOf(controller, logs) { it.state is TaskStatus.Running }.last()
        // The expected progress 40 is the third argument of the DownloadingState given to the
        // controller above.
        assertEquals(TaskStatus.Running(R.string.sync_status_downloading_slow, 40), last.state)
        db.close()
    }
}
