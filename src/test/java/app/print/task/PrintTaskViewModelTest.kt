/*
 * Drives PrintTaskViewModel through a print task's life. It uses a real PrintTaskRepository on an
 * in-memory Room database, a fake print queue and a printer status held in a MutableStateFlow.
 * Property initializers and the init block run in textual order, so the local store backend is
 * started and the app registered with it before the settings and print repositories are built.
 * Each step changes the printer status, the repository or the view model, then polls the view
 * model's LiveData through awaitUntil until the expected value shows.
 */
package app.print.task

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
import app.printtask.PrintTaskRepository
import app.settings2.SettingsModule
import app.tdt.TdtModuleProvider
import client.ApiClient
import com.galneto.retail.data.print.db.PrintDatabase
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.domain.print.model.PrintTaskModel
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.printer.RfidPrinter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend

/** The print task details: a stored task is shown, paused while the printer can't print, and cancelled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintTaskViewModelTest {

    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Registers the app with the local backend. The QR code is a URL on that backend, its resolved
     * base URL becomes the login service's endpoint, and the secret returned by signUp is saved
     * with the system id and QR code.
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

    /**
     * Robolectric runs the test on the main thread, where Room refuses queries unless they are
     * allowed like this; the database is closed after the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, PrintDatabase::class.java).allowMainThreadQueries().build()
    private val settings = SettingsModule.createSettingsRepository(context)
    /**
     * currentTime always returns 7, so task timestamps are fixed and the job update below passes
     * the later time 8. Unconfined starts repository IO work on the calling thread instead of a
     * thread pool.
     */
    private val repository = PrintTaskRepository(
        settingsRepository = settings,
        printDatabase = db,
        tdt = TdtModuleProvider.getInstance().module,
        currentTime = { 7L },
        ioDispatcher = Dispatchers.Unconfined
    )

    /**
     * Counts refresh calls so cancelling can be checked to refresh the queue exactly once. The
     * flow and LiveData getters throw, so the view model must not read them in this test.
     */
    private var refreshes = 0
    private val queue = object : PrintQueue {
        override fun submitJobs(vararg jobs: PrintTaskInput) = Unit
        override fun clear() = Unit
        override fun refresh() { refreshes++ }
        override fun getErrorsFlow(): StateFlow<RfidPrinter> = throw UnsupportedOperationException()
        override fun getJobsFlow(): StateFlow<PrinterStatus2> = throw UnsupportedOperationException()
        override fun getJobsLiveData(): LiveData<Boolean> = throw UnsupportedOperationException()
    }

    @After
    fun close() {
        db.close()
        backend.stop()
    }

    /**
     * Polls the condition and fails with the given label once 10 000 ms have passed. Each round
     * idles the Robolectric main looper so posted LiveData values and main-thread work are
     * delivered, then sleeps 5 ms.
     */
    private fun awaitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out: $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun aTaskIsShownPausedWhileThePrinterCantPrintAndCancelled() = runBlocking {
        // Sets the pending-job maximum to 5, above the 3 labels the task asks for.
        settings.setSettingValue(Settings.PrintMaxPendingPrintJobs, 5)
        repository.addTask(PrintTaskInput("04000000000017", "L1", 3, 1L, null, null))
        // The single ongoing task supplies the id for the view model and the job that is marked
        // done further down.
        val stored = repository.observeOngoingTasks().first().single()
        val printer = MutableStateFlow(PrinterStatus2.READY)
        // The printer starts READY, so the task is first shown in its stored status rather than
        // paused.
        val viewModel = PrintTaskViewModel(printer, repository, settings, stored.taskId, queue)
        viewModel.release()

        awaitUntil("task shown") { viewModel.printTask.value != null && viewModel.itemCount.value != null }
        assertEquals("04000000000017", viewModel.input.value)
        assertEquals(stored.status, viewModel.printTask.value!!.status)
        // 0 of 3: none of the three jobs is done yet, and the task still counts as having active
        // jobs.
        assertEquals(0, viewModel.itemCount.value!!.count)
        assertEquals(3, viewModel.itemCount.value!!.totalCount)
        assertEquals(true, viewModel.hasActiveJobs.value)

        // Only the printer status changes here; the view model must turn it into a PAUSED task
        // without any call made on it.
        printer.value = PrinterStatus2.OUT_OF_PAPER
        awaitUntil("paused by the printer") { viewModel.printTask.value!!.status == PrintTaskModel.PrintStatus.PAUSED }

        // One label printed: pausing asks about the 2 still to print.
        repository.updatePrintJobStatus(stored.jobs[0], PrintJobModel.JobStatus.DONE, 8L)
        // The job update reaches itemCount through the repository, raising count from 0 to 1 of 3.
        awaitUntil("label counted") { viewModel.itemCount.value!!.count == 1 }
        val remaining = mutableListOf<Int>()
        // Registered before pausePrint so the value emitted by pausing is not missed.
        viewModel.remainingQuantity.observeForever { remaining += it }
        viewModel.pausePrint()
        awaitUntil("remaining asked") { remaining.isNotEmpty() }
        assertEquals(listOf(2), remaining)

        // Cancelling is checked on both sides: the fake queue must be refreshed once, and the
        // repository must list the task once among finished tasks as TERMINATED.
        viewModel.cancelPrint()
        awaitUntil("queue refreshed") { refreshes == 1 }
        assertEquals(PrintTaskModel.PrintStatus.TERMINATED, repository.observeFinishedTasks().first().single().status)
        // A final state stays shown although the printer still can't print.
        awaitUntil("shown as ended") { viewModel.printTask.value!!.status == PrintTaskModel.PrintStatus.TERMINATED }
    }
}
