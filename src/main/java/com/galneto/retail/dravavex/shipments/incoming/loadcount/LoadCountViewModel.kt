/*
 * Drives the load-count loading screen. start runs the configured loading blocks into loadingState
 * and hands them createCoordinator, which creates the LoadingCoordinator in viewModelScope,
 * subscribes to its loadingStatus and starts it. Each status becomes a LoadingWidgetViewState
 * posted to loadingState, except NothingToReceiveByScanning and Done, which fire one-shot events
 * instead. The public LiveData fields are created as MediatorLiveData or SingleLiveEvent and are
 * cast back to those types internally to push values.
 */
package com.galneto.retail.dravavex.shipments.incoming.loadcount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.shipments.incoming.count.LoadingCoordinator
import com.galneto.retail.domain.shipments.incoming.count.LoadingStatus
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

class LoadCountViewModel(
    private val loadingBlocks: LoadingBlockExecutor,
    private val createLoadingCoordinator: suspend () -> LoadingCoordinator
): StartableViewModel() {

    /**
     * Stays null until the coroutine in createCoordinator assigns it, which is why onCleared uses
     * a safe call.
     */
    private var coordinator: LoadingCoordinator? = null

    val onLoadingDoneEvent: LiveData<Unit> = com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent()

    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData<LoadingWidgetViewState>()

    val showNothingToReceiveByScanningDialogEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * Kept in a field so that one observer instance is registered with addSource.
     */
    private val loadingStatusObserver  = Observer<LoadingStatus> { newStatus ->
        onLoadingStatusChanged(newStatus)
    }

    private fun onLoadingStatusChanged(newStatus: LoadingStatus) {
        // Each failure status maps to its own message, while Loading and
        // LoadingPersistedObservations share the general loading text.
        when (newStatus) {
            is LoadingStatus.Loading -> {
                showIndeterminate(R.string.general_loading_general)
            }
            is LoadingStatus.DeleteOldShipmentDataFailed -> {
                showFailure(R.string.general_error)
            }
            is LoadingStatus.LoadingExpectedStock -> {
                showIndeterminate(R.string.shipments_loading_shipments)
            }
            is LoadingStatus.LoadingExpectedStockFailed -> {
                showFailure(R.string.shipments_loading_shipments_failed)
            }
            is LoadingStatus.ProcessingExpectedStock -> {
                showProgress(newStatus.percentage)
            }
            is LoadingStatus.LoadingFilters -> {
                showIndeterminate(R.string.count_loading_screen_loading_filter)
            }
            is LoadingStatus.LoadingFiltersFailed -> {
                showFailure(R.string.count_loading_screen_error_loading_filter)
            }
            is LoadingStatus.LoadingPersistedObservations -> {
                showIndeterminate(R.string.general_loading_general)
            }
            is LoadingStatus.LoadingPersistedObservationsFailed -> {
                showFailure(R.string.count_loading_screen_error_loading_observations)
            }
            is LoadingStatus.NothingToReceiveByScanning -> {
                (showNothingToReceiveByScanningDialogEvent as SingleLiveEvent<Unit>).call()
            }
            is LoadingStatus.Done -> {
                (onLoadingDoneEvent as SingleLiveEvent<Unit>).call()
            }
        }
    }


    /**
     * Stops the loading blocks and, if one was created, the coordinator; the framework also
     * cancels viewModelScope when the ViewModel is cleared.
     */
    override fun onCleared() {
        loadingBlocks.stopLoading()
        coordinator?.stop()
        super.onCleared()
    }

    override fun start() {
        // The cast holds because loadingState is constructed as a MediatorLiveData, and both the
        // blocks and the coordinator status feed this same LiveData.
        loadingBlocks.startLoading(loadingState as MediatorLiveData<LoadingWidgetViewState>) {
            createCoordinator()
        }
    }

    private fun createCoordinator() {
        viewModelScope.launch {
            coordinator = createLoadingCoordinator()
            (loadingState as MediatorLiveData<LoadingWidgetViewState>).addSource(coordinator!!.loadingStatus, loadingStatusObserver)
            coordinator!!.startLoading()
        }
    }

    /**
     * The message is always the expected-stock text, whatever percentage arrives. postValue allows
     * calls off the main thread, and if several posts come quickly only the latest reaches
     * observers.
     */
    private fun showProgress(percentage: Int) {
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).postValue(
            LoadingWidgetViewState.ProgressPercentage(
                R.string.count_loading_screen_loading_expected_stock,
                percentage
            )
        )
    }

    private fun showFailure(message: Int) {
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).postValue(
            LoadingWidgetViewState.Failed(
                message
            )
        )
    }

    private fun showIndeterminate(message: Int) {
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).postValue(
            LoadingWidgetViewState.Indeterminate(
                message
            )
        )
    }

    /**
     * Fires the same event as LoadingStatus.Done, so the contract reacts to a manual tap exactly
     * as it does to finished loading.
     */
    fun onNavigateToCountTapped() {
        (onLoadingDoneEvent as SingleLiveEvent<Unit>).call()
    }
}
