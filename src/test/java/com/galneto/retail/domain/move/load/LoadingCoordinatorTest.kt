/*
 * Drives a LoadingCoordinator with a scripted Filter whose loadingStatus steps through given
 * states. It records every LoadingStatus the coordinator publishes until a final one appears. One
 * run uses a filter that finishes loading and another a filter whose load errs.
 */
package com.galneto.retail.domain.move.load

import android.os.Looper
import androidx.lifecycle.Observer
import com.galneto.retail.domain.filters.Filter
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingCoordinatorTest {

    /**
     * Each read of loadingStatus takes the next state. The last state is kept and returned from
     * then on, however often the coordinator polls.
     */
    private class StepFilter(vararg states: Filter.LoadingState) : Filter {
        private val steps = ArrayDeque(states.toList())
        override val loadingStatus: Filter.LoadingState
            get() = if (steps.size > 1) steps.removeFirst() else steps.first()
        override suspend fun isAllowedThrough(candidateEpcHex: String) = true
        override fun stop() {}
    }

    private fun run(filter: Filter): List<LoadingStatus> {
        val seen = mutableListOf<LoadingStatus>()
        val coordinator = LoadingCoordinator(filter, waitForFiltersDelayMs = 1, defaultDispatcher = Dispatchers.Unconfined)
        coordinator.loadingStatus.observeForever(Observer { seen.add(it) })
        coordinator.startLoading()
        // The loop stops at Done or LoadingArticleFilterFailed, or after 5 seconds. A coordinator
        // that never finishes therefore fails the assertion instead of hanging the test.
        val deadline = System.currentTimeMillis() + 5000
        while (seen.lastOrNull() != LoadingStatus.Done && seen.lastOrNull() != LoadingStatus.LoadingArticleFilterFailed &&
                System.currentTimeMillis() < deadline) {
            // Idling the main looper delivers queued LiveData values to the observer, and the
            // short sleep gives background work time to advance.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Each run builds and stops its own coordinator, so the two runs share no state.
        coordinator.stop()
        return seen
    }

    @Test
    fun moveLoadingEndsDoneOnceTheArticleFilterLoadsAndFailedWhenItErrs() {
        val loaded = run(StepFilter(Filter.LoadingState.Loading, Filter.LoadingState.Loading, Filter.LoadingState.Loaded))
        assertEquals(LoadingStatus.Done, loaded.last())
        val failed = run(StepFilter(Filter.LoadingState.Loading, Filter.LoadingState.Error))
        assertEquals(LoadingStatus.LoadingArticleFilterFailed, failed.last())
        // a failed filter never reports Done
        assertEquals(false, failed.contains(LoadingStatus.Done))
    }
}
