/*
 * Drives the loading screen: it runs the loading blocks, then attaches the coordinator's status
 * stream to loadingState and starts the coordinator, turning each status into a view state through
 * StatusHandler. Both LiveData fields are exposed read-only and cast back to their mutable types
 * inside.
 */
package com.galneto.retail.dravavex.shipments.outgoing.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.shipments.outgoing.load.LoadingCoordinator
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

class LoadViewModel(
    private val loadingBlocks: LoadingBlockExecutor,
    private val loadingCoordinator: LoadingCoordinator,
) : StartableViewModel() {
    val onLoadingDoneEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData<LoadingWidgetViewState>()

    override fun onCleared() {
        loadingBlocks.stopLoading()
        loadingCoordinator.stop()
        super.onCleared()
    }

    override fun start() {
        // observeLoadingStatus is not run here; it runs only when the executor invokes the lambda,
        // so the coordinator starts after the blocks.
        loadingBlocks.startLoading(loadingState as MediatorLiveData<LoadingWidgetViewState>) { observeLoadingStatus() }
    }

    private fun observeLoadingStatus() {
        viewModelScope.launch {
            (loadingState as MediatorLiveData<LoadingWidgetViewState>)
                .addSource(loadingCoordinator.currentLoadingStatus, StatusObserver(StatusHandler(this@LoadViewModel)))

            loadingCoordinator.startLoading()
        }
    }

    /**
     * postValue allows calls from any thread; if several posts land before the main thread runs,
     * only the last is delivered.
     */
    internal fun postIndeterminate(message: Int) {
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).postValue(LoadingWidgetViewState.Indeterminate(message))
    }

    internal fun postFailure(message: Int) {
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).postValue(LoadingWidgetViewState.Failed(message))
    }
}
