/*
 * OverviewListViewModel loads as soon as it is built, from the suspend loader it is given. Its
 * state then settles on Empty for an empty list, on Success holding the items otherwise, and on
 * Error when the loader throws.
 */
package app.overview4

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OverviewListViewModelTest {

    /**
     * Loading starts at construction, because nothing but draining the main looper happens before
     * the state is read.
     */
    private fun stateAfterLoading(loader: suspend () -> List<*>): OverviewUiState? {
        val model = OverviewListViewModel(loader)
        shadowOf(Looper.getMainLooper()).idle()
        return model.getState().value
    }

    @Test
    fun anEmptyResultIsEmptyAndItemsAreASuccess() {
        // Empty and Error are single INSTANCE objects, so they are checked by identity; Success is
        // checked with equals on its list.
        assertSame(OverviewUiState.Empty.INSTANCE, stateAfterLoading { emptyList<Any>() })
        assertEquals(OverviewUiState.Success(listOf("a", "b")), stateAfterLoading { listOf("a", "b") })
    }

    @Test
    fun aFailingLoaderEndsInError() {
        assertSame(OverviewUiState.Error.INSTANCE, stateAfterLoading { throw IllegalStateException("offline") })
    }
}
