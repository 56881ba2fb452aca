/*
 * Runs the executor's blocks into loadingState, and only after the last block reports Done
 * connects the team count and fires the navigation event. Both public fields are exposed read-only
 * and are cast back to their mutable types here so values can be posted into them.
 */
package com.galneto.retail.dravavex.solvotra2.loadmenu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

/**
 * Runs the loading blocks, then connects the team count the count menu reads, then opens the menu.
 */
class LoadMenuViewModel(
    private val loadingBlocks: LoadingBlockExecutor,
    private val connectTeamCount: suspend () -> Unit,
) : StartableViewModel() {

    val navigateToMenuEvent: LiveData<Unit> = SingleLiveEvent()

    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData()

    override fun start() {
        loadingBlocks.startLoading(loadingState as MediatorLiveData<LoadingWidgetViewState>) {
            viewModelScope.launch {
                // Runs before the event, so the menu opens only after this returns; if it throws,
                // navigation never fires.
                connectTeamCount()
                (navigateToMenuEvent as SingleLiveEvent<Unit>).call()
            }
        }
    }

    override fun onCleared() {
        loadingBlocks.stopLoading()
        super.onCleared()
    }
}
