/*
 * Drives the load. start() shows a general indeterminate message and gives loadingStateSource to
 * the loading blocks, whose callback opens a search session. The session's loading status is
 * merged into the same mediator, where statusObserver turns each status into a widget state or, on
 * Done, into one navigation event chosen by the search type. The loading blocks are stopped in
 * onCleared.
 */
package com.galneto.retail.dravavex.search2.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.search.ListType
import com.galneto.retail.domain.search.RadarType
import com.galneto.retail.domain.search.SearchType
import com.galneto.retail.domain.search.load.LoadingStatus
import com.galneto.retail.domain.search.session.SearchSession
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.search2.SearchResultInput
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

class LoadViewModel(
    private val searchType: SearchType,
    private val loadingBlocks: LoadingBlockExecutor,
    private val createSession: suspend () -> SearchSession
) : StartableViewModel() {

    /**
     * The sources are private so only this class posts; callers see read-only LiveData.
     */
    private val navigateToRadarEventSource = SingleLiveEvent<SearchResultInput>()
    val navigateToRadarEvent: LiveData<SearchResultInput> get() = navigateToRadarEventSource

    private val navigateToListEventSource = SingleLiveEvent<ListType>()
    val navigateToListEvent: LiveData<ListType> get() = navigateToListEventSource

    private val loadingStateSource = MediatorLiveData<LoadingWidgetViewState>()
    val loadingState: LiveData<LoadingWidgetViewState> get() = loadingStateSource

    /**
     * Registered through addSource, this observer only runs while loadingStateSource has an active
     * observer. Any status other than these three cases is ignored.
     */
    private val statusObserver = Observer<LoadingStatus> { newStatus ->
        when {
            newStatus == LoadingStatus.Loading ->
                postIndeterminate(R.string.general_loading_filters_loading)

            newStatus == LoadingStatus.LoadingFiltersFailed -> {
                val state = LoadingWidgetViewState.Failed(R.string.general_loading_filters_failed)
                loadingStateSource.postValue(state)
            }

            newStatus is LoadingStatus.Done -> {
                handleDone(newStatus)
            }
        }
    }

    private fun handleDone(newStatus: LoadingStatus.Done) {
        // Both list types navigate with the search type itself; the payload of Done is not used
        // for lists.
        if (searchType is ListType.All) {
            navigateToListEventSource.postValue(searchType)
        } else if (searchType is ListType.Empty) {
            navigateToListEventSource.postValue(searchType)
        } else if (searchType is RadarType.Gtin || searchType is RadarType.OptionCode) {
            postSearchResult(newStatus)
        }
    }

    private fun postSearchResult(newStatus: LoadingStatus.Done) {
        // The radar screen gets the image URL and the GTINs reported by the finished session.
        val input = SearchResultInput(
            newStatus.imageUrl,
            newStatus.gtins
        )
        navigateToRadarEventSource.postValue(input)
    }

    override fun onCleared() {
        // The loading blocks are stopped before the superclass clears, so no block keeps posting
        // into the mediator afterwards.
        loadingBlocks.stopLoading()
        super.onCleared()
    }

    override fun start() {
        postIndeterminate(R.string.general_loading_general)
        // launchSession runs only when the executor invokes this lambda.
        loadingBlocks.startLoading(loadingStateSource) {
            launchSession()
        }
    }

    private fun launchSession() {
        // The coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            val session = createSession()
            // The session status is merged into the same mediator as the block states, so the
            // widget shows whichever was posted last.
            loadingStateSource.addSource(session.currentLoadingStatus, statusObserver)
            session.startLoading()
        }
    }

    private fun postIndeterminate(messageId: Int) {
        // postValue can be called from any thread; the value reaches observers on the main thread.
        loadingStateSource.postValue(LoadingWidgetViewState.Indeterminate(messageId))
    }
}
