/*
 * Runs the compliance loading sequence and exposes its progress as LiveData. start() hands
 * loadingState and loadCompliance to the block executor, and onCleared stops it. loadCompliance
 * refreshes GardaVio data and maps the result to a final loading state, firing
 * onLoadingSuccessfulEvent only on success.
 */
package com.galneto.retail.dravavex.displays.compliance.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import app.gardavio.GardaVioResult
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

class DisplayLoadingViewModel(
    private val repo: GardaVioRepository,
    private val loadingBlocks: LoadingBlockExecutor
) : StartableViewModel() {

    val onLoadingSuccessfulEvent: LiveData<Unit> = SingleLiveEvent()
    /**
     * Created as a MediatorLiveData but exposed as LiveData; both the executor and showState write
     * to it through a cast.
     */
    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData<LoadingWidgetViewState>()

    init {
        // Set, not posted, before start(): a posted value would land after a block's first state.
        (loadingState as MediatorLiveData).value = LoadingWidgetViewState.Indeterminate(R.string.general_loading_general)
    }

    override fun onCleared() {
        loadingBlocks.stopLoading()
        super.onCleared()
    }

    override fun start() {
        loadingBlocks.startLoading(loadingState as MediatorLiveData) {
            loadCompliance()
        }
    }

    private fun loadCompliance() {
        // Runs in viewModelScope, so an unfinished refresh is cancelled once the view model is
        // cleared.
        viewModelScope.launch {
            repo.refreshGardaVio().also {
                // An Initial result after a refresh counts as a failure with a no-results message,
                // not as still loading.
                when (it) {
                    is GardaVioResult.Success -> {
                        showState(LoadingWidgetViewState.Indeterminate(R.string.display_loading_ok))
                        (onLoadingSuccessfulEvent as SingleLiveEvent).call()
                    }
                    is GardaVioResult.Failed -> {
                        showState(LoadingWidgetViewState.Failed(R.string.display_loading_failed))
                    }
                    is GardaVioResult.Initial -> {
                        showState(LoadingWidgetViewState.Failed(R.string.display_loading_no_results))
                    }
                }
            }
        }
    }

    /**
     * postValue delivers the state on a later main-thread pass, after the value set directly in
     * init.
     */
    private fun showState(state: LoadingWidgetViewState) {
        (loadingState as MediatorLiveData).postValue(state)
    }
}
