/*
 * Mirrors the expected-stock sync monitor's status LiveData as loading-widget states. start adds
 * the monitor's state as the mediator's source. Failures and initial-sync retries show
 * indeterminate messages. Success and cancellation post Failed with their own message strings.
 * Idle, loading and non-initial retries post Done. stop stops the monitor but leaves the source
 * attached.
 */
package loadingstate

import androidx.annotation.StringRes
import androidx.lifecycle.MediatorLiveData
import app.expectedstock4.ExpectedStockSyncMonitor
import app.expectedstock4.SyncStatus
import resources.R
import sync.LoadingBlock
import sync.SyncState as LoadingWidgetViewState
import sync.SyncState.Done
import sync.SyncState.Failed
import sync.SyncState.Indeterminate

class ExpectedStockLoadingPresenter(
    private val expectedStockSyncWatcher: ExpectedStockSyncMonitor
) : LoadingBlock {

    private val state = MediatorLiveData<LoadingWidgetViewState>()
    override fun getSource() = state

    override fun stop() {
        expectedStockSyncWatcher.stop()
    }

    override fun start() {
        // The same LiveData is reused each time, so calling start twice makes addSource throw
        // IllegalArgumentException, because the source is already registered with a different
        // observer lambda.
        val syncMessage = expectedStockSyncWatcher.state

        state.addSource(syncMessage) { message ->

            when (message) {
                is SyncStatus.Failure -> {
                    postWarning(R.string.error_expected_stock_download)
                }
                is SyncStatus.Success -> {
                    // Success is posted as Failed carrying the success string, not as Done.
                    postMessage(R.string.error_expected_stock_download_success)
                }
                is SyncStatus.Retry -> {
                    handleSyncState(message)
                }
                is SyncStatus.Idle -> {
                    postIdle()
                }
                is SyncStatus.Loading -> {
                    // Loading maps to Done, so a running sync never holds the widget open.
                    postIdle()
                }
                is SyncStatus.Cancelled -> {
                    postMessage(R.string.cancelled_sync)
                }
            }

        }
    }

    private fun handleSyncState(message: SyncStatus.Retry) {
        // A retry during the first sync shows the waiting message. A retry after that is treated
        // as finished.
        when (message.isInitialSync) {
            true -> {
                postWarning(R.string.error_expected_stock_download_waiting)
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
}
