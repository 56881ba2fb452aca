/*
 * Drives the loading screen in two phases through one MediatorLiveData. The LoadingBlockExecutor
 * first runs its blocks. Its callback then creates the pickups session, whose loading status
 * becomes an extra source mapped to view states or a one-shot completion event. Both public
 * LiveData fields are exposed read-only and cast back internally.
 */
package com.galneto.retail.dravavex.pickups.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.move.load.LoadingStatus
import com.galneto.retail.domain.pickups.session.PickupsSession
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

class LoadViewModel(
    private val loadingBlocks: LoadingBlockExecutor,
    private val createSession: suspend () -> PickupsSession
) : StartableViewModel() {

    val onLoadingCompleteEvent: LiveData<Unit> = SingleLiveEvent()
    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData()
    /**
     * Session statuses reach this observer only while loadingState has an active observer. This is
     * how MediatorLiveData works, so Done is not forwarded if nothing watches loadingState.
     */
    private val statusObserver = Observer(::onLoadingStatus)
    private var session: PickupsSession? = null

    override fun start() {
        showIndeterminate(R.string.general_loading_general)
        loadingBlocks.startLoading(loadingState as MediatorLiveData) {
            launchSession()
        }
    }

    private fun launchSession() {
        viewModelScope.launch {
            // Runs in viewModelScope, so session creation is cancelled if the view model is
            // cleared first.
            val s = createSession()
            this@LoadViewModel.session = s
            (loadingState as MediatorLiveData)
                .addSource(s.currentLoadingStatus, statusObserver)
            s.startLoading()
        }
    }

    /**
     * Any other status leaves the current view state unchanged.
     */
    private fun onLoadingStatus(newStatus: LoadingStatus) = when(newStatus) {
        is LoadingStatus.LoadingArticleFilter -> showIndeterminate(R.string.general_loading_filters_loading)
        is LoadingStatus.LoadingArticleFilterFailed -> showLoadFailed()
        is LoadingStatus.Done -> (onLoadingCompleteEvent as SingleLiveEvent).call()
        else -> {}
    }

    override fun onCleared() {
        loadingBlocks.stopLoading()
        super.onCleared()
    }

    /**
     * postValue allows calls from any thread. Values posted in quick succession may coalesce, so
     * observers can see only the last one.
     */
    private fun showLoadFailed() =
        (loadingState as MediatorLiveData).postValue(LoadingWidgetViewState.Failed(R.string.general_loading_filters_failed))

    private fun showIndeterminate(textRes: Int) =
        (loadingState as MediatorLiveData).postValue(LoadingWidgetViewState.Indeterminate(textRes))
}
