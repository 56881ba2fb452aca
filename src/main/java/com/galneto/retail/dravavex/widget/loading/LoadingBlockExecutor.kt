package com.galneto.retail.dravavex.widget.loading

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import io.Logger
import java.util.ArrayDeque

/**
 * Runs loading blocks one at a time, in the order given. Every state a block reports except Done is
 * passed on to the screen's state; Done moves on to the next block, and after the last one
 * onDone runs. Main thread only.
 */
class LoadingBlockExecutor(loadingBlocks: List<LoadingBlock>) {

    private val pending = ArrayDeque(loadingBlocks)
    private var currentBlock: LoadingBlock? = null
    private var state: MediatorLiveData<LoadingWidgetViewState>? = null
    private var onDone: () -> Unit = {}

    private val blockObserver = Observer<LoadingWidgetViewState> { newState ->
        if (newState is LoadingWidgetViewState.Done) {
            runNextBlock()
        } else {
            state?.value = newState
        }
    }

    fun startLoading(state: MediatorLiveData<LoadingWidgetViewState>, onDone: () -> Unit) {
        this.state = state
        this.onDone = onDone
        runNextBlock()
    }

    /**
     * Stops the block that is running; the blocks after it are not started.
     */
    fun stopLoading() {
        currentBlock?.let { block ->
            state?.removeSource(block.viewState)
            block.stopLoading()
        }
        currentBlock = null
        pending.clear()
    }

    private fun runNextBlock() {
        currentBlock?.let { finished ->
            state?.removeSource(finished.viewState)
            finished.stopLoading()
        }
        val next = pending.pollFirst()
        currentBlock = next
        if (next == null) {
            onDone()
        } else {
            Logger.log("Performing loading block " + next.javaClass.simpleName)
            state?.addSource(next.viewState, blockObserver)
            next.startLoading()
        }
    }
}
