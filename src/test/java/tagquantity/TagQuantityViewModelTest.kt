package tagquantity

import android.app.Application
import android.os.Looper
import app.printer4.QuadaTia
import app.printtask.SettingsModelFactory
import app.settings2.SettingsModule
import com.galneto.retail.domain.settings.model.Settings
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

/** The tag-quantity widget: a typed quantity goes to the host, one the queue can't take also as a result. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TagQuantityViewModelTest {

    private val backend = StoreBackend.start(arrayOf("0"))
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Property initializers and init run in declaration order, so registration happens after
     * backend and context exist and before the settings repository is created.
     */
    init {
        backend.registerApp(context)
    }

    private val settings = SettingsModule.createSettingsRepository(context)

    @After
    fun close() {
        backend.stop()
    }

    @Test
    fun aQuantityOverTheQueueMaximumIsReportedAndSentAgainOnThePrintTrigger() {
        // A maximum of 5 lets 3 fit while 6 exceeds it.
        settings.setSettingValue(Settings.PrintMaxPendingPrintJobs, 5)
        val viewModel = TagQuantityViewModel(SettingsModelFactory.createSettingsModel(context))
        val results = mutableListOf<QuadaTia>()
        val quantities = mutableListOf<Int?>()
        viewModel.resultLiveData.observeForever { results += it }
        viewModel.quantityLiveData.observeForever { quantities += it }

        viewModel.onQuantityEntered("3")
        viewModel.onQuantityEntered("6")
        // The queue count is read on the IO dispatcher: let the main looper run until the check is back.
        val end = System.currentTimeMillis() + 10_000
        // The wait is bounded to ten seconds and ends as soon as the check posts a result.
        while (results.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        viewModel.printTrigger.value = Unit

        assertEquals(listOf(QuadaTia.ExceedsMaximumQuadaTia(6, 5)), results)
        // The third 6 is the last quantity sent again by the print trigger; 3 produced no result.
        assertEquals(listOf(3, 6, 6), quantities)
    }
}
