/*
 * Builds an ExpectedStockSyncTask from an ExpectedStockSyncMonitor and a task DAO. Both DAOs are
 * java.lang.reflect.Proxy instances that answer one method each. The test runs with its thread
 * named "main" and polls the task's status LiveData until a state carries the retrieval date. It
 * then stops the task and reads the error log for tag SYNC_EXPECTED_STOCK_TAG from an in-memory
 * Room database. Logging and monitoring run on Dispatchers.Unconfined, so their coroutines start
 * on the calling thread.
 */
package app.article.sync

import android.app.Application
import android.database.sqlite.SQLiteDiskIOException
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.expectedstock4.ExpectedStockSyncMonitor
import app.expectedstock8.ExpectedStockDao
import app.sync.SyncErrorLogMapper
import app.sync.SyncErrorLogRepository
import app.sync.tasks.ElapsedTimeFormatter
import app.task2.TaskStatus
import app.task2.TaskStatusModel
import app.work.WorkRepositoryProvider
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity
import com.galneto.retail.data.sync.SyncErrorLogDatabase
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date
import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao as MonitorDao

/** A monitor that cannot read its database reports cancelled: the row logs it, shows idle and keeps the retrieval date. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpectedStockSyncTaskTest {

    @Test
    fun aCancelledSyncIsLoggedAndShownIdleWithTheRetrievalDate() {
        // Observers are registered directly only on the thread Android names "main".
        val testThreadName = Thread.currentThread().name
        Thread.currentThread().name = "main"
        val app = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
        val workManager = WorkManager.getInstance(app)
        // Every monitor DAO call other than getLiveSyncMetaData returns null. That one throws
        // SQLiteDiskIOException, the read failure the monitor meets in this test.
        val monitorDao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MonitorDao::class.java)) { _, method, _ ->
            if (method.name == "getLiveSyncMetaData") throw SQLiteDiskIOException("disk") else null
        } as MonitorDao
        // The task DAO answers observeSyncMetaData with a LiveData already holding a metadata
        // entity dated 5000 ms after the epoch. Any other call returns null.
        val taskDao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExpectedStockDao::class.java)) { _, method, _ ->
            if (method.name == "observeSyncMetaData") MutableLiveData(ExpectedStockSyncMetaDataEntity(Date(5000))) else null
        } as ExpectedStockDao
        val db = Room.inMemoryDatabaseBuilder(app, SyncErrorLogDatabase::class.java).allowMainThreadQueries().build()
        val logs = SyncErrorLogRepository(db.getErrorLogDao(), SyncErrorLogMapper({ ts: Any? -> ts.toString() }), dispatcher = Dispatchers.Unconfined)
        val dates = ElapsedTimeFormatter(WorkRepositoryProvider.provideRepository(app)) { "at $it" }

        val task = ExpectedStockSyncTask(ExpectedStockSyncMonitor(monitorDao, workManager, Dispatchers.Unconfined), taskDao, dates, logs, { "on $it" }, {})
        val states = mutableListOf<TaskStatusModel>()
        task.getSyncLogStatus().observeForever { states.add(it) }
        val deadline = System.currentTimeMillis() + 10_000
        // Date(5000) reaches the row through the { "on $it" } lambda as "on 5000". So the loop
        // waits for the date coming from taskDao, not merely for the first emission.
        while (states.none { it.lastSuccessfulRun == "on 5000" } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        task.stop()
        assertEquals(TaskStatus.IdleState.instance, states.last().state)
        assertEquals("on 5000", states.last().lastSuccessfulRun)
        val titles = db.getErrorLogDao().getLogsByTaskTag("SYNC_EXPECTED_STOCK_TAG")
        titles.observeForever { }
        val logDeadline = System.currentTimeMillis() + 10_000
        while (titles.value == null && System.currentTimeMillis() < logDeadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // distinct().single() allows several log rows but needs all of them titled "Cancelled"; an
        // empty list fails as well.
        assertEquals("Cancelled", titles.value!!.map { it.title }.distinct().single())
        db.close()
        Thread.currentThread().name = testThreadName
    }
}
