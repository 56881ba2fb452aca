/*
 * Tests LoadingWidgetViewModel over a LoadingController whose queue holds one SyncBlock, whose
 * state the test sets by hand. The view model's loadable sets `loaded`, and its single event sets
 * `done`. Both observers are attached in `init`, before any state is reported. When the block
 * reports Done, the loadable must run and the done event must fire. When the block reports Failed,
 * neither may happen and the view model's state must be the Failed value.
 */
package app.loading.widget

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sync.LoadingBlock
import sync.LoadingController
import sync.SyncState
import java.util.ArrayDeque

/**
 * The pre-load screen of the main-menu tiles: the destination's loadable runs only once every sync
 * block is done, and only then does the screen get its done event.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingWidgetViewModelTest {

    /**
     * Starting and stopping do nothing. Its source is a LiveData that the test writes through
     * `blockReports`.
     */
    private class SyncBlock : LoadingBlock {
        val state = MutableLiveData<SyncState>()
        override fun start() = Unit
        override fun stop() = Unit
        override fun getSource(): LiveData<SyncState> = state
    }

    private val block = SyncBlock()
    private var loaded = false
    private var done = false
    /**
     * JUnit creates a new test instance for each test, so every test gets a new block, new flags
     * and a new view model.
     */
    private val viewModel = LoadingWidgetViewModel(LoadingController(ArrayDeque(listOf(block)))) { loaded = true }

    init {
        // The empty observer only keeps `state` active so that it follows the block.
        viewModel.state.observeForever { }
        viewModel.singleEvent.observeForever { done = true }
    }

    private fun blockReports(state: SyncState) {
        block.state.value = state
        // Runs the main looper so that the controller's and view model's reactions finish before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun loadableRunsAfterTheSyncsThenTheScreenIsDone() {
        // No state has been reported yet, so the loadable must not have run even after the looper
        // is drained.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(loaded)

        blockReports(SyncState.Done.INSTANCE)

        assertTrue(loaded)
        assertTrue(done)
    }

    @Test
    fun failedSyncKeepsTheDestinationClosed() {
        blockReports(SyncState.Failed(R.string.stock_counting_loading))

        assertFalse(loaded)
        assertFalse(done)
        // State equality compares Failed values that carry the same string resource.
        assertEquals(SyncState.Failed(R.string.stock_counting_loading), viewModel.state.value)
    }
}
