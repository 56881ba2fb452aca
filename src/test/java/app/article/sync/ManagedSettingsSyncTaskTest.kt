/*
 * Builds ManagedSettingsSyncTask over the real WorkManager, and in the second test also the
 * domain-layer task of the same name. The settings repository's API points at localhost, and the
 * settings have never synced. Work tagged SYNC_SETTINGS_TAG is enqueued with a one-hour initial
 * delay. Each test polls the status LiveData, idling the main looper and sleeping between rounds,
 * then reads the error log rows back from an in-memory Room database. In the second test both
 * tasks write through the same SyncErrorLogRepository.
 */
package app.article.sync

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Observer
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
import com.galneto.retail.data.settings.storage.StorageModule
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.domain.sync.SyncTaskDateRepository
import com.galneto.retail.domain.work.WorkRepositoryModule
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
import com.galneto.retail.data.settings.api.SettingsApi as DomainSettingsApi
import com.galneto.retail.domain.settings.SettingsRepository as DomainSettingsRepository
import com.galneto.retail.domain.sync.task.download.ManagedSettingsSyncTask as DomainManagedSettingsSyncTask

/** Settings that never synced, with their sync work still waiting before its first attempt, show idle and log the offline error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManagedSettingsSyncTaskTest {

    /**
     * Only gives the enqueued requests a Worker class; its doWork reports success without doing
     * anything.
     */
    class WaitingWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    @Test
    fun neverSyncedSettingsWithWaitingWorkShowIdleAndLogTheOfflineError() {
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        // result.get() blocks until the enqueue operation completes, so the delayed work is stored
        // before the task is built.
        workManager.enqueue(OneTimeWorkRequestBuilder<WaitingWorker>().addTag("SYNC_SETTINGS_TAG").setInitialDelay(1, TimeUnit.HOURS).build()).result.get()
        val db = Room.inMemoryDatabaseBuilder(app, SyncErrorLogDatabase::class.java).allowMainThreadQueries().build()
        val logs = SyncErrorLogRepository(db.getErrorLogDao(), SyncErrorLogMapper({ ts: Any? -> ts.toString() }), dispatcher = Dispatchers.Unconfined)
        // create only builds the API proxy; building it sends no request.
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
        // The text lacks the "at " prefix of the formatter lambda, so no next-run time came
        // through it.
        assertEquals("-", states.last().nextRun)
        val titles = db.getErrorLogDao().getLogsByTaskTag("SYNC_SETTINGS_TAG")
        // Room LiveData queries only while observed, so an empty observer is attached and the loop
        // waits for the first value.
        titles.observeForever { }
        val logDeadline = System.currentTimeMillis() + 10_000
        while (titles.value == null && System.currentTimeMillis() < logDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A list of one: the log holds exactly one row under this tag, with that title.
        assertEquals(listOf("Constraints are not met (probably offline)"), titles.value!!.map { it.title })
        db.close()
    }

    @Test
    fun aRunCancelledByARestartIsNotLoggedBesideTheWaitingOne() {
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        // Local helpers. enqueue adds one hour-delayed tagged request. clear cancels every tagged
        // request, then prunes finished and cancelled work from WorkManager's database so nothing
        // tagged is left from earlier runs.
        fun enqueue() = workManager.enqueue(OneTimeWorkRequestBuilder<WaitingWorker>().addTag("SYNC_SETTINGS_TAG").setInitialDelay(1, TimeUnit.HOURS).build()).result.get()
        fun clear() = workManager.cancelAllWorkByTag("SYNC_SETTINGS_TAG").result.get().also { workManager.pruneWork().result.get() }
        clear()
        enqueue()
        // No prune here, so after the second enqueue the tag holds one cancelled entry and one
        // waiting entry.
        workManager.cancelAllWorkByTag("SYNC_SETTINGS_TAG").result.get()
        enqueue()
        val db = Room.inMemoryDatabaseBuilder(app, SyncErrorLogDatabase::class.java).allowMainThreadQueries().build()
        val logs = SyncErrorLogRepository(db.getErrorLogDao(), SyncErrorLogMapper({ ts: Any? -> ts.toString() }), dispatcher = Dispatchers.Unconfined)
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(SettingsApi::class.java)
        val settings = SettingsRepository(SiteSelectionPreferences(app), api, SettingsStoreProvider.create(app), Dispatchers.Unconfined)

        val task = ManagedSettingsSyncTask(workManager, settings, ElapsedTimeFormatter(WorkRepositoryProvider.provideRepository(app)) { "at $it" }, logs, {})
        // The domain task gets its own settings repository and date source, built from the domain
        // modules. It shares workManager and logs with the first task.
        val domainSettings = DomainSettingsRepository(SelectedSiteRepositoryModule.provideSelectSiteRepository(app), Retrofit.Builder().baseUrl("http://localhost/").build().create(DomainSettingsApi::class.java), StorageModule.provideStorage(app), Dispatchers.Unconfined)
        val domainTask = DomainManagedSettingsSyncTask(workManager, domainSettings, SyncTaskDateRepository(WorkRepositoryModule.createWorkRepository(app)) { "at $it" }, logs, {})
        var shown = 0
        // One counter serves both LiveData and counts emissions of either, so shown reaches 2
        // after two emissions in total.
        val count = Observer<Any> { shown++ }
        val statuses = listOf(task.getSyncLogStatus(), domainTask.status)
        statuses.forEach { it.observeForever(count) }
        // Both tasks show a status, then every entry of the lists has had its turn.
        val deadline = System.currentTimeMillis() + 10_000
        while (shown < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // After the first statuses, 25 more rounds of at least 20 ms each give the remaining work
        // entries time to be handled before the log is read.
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Reads every row of sync_error_log regardless of tag, in table order. The cursor starts
        // before the first row, so each moveToNext steps onto the next one, and use closes the
        // cursor.
        val titles = db.query("SELECT title FROM sync_error_log", null).use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        statuses.forEach { it.removeObserver(count) }
        // Cleanup comes before the assertion, so a failing check still leaves no tagged work or
        // open database behind.
        clear()
        db.close()
        // Two rows, both with the offline title. Any further row, such as one for the cancelled
        // run, makes the list longer and fails the check.
        assertEquals(List(2) { "Constraints are not met (probably offline)" }, titles)
    }
}
