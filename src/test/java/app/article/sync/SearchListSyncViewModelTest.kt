/*
 * Builds the search-list sync row from a watcher over an in-memory search-list database and the
 * real WorkManager, after a request tagged SYNC_SEARCH_LISTS_TAG has been enqueued and then
 * cancelled. The class imported as SearchListSyncWatcher is
 * app.searchlists2.SearchListSyncViewModel, a different class from the one tested here. The test
 * runs with its thread named "main" and polls the status LiveData until an idle state appears. It
 * then stops the task and reads the error log rows for the tag from a second in-memory Room
 * database.
 */
package app.article.sync

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.sync.SyncErrorLogMapper
import app.sync.SyncErrorLogRepository
import app.sync.tasks.ElapsedTimeFormatter
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.work.WorkRepositoryProvider
import com.galneto.retail.data.searchlists.db.SearchListDatabase
import com.galneto.retail.data.sync.SyncErrorLogDatabase
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit
import app.searchlists2.SearchListSyncViewModel as SearchListSyncWatcher

/** A cancelled search-list sync work is logged as an error and the row shows idle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchListSyncViewModelTest {

    /**
     * Only gives the request a Worker class; doWork reports success without doing anything.
     */
    class WaitingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    @Test
    fun cancelledSyncWorkIsLoggedAndShownIdle() {
        // Observers are registered directly only on the thread Android names "main".
        val testThreadName = Thread.currentThread().name
        Thread.currentThread().name = "main"
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        val request = OneTimeWorkRequestBuilder<WaitingWorker>().addTag("SYNC_SEARCH_LISTS_TAG").setInitialDelay(1, TimeUnit.HOURS).build()
        workManager.enqueue(request).result.get()
        // Cancelled by id after the enqueue completed, so the tagged work is already cancelled
        // when the watcher is built.
        workManager.cancelWorkById(request.id).result.get()
        val lists = Room.inMemoryDatabaseBuilder(app, SearchListDatabase::class.java).allowMainThreadQueries().build()
        val db = Room.inMemoryDatabaseBuilder(app, SyncErrorLogDatabase::class.java).allowMainThreadQueries().build()
        val logs = SyncErrorLogRepository(db.getErrorLogDao(), SyncErrorLogMapper({ ts: Any? -> ts.toString() }), dispatcher = Dispatchers.Unconfined)
        val dates = ElapsedTimeFormatter(WorkRepositoryProvider.provideRepository(app)) { "at $it" }

        // The watcher and the task get the same searchListsDao from one in-memory database.
        val task = SearchListSyncViewModel(SearchListSyncWatcher(lists.searchListsDao, workManager, Dispatchers.Unconfined), lists.searchListsDao, dates, logs, { "on $it" }, {})
        val states = mutableListOf<TaskStatusModel>()
        task.getSyncLogStatus().observeForever { states.add(it) }
        val deadline = System.currentTimeMillis() + 10_000
        // Waits for any idle state, not for the last one; later emissions are not checked.
        while (states.none { it.state === TaskStatus.IdleState.instance } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        task.stop()
        assertTrue(states.any { it.state === TaskStatus.IdleState.instance })
        val titles = db.getErrorLogDao().getLogsByTaskTag("SYNC_SEARCH_LISTS_TAG")
        titles.observeForever { }
        val logDeadline = System.currentTimeMillis() + 10_000
        while (titles.value == null && System.currentTimeMillis() < logDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Every row must carry the title "RunningStep". distinct().single() fails on no rows or on
        // two different titles.
        assertEquals("RunningStep", titles.value!!.map { it.title }.distinct().single())
        lists.close()
        db.close()
        Thread.currentThread().name = testThreadName
    }
}
