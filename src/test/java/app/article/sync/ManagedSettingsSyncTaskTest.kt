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
import app.settings2.SettingsRepository
import app.sync.SyncErrorLogMapper
import app.sync.SyncErrorLogRepository
import app.sync.tasks.ElapsedTimeFormatter
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.work.WorkRepositoryProvider
import com.galneto.retail.data.sync.SyncErrorLogDatabase
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences
import java.util.concurrent.TimeUnit

/** Settings that never synced, with their sync work still waiting before its first attempt, show idle and log the offline error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManagedSettingsSyncTaskTest {

    class WaitingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    @Test
    fun neverSyncedSettingsWithWaitingWorkShowIdleAndLogTheOfflineError() {
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(OneTimeWorkRequestBuilder<WaitingWorker>().addTag("SYNC_SETTINGS_TAG").setInitialDelay(1, TimeUnit.HOURS).build()).result.get()
        val db = Room.inMemoryDatabaseBuilder(app, SyncErrorLogDatabase::class.java).allowMainThreadQueries().build()
        val logs = SyncErrorLogRepository(db.getErrorLogDao(), SyncErrorLogMapper({ ts: Any? -> ts.toString() }), dispatcher = Dispatchers.Unconfined)
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(SettingsApi::class.java)
        val settings = SettingsRepository(SiteSelectionPreferences(app), api, SettingsStoreProvider.create(app), Dispatchers.Unconfined)

        val task = ManagedSettingsSyncTask(workManager, settings, ElapsedTimeFormatter(WorkRepositoryProvider.provideRepository(app)) { "at $it" }, logs, {})
        val states = mutableListOf<TaskStatusModel>()
        task.getSyncLogStatus().observeForever { states.add(it) }
        val deadline = System.currentTimeMillis() + 10_000
        while (states.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(TaskStatus.IdleState.instance, states.last().state)
        assertEquals("-", states.last().nextRun)
        val titles = db.getErrorLogDao().getLogsByTaskTag("SYNC_SETTINGS_TAG")
        titles.observeForever { }
        val logDeadline = System.currentTimeMillis() + 10_000
        while (titles.value == null && System.currentTimeMillis() < logDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Constraints are not met (probably offline)"), titles.value!!.map { it.title })
        db.close()
    }
}
