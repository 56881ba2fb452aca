/*
 * Maps processing status from the ProcessingHandler to the SyncState shown on the loading screen.
 * The handler starts when this view model is created and stops when it is cleared. Each status
 * switches to a new liveData block that emits a single state. ProcessingStart emits no state and
 * instead fires a one-off event on events.
 */
package loading3

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.processing.ProcessingState
import app.processing.ProcessingHandler
import resources.R
import sync.SyncState

class LoadingViewModel(
    private val loadingCoordinator: ProcessingHandler
) : ViewModel() {

    private val _events = SingleLiveEvent<Unit>()
    val events: LiveData<Unit> get() = _events

    val uiState: LiveData<SyncState> =
        loadingCoordinator.observeStatus().switchMap { status ->
            liveData {
                // Idle gives the indeterminate message, and each progress status carries its own
                // message; for example, ExpectedStock at 40 gives ProgressPercentage with
                // loading_expected_stock and 40.
                when (status) {
                    is ProcessingState.ProcessingIdle -> emit(messageState())
                    is ProcessingState.ProcessingFailed ->
                        emit(progressState(R.string.loading_failed))
                    is ProcessingState.ProcessingExpectedStock -> emit(
                        stateFor(status.percentage, R.string.loading_expected_stock)
                    )
                    is ProcessingState.ProcessingSearchListItems -> emit(
                        stateFor(status.percentage, R.string.loading_search_list_items)
                    )
                    is ProcessingState.ProcessingPersistedReads -> emit(
                        stateFor(status.percentage, R.string.loading_persisted_reads)
                    )
                    is ProcessingState.ProcessingStart -> _events.setNullValue()
                    is ProcessingState.ProcessingComplete -> emit(
                        progressState(R.string.loading_complete)
                    )
                }
            }
        }

    init {
        // Paired with stop in onCleared, so the handler runs for the whole lifetime of this view
        // model.
        loadingCoordinator.start()
    }

    override fun onCleared() {
        loadingCoordinator.stop()
        super.onCleared()
    }

    private fun messageState(): SyncState =
        SyncState.Indeterminate(R.string.loading_processing)

    // A zero percentage falls back to the indeterminate message.
    private fun stateFor(
        percentage: Int,
        @StringRes fallback: Int
    ): SyncState =
        if (percentage == 0) messageState() else SyncState.ProgressPercentage(fallback, percentage)

    private fun progressState(@StringRes messageId: Int) =
        SyncState.Failed(messageId)
}
