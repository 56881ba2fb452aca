/*
 * Turns a queued-message count into loading states for a LoadingBlock: an indeterminate state on
 * start, then percentage progress and finally Done. start must come before updates arrive, and
 * stop detaches the count and resets the baseline so the next start measures again.
 */
package app.loading6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.resources.ResourceIds2
import kotlin.math.roundToInt
import sync.LoadingBlock
import sync.SyncState

class LoadingWidgetPresenter(
        private val queuedMessagesCount: LiveData<Int>,
        private val startSync: () -> Unit
) : LoadingBlock {

    private val state = MediatorLiveData<SyncState>()
    private var initialCount = -1

    override fun getSource(): LiveData<SyncState> = state

    override fun stop() {
        state.removeSource(queuedMessagesCount)
        initialCount = -1
    }

    override fun start() {
        observeQueue()
    }

    private fun showIndeterminate() {
        state.value = SyncState.Indeterminate(ResourceIds2.loading_indeterminate, emptyList<Any>())
    }

    private fun showProgress(percent: Double) {
        state.value = SyncState.ProgressPercentage(ResourceIds2.loading_progress, (percent * 100).roundToInt())
    }

    private fun observeQueue() {
        showIndeterminate()
        // The first value becomes the baseline and starts sync only if it is positive. A first
        // value of 0 shows 0%, then 100%, then Done.
        state.addSource(queuedMessagesCount) {
            if (initialCount == -1) {
                initialCount = it
                if (it > 0) startSync()
                showProgress(0.0)
            }
            // Example: baseline 4 and count 1 gives 1 - 0.25, shown as 75.
            if (it < initialCount) showProgress(1.0 - (it.toDouble() / initialCount))
            if (it == 0) {
                showProgress(1.0)
                state.value = SyncState.Done.INSTANCE
            }
        }
    }
}
