/*
 * Maps the search-list sync view model's step states to loading-widget states. start attaches
 * getSyncState as the mediator's source. Finished steps become a count-based progress, and running
 * and failed steps post Failed messages. Cancelled steps and initial-sync retries post
 * indeterminate messages, while idle steps and non-initial retries post Done. stop delegates to
 * the view model's stop and keeps the source attached.
 */
package loadingstate

import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import resources.R
import app.searchlists2.SearchListSyncViewModel
import app.searchlists2.SyncStepState
import sync.LoadingBlock
import sync.SyncState as LoadingWidgetViewState
import sync.SyncState.Done
import sync.SyncState.Failed
import sync.SyncState.Indeterminate
import sync.SyncState.ProgressCount

class SearchListLoadingPresenter(
    private val searchListSyncProgressWatcher: SearchListSyncViewModel
) : LoadingBlock {

    private val state = MediatorLiveData<LoadingWidgetViewState>()
    override fun getSource() = state

    override fun stop() {
        searchListSyncProgressWatcher.stop()
    }

    override fun start() {
        // If getSyncState returns the same LiveData each time, a second start makes addSource
        // throw, because the lambda is a new observer.
        val syncMessage = searchListSyncProgressWatcher.getSyncState()

        state.addSource(syncMessage) { message ->
            when (message) {
                is SyncStepState.FinishedStep -> {
                    // Only finished steps carry the counts shown as progress.
                    postProgress(message)
                }
                is SyncStepState.RunningStep -> {
                    postMessage(R.string.error_search_list)
                }
                is SyncStepState.RetryStep -> {
                    handleCompletion(message)
                }
                is SyncStepState.IdleStep -> {
                    postIdle()
                }
                is SyncStepState.CancelledStep -> {
                    postWarning(R.string.search_list_cancelled)
                }
                is SyncStepState.FailedStep -> {
                    postMessage(R.string.cancelled_sync)
                }
            }

        }
    }

    private fun handleCompletion(message: SyncStepState.RetryStep) {
        // During the initial sync a retry keeps the widget waiting. Later retries clear it with
        // Done.
        when (message.isInitialSync) {
            true -> {
                postWarning(R.string.error_search_list_download_waiting)
            }
            false -> {
                postIdle()
            }
        }
    }


    private fun postIdle() {
        state.value = Done.INSTANCE
    }

    private fun postMessage(@StringRes id: Int) {
        state.value = Failed(id)
    }

    private fun postWarning(@StringRes id: Int) {
        state.value = Indeterminate(id)
    }

    /**
     * Accepts any SyncStepState. A null count becomes 0, so progressCount 3 with a null totalCount
     * gives ProgressCount(error_search_list_updating, 3, 0).
     */
    private fun postProgress(message: SyncStepState) {
        state.value = ProgressCount(
            R.string.error_search_list_updating,
            message.progressCount ?: 0,
            message.totalCount ?: 0
        )
    }

}
