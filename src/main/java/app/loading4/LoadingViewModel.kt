/*
 * Turns the progress of a shipment stock monitor into screen states and one-shot events. When
 * release() runs, it hands the controller the mediator viewState and a callback. That callback
 * builds the monitor in viewModelScope, adds the monitor's loadingStatus as a mediator source,
 * then starts it. Each status goes through onStatusChanged, which either posts a SyncState or
 * fires retryEvent or completionEvent. onCleared resumes the controller and stops the monitor if
 * one was built.
 */
package app.loading4

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.resources.R
import app.shipment2.ProcessingState as ShipmentProcessingState
import app.shipment2.ShipmentsStockMonitor
import kotlinx.coroutines.launch
import sync.LoadingController
import sync.SyncState

internal class LoadingViewModel(
    private val loadingBlocks: LoadingController,
    private val createLoadingCoordinator: suspend () -> ShipmentsStockMonitor,
) : BaseViewModel() {

    /**
     * Null until the suspend factory returns inside startLoading; onCleared uses a safe call, so
     * clearing before then just skips stop().
     */
    private var reader: ShipmentsStockMonitor? = null

    /**
     * Exposed as read-only LiveData but created as a MediatorLiveData, so every writer below casts
     * it back to add sources or set values.
     */
    val viewState: LiveData<SyncState> = MediatorLiveData()

    val completionEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val retryEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    override fun release() {
        loadingBlocks.start(viewState as MediatorLiveData<SyncState>) { startLoading() }
    }

    private fun startLoading() {
        viewModelScope.launch {
            // The source is attached before start(), so the first status the monitor reports after
            // starting already reaches the mediator.
            reader = createLoadingCoordinator().apply {
                (viewState as MediatorLiveData<SyncState>).addSource(loadingStatus, statusObserver)
            }
            reader?.start()
        }
    }

    private fun showStatusMessage(@StringRes messageStringId: Int) {
        (viewState as MediatorLiveData<SyncState>).value = SyncState.Indeterminate(messageStringId)
    }

    private fun showLoadingMessage(@StringRes messageStringId: Int) {
        (viewState as MediatorLiveData<SyncState>).value = SyncState.Failed(messageStringId)
    }

    private fun showErrorMessage(percentage: Int) {
        (viewState as MediatorLiveData<SyncState>).value =
            SyncState.ProgressPercentage(R.string.formatted_download_in_progress, percentage)
    }

    /**
     * Initialised during construction, before release() can trigger startLoading, so addSource
     * receives a ready observer.
     */
    private val statusObserver = Observer<ShipmentProcessingState> { newStatus -> onStatusChanged(newStatus) }

    private fun onStatusChanged(newStatus: ShipmentProcessingState) {
        // QueuedState and PausedState share one message. ProcessingExpectedStock with percentage
        // 40 becomes a ProgressPercentage holding the formatted download string and 40.
        when (newStatus) {
            is ShipmentProcessingState.IdleState -> showStatusMessage(R.string.label_app_loading)
            is ShipmentProcessingState.CancelledState -> showLoadingMessage(R.string.download_cancelled)
            is ShipmentProcessingState.PendingState -> showStatusMessage(R.string.download_enqueued)
            is ShipmentProcessingState.FailedState -> showLoadingMessage(R.string.download_failed)
            is ShipmentProcessingState.QueuedState,
            is ShipmentProcessingState.PausedState -> showStatusMessage(R.string.download_retry_scheduled)
            is ShipmentProcessingState.ProcessingExpectedStock -> showErrorMessage(newStatus.percentage)
            is ShipmentProcessingState.CompletedState -> showStatusMessage(R.string.download_completed)
            is ShipmentProcessingState.StoppedState -> showStatusMessage(R.string.positive_reports)
            is ShipmentProcessingState.UnknownState -> (retryEvent as SingleLiveEvent<Unit>).setNullValue()
            is ShipmentProcessingState.StartedState -> (completionEvent as SingleLiveEvent<Unit>).setNullValue()
            else -> { /* do nothing */ }
        }
    }

    override fun onCleared() {
        loadingBlocks.resume()
        reader?.stop()
        super.onCleared()
    }

    /**
     * Fires the same event that StartedState fires, so callers outside the status flow can end
     * loading too.
     */
    fun triggerCompletion() {
        (completionEvent as SingleLiveEvent<Unit>).setNullValue()
    }
}
