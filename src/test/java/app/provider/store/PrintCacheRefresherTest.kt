/*
 * Checks the cache refresh of the store that StoreProvider hands out, run against the app's own
 * print database after registering the app with a locally started store backend. Two tasks with
 * one job each are inserted straight through the print DAO. One is FINISHED and was last updated
 * two hours ago; the other is QUEUED and was updated one minute ago. refreshCache must report
 * success and leave only the recent task and its job.
 */
package app.provider.store

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.work.ListenableWorker
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.database.AppDatabases
import client.ApiClient
import com.galneto.retail.data.print.db.entity.PrintJobEntity
import com.galneto.retail.data.print.db.entity.PrintTaskEntity
import com.galneto.retail.data.print.db.model.PrintJobStatus
import com.galneto.retail.data.print.db.model.PrintTaskStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintCacheRefresherTest {

    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Registration: an API client is created, the login service points at the base URL resolved
     * from a QR code on the local backend, and the secret from signUp is saved with the system id.
     */
    init {
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun theCleanupWorkersStoreDeletesTasksOlderThanAnHourWithTheirJobsAndKeepsNewerOnes() = runBlocking(Dispatchers.IO) {
        val dao = AppDatabases.appDatabases.getInstance(context).printDatabase.printDao()
        val now = System.currentTimeMillis()
        // old lies 7 200 000 ms before now and recent 60 000 ms before now; the assertions expect
        // only the older task to be removed.
        val old = now - 2 * 60 * 60 * 1000L
        val recent = now - 60 * 1000L
        dao.insertTaskWithJobs(
            PrintTaskEntity(gtin = "04000000000017", locationId = "L1", status = PrintTaskStatus.FINISHED, createdDate = old, lastUpdated = old, amount = 1),
            listOf(PrintJobEntity(lastUpdated = old, gtin = "04000000000017", serial = 1L)))
        dao.insertTaskWithJobs(
            PrintTaskEntity(gtin = "04000000000024", locationId = "L1", status = PrintTaskStatus.QUEUED, createdDate = recent, lastUpdated = recent, amount = 1),
            listOf(PrintJobEntity(lastUpdated = recent, gtin = "04000000000024", serial = 2L)))

        // refreshCache returns a ListenableWorker.Result, so it is compared with Result.success().
        val result = StoreProvider.INSTANCE.provideStore(context).refreshCache()

        assertEquals(ListenableWorker.Result.success(), result)
        // One task remains, and it is the QUEUED one. Counting jobs across every PrintJobStatus
        // gives 1, so the deleted task's job went with it, whatever its status.
        assertEquals(1, dao.getPrintTasksCount())
        assertEquals(0, dao.countPrintTasks(PrintTaskStatus.FINISHED))
        assertEquals(1, dao.countPrintTasks(PrintTaskStatus.QUEUED))
        assertEquals(1, dao.getPrintJobsCount(*PrintJobStatus.values()))
    }
}
