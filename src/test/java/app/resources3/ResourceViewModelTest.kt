/*
 * Constructs the view model with a counter item holding two text ids and sets its filter and
 * config live data directly. It records each value that filterCount emits.
 */
package app.resources3

import app.stockcount.DifferenceListInfoModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.ConcurrentHashMap

/** The overlay widget's text follows whether the host's expected stock is loaded. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceViewModelTest {

    @Test
    fun theOverlayTextSwitchesOnceExpectedStockIsLoaded() {
        // 11 and 22 are distinct markers, so each emitted id shows which field it came from.
        val viewModel = ResourceViewModel(CounterItem(stateTitle = 11, stateDescription = 22))
        val shown = mutableListOf<Int>()
        viewModel.filterCount.observeForever { shown += it }

        viewModel.filterLiveData.value = DifferenceListInfoModel("loc", 0, 0, 0, ConcurrentHashMap<String, Any>(), false)
        viewModel.filterLiveData.value = DifferenceListInfoModel("loc", 0, 0, 0, ConcurrentHashMap<String, Any>(), true)

        // A not-loaded model yields stateDescription (22), then a loaded one yields stateTitle
        // (11).
        assertEquals(listOf(22, 11), shown)
    }

    @Test
    fun aConfigUpdateWhileExpectedStockIsNotLoadedKeepsTheNotLoadedText() {
        val viewModel = ResourceViewModel(CounterItem(stateTitle = 11, stateDescription = 22))
        val shown = mutableListOf<Int>()
        viewModel.filterCount.observeForever { shown += it }
        // Observing configCount keeps it active while the config is swapped.
        viewModel.configCount.observeForever { }

        viewModel.filterLiveData.value = DifferenceListInfoModel("loc", 0, 0, 0, ConcurrentHashMap<String, Any>(), false)
        viewModel.configLiveData.value = CounterItem(stateTitle = 33, stateDescription = 44)

        // After the swap the not-loaded state still selects the description, now 44 from the new
        // item.
        assertEquals(listOf(22, 44), shown)
    }
}
