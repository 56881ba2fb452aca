/*
 * Builds PrintLabelViewModel over the app's settings repository and a PrintQueue that records each
 * submitted task and serves status as a MutableStateFlow. A StoreBackend is started and the app
 * registered with it before the settings exist, and it is stopped after the test. The test stores
 * two program-encoding GTINs, then checks that the label shows the first one, that canPrint
 * follows the printer status, and what print submits.
 */
package print3

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.print3.PrintQueue
import app.printer4.PrinterStatus2
import app.resources5.StringResources
import app.settings2.SettingsModule
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.printer.RfidPrinter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storebackend.StoreBackend
import storebackend.registerApp

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrintLabelViewModelTest {

    /**
     * Started as the instance is built, so each test gets its own backend; close stops it.
     */
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Property initializers and init blocks run in declaration order, so this runs after backend
     * and context exist and before settings is created.
     */
    init {
        // The app registers before anything reads settings.
        backend.registerApp(context)
    }

    private val settings = SettingsModule.createSettingsRepository(context)
    private val status = MutableStateFlow(PrinterStatus2.READY)
    private val submitted = mutableListOf<PrintTaskInput>()
    /**
     * getJobsFlow is the one carrying printer status here, and submitJobs keeps every input.
     */
    private val queue = object : PrintQueue {
        override fun submitJobs(vararg jobs: PrintTaskInput) { submitted += jobs }
        override fun clear() = Unit
        override fun refresh() = Unit
        // A call to either throwing flow fails the test.
        override fun getErrorsFlow(): StateFlow<RfidPrinter> = throw UnsupportedOperationException()
        override fun getJobsFlow(): StateFlow<PrinterStatus2> = status
        override fun getJobsLiveData(): LiveData<Boolean> = throw UnsupportedOperationException()
    }

    @After
    fun close() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The label is the first program-encoding GTIN; it can't be printed while the printer prints,
    // and a print queues one label of it at the screen's location.
    @Test
    fun printsOneLabelOfTheFirstProgramGtinWhenThePrinterIsFree() {
        settings.setSettingValue(Settings.ProgramEncodingGtins, listOf("04000000000017", "04000000000024"))
        val viewModel = PrintLabelViewModel(settings, queue, StringResources(context), "L1") { 42L }
        viewModel.release()
        // Idling the main looper lets the settings and status reach labelText and canPrint.
        idle()
        assertEquals("04000000000017", viewModel.labelText.value)
        assertEquals(true, viewModel.canPrint.value)

        status.value = PrinterStatus2.PRINTING
        idle()
        assertEquals(false, viewModel.canPrint.value)

        viewModel.print()
        // single fails unless exactly one PrintTaskInput was submitted, and its task must carry
        // the first GTIN, location L1 and a quantity of 1.
        val task = submitted.single().task
        assertEquals("04000000000017", task.identifier)
        assertEquals("L1", task.locationId)
        assertEquals(1, task.pendingQuantity)
    }
}
