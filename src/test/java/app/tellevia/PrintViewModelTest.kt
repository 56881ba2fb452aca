/*
 * Starts a local store backend, signs the device up against it, and builds an in-memory print
 * database, the settings repository and a PrintTaskRepository with a fixed clock. A PrintQueue
 * stub writes submitted tasks straight into that repository, so the output of PrintViewModel can
 * be checked by reading ongoing tasks back. printLabel returns a Flow of QuadaTia whose work runs
 * on the main looper, so each test idles the looper until a result appears. Both tests set the
 * maximum of pending print jobs to 5.
 */
package app.tellevia

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import app.print3.PrintQueue
import app.printer4.PrinterStatus2
import app.printer4.QuadaTia
import app.printtask.PrintTaskRepository
import app.settings2.SettingsModule
import app.tdt.TdtModuleProvider
import client.ApiClient
import com.galneto.retail.data.print.db.PrintDatabase
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.printer.RfidPrinter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import site.selection.SiteSelectionPreferences
import storebackend.StoreBackend
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Printing a label: an allowed quantity is queued as a task for the selected site, a too large one is not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintViewModelTest {

    /**
     * Property initialisers and the init block run in declaration order, so the backend exists
     * before init signs up against it, and db, settings and repository are built afterwards.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()

    init {
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        // The registration QR code is a URL on the local backend, and the base URL is resolved
        // from it before signing up.
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        // signUp suspends, so runBlocking waits for the secret before the credentials are saved.
        val secret = runBlocking { service.signUp(accounts.systemId, qrCode) }
        service.saveCredentials(accounts.systemId, qrCode, secret)
    }

    private val db = Room.inMemoryDatabaseBuilder(context, PrintDatabase::class.java).allowMainThreadQueries().build()
    private val settings = SettingsModule.createSettingsRepository(context)
    /**
     * The repository clock returns 7 while the view model clock returns 42, so a createdDate of 42
     * shows the task takes the view model's time.
     */
    private val repository = PrintTaskRepository(
        settingsRepository = settings,
        printDatabase = db,
        tdt = TdtModuleProvider.getInstance().module,
        currentTime = { 7L },
        ioDispatcher = Dispatchers.Unconfined
    )

    // Queues each submitted task in the repository, as the printer queue does.
    private val queue = object : PrintQueue {
        // runBlocking returns only after addTask has finished for every submitted job.
        override fun submitJobs(vararg jobs: PrintTaskInput) = runBlocking { jobs.forEach { repository.addTask(it) } }
        override fun clear() = Unit
        override fun refresh() = Unit
        // The flows the tests never read throw if called.
        override fun getErrorsFlow(): StateFlow<RfidPrinter> = throw UnsupportedOperationException()
        override fun getJobsFlow(): StateFlow<PrinterStatus2> = throw UnsupportedOperationException()
        override fun getJobsLiveData(): LiveData<Boolean> = throw UnsupportedOperationException()
    }

    @After
    fun close() {
        // After every test the database is closed and the backend stopped.
        db.close()
        backend.stop()
    }

    // Called off the main thread, printLabel only posts its job to the main looper, so the test
    // subscribes first and then lets the looper run the job.
    private fun resultOf(print: () -> Flow<QuadaTia>): QuadaTia {
        // printLabel is entered on a worker thread, off the main thread; get waits only until the
        // Flow is returned, not for its result.
        val flow = Executors.newSingleThreadExecutor().submit(Callable { print() }).get()
        var result: QuadaTia? = null
        // Unconfined starts collecting at once on this thread, so the collector is in place before
        // the looper runs the print job.
        CoroutineScope(Dispatchers.Unconfined).launch { result = flow.first() }
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper every 5 ms until first delivers a value or ten seconds pass.
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result ?: throw AssertionError("no print result")
    }

    @Test
    fun anAllowedQuantityIsQueuedForTheSelectedSiteAndTooManyAreNot() = runBlocking {
        settings.setSettingValue(Settings.PrintMaxPendingPrintJobs, 5)
        SiteSelectionPreferences(context).setSelectedSiteId("L1")
        val viewModel = PrintViewModel(queue, repository, SiteSelectionPreferences(context), getCurrentTime = { 42L })

        // Two labels fit under the limit of 5, so the result carries the requested 2 and the limit
        // 5.
        assertEquals(QuadaTia.AllowedQuadaTia(2, 5), resultOf { viewModel.printLabel("04000000000017", 2, null) })
        // single fails unless the allowed print created exactly one ongoing task.
        val task = repository.observeOngoingTasks().first().single()
        assertEquals("04000000000017", task.identifier)
        assertEquals("L1", task.locationId)
        assertEquals(42L, task.createdDate)
        // A quantity of 2 becomes two jobs within the one task.
        assertEquals(2, task.jobs.size)

        // With 2 jobs already pending, 4 more would make 6, above the limit of 5, so the print is
        // refused; 4 alone would be within the limit, so pending jobs must count.
        assertEquals(QuadaTia.ExceedsMaximumQuadaTia(4, 5), resultOf { viewModel.printLabel("04000000000024", 4, null) })
        // The refused print adds no task; only the first is ongoing.
        assertTrue(repository.observeOngoingTasks().first().single().identifier == "04000000000017")
    }

    @Test
    fun theResultReachesACollectorThatStartsAfterThePrint() = runBlocking {
        settings.setSettingValue(Settings.PrintMaxPendingPrintJobs, 5)
        SiteSelectionPreferences(context).setSelectedSiteId("L1")
        // The flag is set once the view model asks for the time, which shows that the print job
        // has run.
        var printed = false
        val viewModel = PrintViewModel(queue, repository, SiteSelectionPreferences(context), getCurrentTime = { printed = true; 42L })
        // Called on the test thread with no collector yet; collection starts only after the loop
        // below has seen the job run.
        val result = viewModel.printLabel("04000000000017", 2, null)
        val end = System.currentTimeMillis() + 10_000
        while (!printed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // first must still receive a result produced before collecting began, and withTimeout
        // fails the test if nothing arrives within two seconds.
        assertEquals(QuadaTia.AllowedQuadaTia(2, 5), withTimeout(2_000) { result.first() })
    }
}
