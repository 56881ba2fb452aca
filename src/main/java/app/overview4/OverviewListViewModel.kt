/*
 * Holds the UI state of one overview list. On creation it posts Loading and runs the injected
 * loader once in viewModelScope. It then posts Empty for an empty result and Success with the
 * items otherwise, or logs a thrown exception and posts Error. Observers read the states through
 * getState.
 */
package app.overview4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.Logger
import kotlinx.coroutines.launch
import app.overview4.OverviewUiState as OverviewListViewState

class OverviewListViewModel(private val getSearchLists: suspend () -> List<*>): ViewModel() {

    private val state: LiveData<OverviewListViewState> = MutableLiveData<OverviewListViewState>()

    init {
        loadLists()
    }

    private fun loadLists() {
        setState(OverviewListViewState.Loading.INSTANCE)
        viewModelScope.launch {
            try {
                val items = getSearchLists.invoke()

                // An empty list is reported as Empty rather than as a Success with no items.
                if(items.isEmpty()) {
                    setState(OverviewListViewState.Empty.INSTANCE)
                } else {

                    setState(OverviewListViewState.Success(items))
                }
            } catch (e: Exception) {
                Logger.e(e, "Error loading current lists")
                setState(OverviewListViewState.Error.INSTANCE)
            }
        }
    }

    private fun setState(newState: OverviewListViewState) {
        (this.state as MutableLiveData<OverviewListViewState>).value = newState
    }

    fun getState(): LiveData<OverviewListViewState> {
        return state
    }
}
