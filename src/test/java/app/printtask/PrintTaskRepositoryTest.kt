/*
 * Exercises PrintTaskRepository on an in-memory Room print database with a fixed clock. The tests
 * cover adding a task and asking for queue capacity, completing a task by marking every job done,
 * and cancelling a task. Initializers run in textual order, so the init block registers the app
 * with a locally started store backend before the database, settings and repository exist. Each
 * test first sets the pending-job maximum to 5, adds one task for GTIN 04000000000017 at location
 * L1, and reads it back through observeOngoingTasks or observeFinishedTasks.
 */
package app.printtask

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import client.ApiClient
import storebackend.StoreBackend
import androidx.room.Room
import app.printer4.QuadaTia
import app.settings2.SettingsModule
import app.tdt.TdtModuleProvider
import com.galneto.retail.data.print.db.PrintDatabase
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.domain.print.model.PrintTaskModel
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintTaskRepositoryTest {

    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()

    init {
        // The app registers before anything reads settings.
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The QR code is a URL on the local backend. Its resolved base URL becomes the login
        // endpoint, and the secret returned by signUp is stored with the system id and QR code.
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    /**
     * In-memory, and allowed on the main thread where Robolectric runs these tests; it is closed
     * after each test together with the backend.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, PrintDatabase::class.java).allowMainThreadQueries().build()
    private val settings = SettingsModule.createSettingsRepository(context)
    /**
     * currentTime always returns 7, and Unconfined starts repository IO work on the calling thread
     * instead of a thread pool.
     */
    private val repository = PrintTaskRepository(
        settingsRepository = settings,
        printDatabase = db,
        tdt = TdtModuleProvider.getInstance().module,
        currentTime = { 7L },
        ioDispatcher = Dispatchers.Unconfined
    )

    @After
    fun close() {
        db.close()
        backend.stop()
    }

    @Test
    fun queuedJobsOfAnAddedTaskCountAgainstTheQueueMaximum() = runBlocking {
        settings.setSettingValue(Settings.PrintMaxPendingPrintJobs, 5)
        repository.addTask(PrintTaskInput("04000000000017", "L1", 3, 1L, null, null))

        // The task with amount 3 is stored with 3 jobs, and their serials are all distinct.
        val ongoing = repository.observeOngoingTasks().first().single()
        assertEquals("04000000000017", ongoing.identifier)
        assertEquals(3, ongoing.jobs.size)
        assertEquals(3, ongoing.jobs.map { it.serial }.toSet().size)

        // The maximum is 5 and the added task already holds 3 queued jobs. Asking for 2 more gives
        // 3 + 2 = 5, which is allowed; asking for 3 gives 6, which exceeds it. A request of 0 is
        // too low and null counts as empty, and each result carries the requested amount and the
        // maximum.
        assertEquals(QuadaTia.AllowedQuadaTia(2, 5), repository.getQueueCapacity(2))
        assertEquals(QuadaTia.ExceedsMaximumQuadaTia(3, 5), repository.getQueueCapacity(3))
        assertEquals(QuadaTia.TooLowQuadaTia(0, 5), repository.getQueueCapacity(0))
        assertTrue(repository.getQueueCapacity(null) is QuadaTia.EmptyQuadaTia)
    }

    @Test
    fun printingEveryJobOfATaskCompletesIt() = runBlocking {
        settings.setSettingValue(Settings.PrintMaxPendingPrintJobs, 5)
        repository.addTask(PrintTaskInput("04000000000017", "L1", 2, 1L, null, null))

        // Every job of the 2-job task is marked DONE at time 8, after the fixed creation time 7.
        repository.observeOngoingTasks().first().single().jobs.forEach {
            repository.updatePrintJobStatus(it, PrintJobModel.JobStatus.DONE, 8L)
        }

        // With both jobs done, the task is listed once among finished tasks, as COMPLETED.
        assertEquals(PrintTaskModel.PrintStatus.COMPLETED, repository.observeFinishedTasks().first().single().status)
    }

    @Test
    fun cancellingATaskEndsItAndFreesItsQueuedJobs() = runBlocking {
        settings.setSettingValue(Settings.PrintMaxPendingPrintJobs, 5)
        repository.addTask(PrintTaskInput("04000000000017", "L1", 2, 1L, null, null))
        val task = repository.observeOngoingTasks().first().single()

        repository.cancelPrintTask(task.taskId)

        // After cancelling by task id, no task is ongoing. The one finished task is TERMINATED
        // with every job CANCELLED, and getActiveTaskCount falls to 0.
        assertTrue(repository.observeOngoingTasks().first().isEmpty())
        val finished = repository.observeFinishedTasks().first().single()
        assertEquals(PrintTaskModel.PrintStatus.TERMINATED, finished.status)
        assertTrue(finished.jobs.all { it.status == PrintJobModel.JobStatus.CANCELLED })
        assertEquals(0, repository.getActiveTaskCount())
    }
}
