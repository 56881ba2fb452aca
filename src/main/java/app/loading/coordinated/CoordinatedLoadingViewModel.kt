/*
 * Maps a shipment load's status onto the widget state and fires singleEvent when that status
 * becomes Loading. release() hands the state holder and startLoading to the LoadingController.
 * When startLoading runs, it subscribes state to the coordinator's status stream and then starts
 * the load. Clearing resumes the controller and stops the coordinator.
 */
package app.loading.coordinated

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.operation.OperationState
import app.operation.ShipmentLoadViewModel
import app.resources.R
import kotlinx.coroutines.launch
import sync.LoadingController
import sync.SyncState as LoadingWidgetViewState

/**
 * ViewModel to power the wrapping loading widget.
 */
internal class CoordinatedLoadingViewModel(
    private val loadingBlocks: LoadingController,
    private val loadingCoordinator: ShipmentLoadViewModel
) : BaseViewModel() {

    /** Fires when loading is complete. */
    val singleEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /** Current state of the child loadable. */
    val state: LiveData<LoadingWidgetViewState> = MediatorLiveData<LoadingWidgetViewState>()

    /**
     * Must run at most once per instance: a second call would add the same status source again
     * with a new observer lambda, which MediatorLiveData rejects with an exception.
     */
    private fun startLoading() {
        viewModelScope.launch {
            (state as MediatorLiveData<LoadingWidgetViewState>).addSource(loadingCoordinator.statusLiveData) {
                // Each operation status maps to a string resource for the widget; Loading sets no
                // state and fires singleEvent instead.
                when (it) {
                    is OperationState.Success -> showMessage(R.string.stock_counting_loading)
                    is OperationState.Cancelled -> showMessage(R.string.stock_shipment_op_cancelled)
                    is OperationState.Pending -> showProgress(R.string.stock_shipment_op_pending)
                    is OperationState.Paused -> showMessage(R.string.stock_shipment_op_paused)
                    is OperationState.Closed -> showProgress(R.string.stock_shipment_session_closed)
                    is OperationState.Failure -> showMessage(R.string.stock_shipment_op_status_fail)
                    is OperationState.Empty -> showProgress(R.string.stock_shipment_waiting_to_start)
                    is OperationState.Timeout -> showMessage(R.string.stock_shipment_op_timeout)
                    is OperationState.Offline -> showProgress(R.string.stock_shipment_app_offline)
                    is OperationState.Initial -> showProgress(R.string.load_counting_load)
                    is OperationState.Loading -> (singleEvent as SingleLiveEvent<Unit>).setNullValue()
                }
            }

            // Called only after the source is registered, so status changes caused by the load
            // flow into state.
            loadingCoordinator.startLoading()
        }
    }

    /**
     * Both this and showMessage set an Indeterminate state carrying the given string resource id.
     */
    private fun showProgress(message: Int) {
        (state as MediatorLiveData<LoadingWidgetViewState>).value = LoadingWidgetViewState.Indeterminate(message)
    }

    private fun showMessage(message: Int) {
        (state as MediatorLiveData<LoadingWidgetViewState>).value = LoadingWidgetViewState.Indeterminate(message)
    }

    override fun release() {
        // The controller receives the state holder and startLoading as a callback and decides when
        // that callback runs.
        loadingBlocks.start(state as MediatorLiveData<LoadingWidgetViewState>, ::startLoading)
    }

    override fun onCleared() {
        loadingBlocks.resume()
        loadingCoordinator.stop()
        super.onCleared()
    }
}
