/*
 * Drives ExpectedStockSyncMonitor while sync work waits in WorkManager and checks the state it
 * reports. A DAO proxy answers the sync metadata, the live metadata and the entity count; a
 * one-time request tagged SYNC_EXPECTED_STOCK_TAG with an hour's delay stays enqueued, and the
 * main looper is idled until the monitor sends a state. The monitor is stopped and the last state
 * returned. The test names its thread main, starts WorkManager once and checks the state for two
 * metadata setups.
 */
package app.expectedstock4

import android.content.Context
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galneto.retail.data.expectedstock.db.dao.ExpectedStockDao
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockSyncMetaDataEntity
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Waiting sync work: a failed first sync asks for a retry; stored stock makes the monitor idle. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpectedStockSyncMonitorTest {

    /**
     * Never runs here: the request is delayed an hour, so it stays waiting.
     */
    class SyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
        override fun doWork() = Result.success()
    }

    private fun stateWithWaitingWork(meta: ExpectedStockSyncMetaDataEntity, products: Int): SyncStatus {
        val context = RuntimeEnvironment.getApplication()
        val workManager = WorkManager.getInstance(context)
        // The proxy answers the three methods the monitor uses here and returns null for every
        // other call.
        val dao = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ExpectedStockDao::class.java)) { _, method, _ ->
            when (method.name) {
                "getExpectedStockSyncMetaData" -> meta
                "getNumberOfEntities" -> products
                "getLiveSyncMetaData" -> MutableLiveData(meta)
                else -> null
            }
        } as ExpectedStockDao
        val monitor = ExpectedStockSyncMonitor(dao, workManager, Dispatchers.Unconfined)
        val states = mutableListOf<SyncStatus>()
        monitor.state.observeForever { states += it }
        workManager.enqueue(
            OneTimeWorkRequest.Builder(SyncWorker::class.java).addTag("SYNC_EXPECTED_STOCK_TAG").setInitialDelay(1, TimeUnit.HOURS).build()
        )
        // Idles the main looper every 20 ms until a state arrives or 10 seconds pass; last fails
        // if none came.
        val until = System.currentTimeMillis() + 10_000
        while (states.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Stopped so this monitor no longer observes while the next call builds another.
        monitor.stop()
        return states.last()
    }

    @Test
    fun waitingWorkReadsTheStoredSyncState() {
        // The monitor registers its observers directly only on the thread Android names "main".
        val testThreadName = Thread.currentThread().name
        Thread.currentThread().name = "main"
        // WorkManager can be initialized only once per process, so a second initialize is skipped.
        if (!WorkManager.isInitialized()) WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        // Metadata with no date and a true flag, and no stored entities, give Retry(true); a date,
        // a false flag and 12 entities give Idle.
        assertEquals(SyncStatus.Retry(true), stateWithWaitingWork(ExpectedStockSyncMetaDataEntity(null, true), 0))
        assertEquals(SyncStatus.Idle.INSTANCE, stateWithWaitingWork(ExpectedStockSyncMetaDataEntity(Date(1), false), 12))
        // The thread gets back the name it had before.
        Thread.currentThread().name = testThreadName
    }
}
