/*
 * Loads the search lists once, when the view model is created, and reports each phase through
 * viewState. It posts Loading first, then exactly one of NoResults, Success or Error. The loading
 * work runs in viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.galneto.retail.dravavex.prepare.list.overview.list.shared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.searchlists.model.SearchListModel
import kotlinx.coroutines.launch
import timber.log.Timber

class OverviewListViewModel(
    private val getSearchLists: suspend () -> List<SearchListModel>
) : ViewModel() {

    val viewState: LiveData<OverviewListViewState> = MutableLiveData()

    init {
        loadLists()
    }

    private fun loadLists() {
        postState(OverviewListViewState.Loading)

        viewModelScope.launch {
            try {
                val overview = getSearchLists()

                // An empty result becomes NoResults rather than Success with an empty list.
                if (overview.isEmpty()) {
                    postState(OverviewListViewState.NoResults)
                    return@launch
                }

                postState(
                    OverviewListViewState.Success(
                        overviewList = overview
                    )
                )
            } catch (e: Exception) {
                // Any exception from the loader is logged and ends as Error, and nothing reloads
                // afterwards.
                Timber.e(e, "Error loading current lists")
                postState(OverviewListViewState.Error)
            }
        }
    }

    /**
     * postValue can be called off the main thread, but values posted in quick succession may merge
     * so that observers see only the last one.
     */
    private fun postState(state: OverviewListViewState) {
        (viewState as MutableLiveData<OverviewListViewState>).postValue(state)
    }
}
