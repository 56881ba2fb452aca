/*
 * Checks that LoadingBlockExecutor runs its blocks one at a time and forwards each running block's
 * view state into a shared MediatorLiveData. After a block reports Done it stops that block and
 * starts the next; after the last Done it calls onDone. A Failed state is shown and halts the run.
 * Block is a fake whose state the test sets directly and which counts start and stop calls.
 */
package com.galneto.retail.dravavex.widget.loading

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoadingBlockExecutorTest {

    /**
     * Each counter records how often the executor started or stopped this block.
     */
    private class Block : LoadingBlock {
        override val viewState = MutableLiveData<LoadingWidgetViewState>()
        var started = 0
        var stopped = 0
        override fun startLoading() { started++ }
        override fun stopLoading() { stopped++ }
    }

    @Test
    fun blocksRunInOrderAndDoneMovesOnUntilTheLastCallsOnDone() {
        val first = Block()
        val second = Block()
        val state = MediatorLiveData<LoadingWidgetViewState>()
        val seen = mutableListOf<LoadingWidgetViewState>()
        // MediatorLiveData only listens to its sources while it has an active observer, so
        // observeForever is needed for anything to be forwarded.
        state.observeForever { seen += it }
        var done = 0

        // Only the first block starts right away; the second waits for its Done.
        LoadingBlockExecutor(listOf(first, second)).startLoading(state) { done++ }
        assertEquals(1, first.started)
        assertEquals(0, second.started)

        first.viewState.value = LoadingWidgetViewState.ProgressCount(1, 1, 2)
        // Done stops the first block and starts the second in the same call.
        first.viewState.value = LoadingWidgetViewState.Done
        assertEquals(1, first.stopped)
        assertEquals(1, second.started)

        second.viewState.value = LoadingWidgetViewState.Done
        assertEquals(1, done)
        // Done itself never reaches the screen; only the progress of the blocks does.
        assertEquals(listOf<LoadingWidgetViewState>(LoadingWidgetViewState.ProgressCount(1, 1, 2)), seen)
        // A finished block no longer feeds the screen.
        first.viewState.value = LoadingWidgetViewState.Failed(3)
        assertEquals(1, seen.size)
    }

    @Test
    fun failedIsShownAndStopsTheRunBeforeLaterBlocks() {
        val first = Block()
        val second = Block()
        val state = MediatorLiveData<LoadingWidgetViewState>()
        // An empty observer keeps the mediator active so the Failed state is forwarded.
        state.observeForever { }
        var done = false
        val executor = LoadingBlockExecutor(listOf(first, second))

        executor.startLoading(state) { done = true }
        first.viewState.value = LoadingWidgetViewState.Failed(7)
        assertEquals(LoadingWidgetViewState.Failed(7), state.value)

        // After a failure, stopLoading stops only the block that ran: the second never starts,
        // onDone is not called and the Failed state stays shown.
        executor.stopLoading()
        assertEquals(1, first.stopped)
        assertEquals(0, second.started)
        assertFalse(done)
        assertTrue(state.value is LoadingWidgetViewState.Failed)
    }
}
