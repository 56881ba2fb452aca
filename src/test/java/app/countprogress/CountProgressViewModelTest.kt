/*
 * Checks that CountProgressViewModel turns the counted and expected amounts of its input into a
 * progress share, keeps the input's flag and carries the number given to StockCountModel. Worked
 * case: 3 counted of 4 expected gives 0.75.
 */
package app.countprogress

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CountProgressViewModelTest {

    @Test
    fun progressIsTheCountedShareOfTheExpectedCountWithTheLoadedFlagAndTheConfiguredText() {
        val viewModel = CountProgressViewModel(StockCountModel(42))
        var shown: CountProgressBarWidgetModel? = null
        // observeForever needs no lifecycle owner, so shown takes each value the progress LiveData
        // sends once the input changes.
        viewModel.progress.observeForever { shown = it }

        viewModel.inputSource.value = CountProgressBarWidgetInputModel(3, 4, false)

        assertEquals(CountProgressBarWidgetModel(0.75, false, 42), shown)
    }
}
