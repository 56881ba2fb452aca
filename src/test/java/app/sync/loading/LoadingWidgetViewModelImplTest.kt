/*
 * Each test fills an in-memory Room error log, stores a last-synced time in the settings
 * repository, and wires one settings task into a SyncTaskAggregator. That task's status LiveData
 * is controlled by the test, and a timestamp parser goes to LoadingWidgetViewModelImpl with the
 * log repository. After start, a cancelled status is posted and the main looper is drained until
 * source has a value. That value must be the sync error string with the single expected title. The
 * second test reads timestamps back from formatted text rather than raw numbers.
 */
package app.sync.loading

import android.os.Looper
import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.resources.R
import app.settings2.SettingsRepository
import app.sync.SyncErrorLogMapper
import app.sync.SyncErrorLogModelUtils
import app.sync.SyncErrorLogRepository
import app.sync.tasks.SyncLogState
import app.sync.tasks.SyncTaskAggregator
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.task2.TaskType
import app.task2.TransferType
import com.galneto.retail.data.sync.SyncErrorLogDatabase
import com.galneto.retail.data.sync.SyncErrorLogEntity
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import java.util.Calendar
import settings.api.SettingsApi
import settings2.SettingsStoreProvider
import site.selection.SiteSelectionPreferences
import sync.SyncState

/** A cancelled settings sync shows the newest logged error that is newer than the last sync and not an offline one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingWidgetViewModelImplTest {

    private class SettingsTask(private val status: LiveData<TaskStatusModel>) : SyncLogState {
        override fun clear() = Unit
        override fun getSyncLogAvailability(): SyncLogState.SyncLogAvailability = error("unused")
        override fun getSyncLogEvents(): TransferType = error("unused")
        /**
         * Progress and messages are empty LiveData that never emit.
         */
        override fun getSyncLogProgress(): LiveData<*> = MutableLiveData<Any>()
        override fun getSyncLogMessages(): LiveData<*> = MutableLiveData<Any>()
        override fun getSyncLogSettings() = TaskType.MANAGED_SETTINGS
        override fun getSyncLogStatus(): LiveData<*> = status
        override fun isSyncLogEnabled() = true
        override fun isSyncLogActive() = false
        override fun onSyncStarted() = Unit
    }

    @Test
    fun cancelledSyncShowsNewestErrorAfterLastSync() {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, SyncErrorLogDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.getErrorLogDao()
        // Every entry carries the settings sync tag, so the three entries differ only in title and
        // timestamp.
        fun log(title: String, timestamp: Long) =
            dao.insert(SyncErrorLogEntity(taskTag = "SYNC_SETTINGS_TAG", title = title, errorMessage = "m", stackTrace = null, timestamp = timestamp))
        // The newest entry, at 3000, is after the last sync but is the offline-constraint message,
        // so it must be passed over.
        log("Constraints are not met (probably offline)", 3000)
        // 2000 is after the last sync at 1000 and is not an offline message, so this is the title
        // expected below.
        log("Server error", 2000)
        // 500 is before the last sync at 1000, so it must be excluded.
        log("Old error", 500)
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(SettingsApi::class.java)
        val settings = SettingsRepository(SiteSelectionPreferences(context), api, SettingsStoreProvider.create(context), Dispatchers.Unconfined)
        // The last sync at 1000 ms is the cut-off that logged errors are compared against.
        settings.setSettingValue(Settings.SettingsLastSynced, 1000L)
        val status = MutableLiveData<TaskStatusModel>()
        // The mapper writes a timestamp with toString, so the parser given to the view model below
        // turns it back with toLong.
        val logs = SyncErrorLogRepository(dao, SyncErrorLogMapper({ ts: Any? -> ts.toString() }))
        val block = LoadingWidgetViewModelImpl(settings, SyncTaskAggregator(listOf(SettingsTask(status))), logs) { it.timestamp.toLong() }
        // source gets an observer so it is active while the test waits for its value.
        block.source.observeForever { }
        block.start()

        // The cancelled status triggers the lookup, and its result arrives asynchronously, hence
        // the polling loop below.
        status.value = TaskStatusModel("", "", "", TaskStatus.CancelledState.instance)
        val deadline = System.currentTimeMillis() + 10_000
        // Idles the main looper and sleeps 20 ms per round until source has a value or ten seconds
        // pass; on timeout the assertion sees null and fails.
        while (block.source.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(SyncState.Indeterminate(R.string.sync_error, listOf("Server error")), block.source.value)
        // The view model is stopped before the database it reads is closed.
        block.stop()
        db.close()
    }

    @Test
    fun cancelledSyncShowsAnErrorLoggedLaterOnTheDayOfTheLastSync() {
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, SyncErrorLogDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.getErrorLogDao()
        // Builds epoch millis for one fixed calendar day at the given hour and minute 30 in the
        // default time zone, with seconds and millis cleared.
        fun at(hour: Int) = Calendar.getInstance().apply { clear(); set(2024, Calendar.MARCH, 5, hour, 30) }.timeInMillis
        // The error is logged at hour 15, five hours after the last sync at hour 10 of the same
        // day.
        dao.insert(SyncErrorLogEntity(taskTag = "SYNC_SETTINGS_TAG", title = "Server error", errorMessage = "m", stackTrace = null, timestamp = at(15)))
        val api = Retrofit.Builder().baseUrl("http://localhost/").build().create(SettingsApi::class.java)
        val settings = SettingsRepository(SiteSelectionPreferences(context), api, SettingsStoreProvider.create(context), Dispatchers.Unconfined)
        // The last sync falls on the same day as the error, so only the time of day puts the error
        // after it.
        settings.setSettingValue(Settings.SettingsLastSynced, at(10))
        val status = MutableLiveData<TaskStatusModel>()
        // Written as the app's sync error log writes its timestamps: medium date, a space, time of day.
        val logs = SyncErrorLogRepository(dao, SyncErrorLogMapper({ ts: Any? -> DateFormat.getMediumDateFormat(context).format(ts) + " " + DateFormat.getTimeFormat(context).format(ts) }))
        // toEpochMillis must read the time of day back from the formatted text; reading only the
        // date would place the error at midnight, before the sync at 10:30.
        val block = LoadingWidgetViewModelImpl(settings, SyncTaskAggregator(listOf(SettingsTask(status))), logs) { SyncErrorLogModelUtils.toEpochMillis(it, context) }
        block.source.observeForever { }
        block.start()

        status.value = TaskStatusModel("", "", "", TaskStatus.CancelledState.instance)
        val deadline = System.currentTimeMillis() + 10_000
        while (block.source.value == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // The same single title is expected as in the first test, this time reached through
        // formatted timestamps.
        assertEquals(SyncState.Indeterminate(R.string.sync_error, listOf("Server error")), block.source.value)
        block.stop()
        db.close()
    }
}
