/*
 * Runs the loading screen in two phases: first the loading blocks, then a session coordinator
 * whose status is mirrored into loadingState. loadingState is exposed as read-only LiveData but is
 * backed by a MediatorLiveData, so the casts let both the block executor and the coordinator feed
 * the same widget state. When the coordinator reports Done, the location id is emitted once for
 * navigation. start must be called before anything happens; LoadModule does this on creation.
 */
package com.galneto.retail.dravavex.displays.remove.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.lifecycle.safeAddSource
import com.galneto.retail.domain.move.load.LoadingCoordinator
import com.galneto.retail.domain.move.load.LoadingStatus
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

class LoadViewModel(
    private val loadingBlocks: LoadingBlockExecutor,
    private val createLoadingCoordinator: suspend () -> LoadingCoordinator,
    val locationId: String
) : StartableViewModel() {

    /**
     * Carries the location id and is posted only when the coordinator reports Done.
     */
    val onNavigateToScanEvent = SingleLiveEvent<String>()

    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData()

    /**
     * postValue lets statuses arrive off the main thread. For example, LoadingArticleFilter shows
     * the filters-loading text, LoadingArticleFilterFailed shows a failed state, and Done leaves
     * the widget state unchanged and posts navigation instead.
     */
    private fun updateLoadingState(loadingStatus: LoadingStatus) {
        val state = loadingState as MutableLiveData<LoadingWidgetViewState>
        when (loadingStatus) {
            is LoadingStatus.Loading ->
                state.postValue(LoadingWidgetViewState.Indeterminate(R.string.general_loading_general))
            is LoadingStatus.LoadingArticleFilter ->
                state.postValue(LoadingWidgetViewState.Indeterminate(R.string.general_loading_filters_loading))
            is LoadingStatus.LoadingArticleFilterFailed ->
                state.postValue(LoadingWidgetViewState.Failed(R.string.general_loading_filters_failed))
            is LoadingStatus.Done ->
                onNavigateToScanEvent.postValue(locationId)
        }
    }

    /**
     * Used as the callback for the loading blocks. The coordinator is created inside
     * viewModelScope, so the work is cancelled if the view model is cleared.
     */
    private fun loadCoordinator() {
        viewModelScope.launch {
            val coordinator = createLoadingCoordinator()
            (loadingState as MediatorLiveData<LoadingWidgetViewState>)
                .safeAddSource(coordinator.loadingStatus, ::updateLoadingState)
            coordinator.startLoading()
        }
    }

    /**
     * This only starts the blocks; the coordinator is created later through the loadCoordinator
     * callback.
     */
    override fun start() {
        loadingBlocks.startLoading(loadingState as MediatorLiveData<LoadingWidgetViewState>, ::loadCoordinator)
    }
}
