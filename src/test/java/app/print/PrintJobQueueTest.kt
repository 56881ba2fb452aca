/*
 * Runs PrintJobQueue on a real PrintTaskRepository with an in-memory print database, after the app
 * has been registered against a StoreBackend. Kotlin runs property initializers and init blocks in
 * textual order, so registration happens after the backend starts and before the settings
 * repository is built. The test creates jobs from one input, takes and completes the first job,
 * checks that a different queued job follows, then pauses the current task and expects no job.
 */
package app.print

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.room.Room
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.printtask.PrintTaskRepository
import app.settings2.SettingsModule
import app.tdt.TdtModuleProvider
import client.ApiClient
import com.galneto.retail.data.print.db.PrintDatabase
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.domain.print.model.PrintTaskModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintJobQueueTest {

    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()

    init {
        // The app registers before anything reads settings.
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        // The QR code is a backend URL; the base URL is resolved from it, signUp returns the
        // secret, and the credentials are then saved under the system id.
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    private val db = Room.inMemoryDatabaseBuilder(context, PrintDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Both clocks are fixed lambdas and both dispatchers are Unconfined, so repository and queue
     * calls complete on the calling thread.
     */
    private val repository = PrintTaskRepository(
        settingsRepository = SettingsModule.createSettingsRepository(context),
        printDatabase = db,
        tdt = TdtModuleProvider.getInstance().module,
        currentTime = { 7L },
        ioDispatcher = Dispatchers.Unconfined
    )
    private val queue = PrintJobQueue(repository, { 9L }, Dispatchers.Unconfined)

    @After
    fun close() {
        db.close()
        backend.stop()
    }

    // The printer service takes jobs one at a time: the next queued job of the current task, none
    // while that task is paused.
    @Test
    fun givesTheNextQueuedJobUntilTheTaskIsPaused() {
        // A single input has to produce at least two jobs, since a second, different QUEUED job
        // must follow the first.
        queue.createJobs(listOf(PrintTaskInput("04000000000017", "L1", 2, 1L, null, null))).blockingAwait()
        val first = queue.getSettings().blockingGet()!!
        assertEquals("04000000000017", first.gtin)

        // Marking the first job DONE is what lets getSettings move on to another job.
        queue.print(first, PrintJobModel.JobStatus.DONE).blockingAwait()
        val second = queue.getSettings().blockingGet()!!
        assertEquals(PrintJobModel.JobStatus.QUEUED, second.status)
        assertNotEquals(first.jobId, second.jobId)

        // The task is paused through the repository, not the queue, and getSettings must then come
        // back empty, which blockingGet returns as null.
        val task = runBlocking { repository.getCurrentTask() }!!
        runBlocking { repository.setTaskStatus(task.taskId, PrintTaskModel.PrintStatus.PAUSED) }
        assertNull(queue.getSettings().blockingGet())
    }
}
