/*
 * Extends the base search view model to publish a proximity status and quantity counts for each
 * search result. Once release has run, observeResults follows usageFlow in viewModelScope. Each
 * result is sorted by status, and its recent observations go into a per-result set while their
 * EPCs go into the long-lived selected set. Either the first sorted entry's status or the search
 * state is then posted, and the sizes of both sets go to updateQuantities.
 */
package app.radar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.search.LabelSearchEmitter
import app.search.ObservationModel
import app.search.SearchResultModel
import app.search.SearchState
import app.search.SearchState.NotSearching
import app.search.SearchState.NothingInRange
import app.search.SearchState.Searching
import app.search2.SearchViewModel as BaseSearchViewModel
import app.search.ProximityLevel as SearchStatus
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import scan.SearchViewModel as SearchSession

class SearchViewModel(
    session: SearchSession,
    searchUsageStateTracker: LabelSearchEmitter
) : BaseSearchViewModel(session, searchUsageStateTracker) {

    private val statusData: MutableLiveData<SearchStatus> = MutableLiveData()
    /**
     * Holds the EPCs of every recent observation seen so far; unlike the per-result set it is
     * never cleared, so its size only grows.
     */
    private val selected: MutableSet<String> = mutableSetOf()
    val status: LiveData<SearchStatus>
        get() {
            return statusData
        }

    override fun release() {
        super.release()
        // Result observation begins only after the base release step has run.
        observeResults()
    }

    // Recomputes the status and quantities for every new search result
    private fun observeResults() {
        // mapLatest cancels work on a result when a newer one arrives first, and launchIn ties
        // collection to viewModelScope.
        usageFlow.mapLatest { result ->
            val rssis = mutableSetOf<ObservationModel>()
            val statistics = (result.searchResultList as List<ObservationModel>)
                .sortedWith(Comparator { o1, o2 -> compareValues(o1.searchStatus, o2.searchStatus) })

            collectMatches(statistics, rssis)

            if (statistics.isNotEmpty()) {
                applySelection(statistics, result.searchUsageStatusChanged, rssis)
            } else {
                applyResult(result, rssis)
            }

            // For example, with three recent observations in this result and five EPCs selected
            // overall, this passes 3 and 5. After NotSearching or NothingInRange, the first count
            // is 0.
            updateQuantities(rssis.size, selected.size)
        }.launchIn(viewModelScope)
    }

    private fun collectMatches(
        statistics: List<ObservationModel>,
        rssis: MutableSet<ObservationModel>
    ) {
        statistics.forEach {
            // Only observations accepted by isRecent count, and an EPC seen again adds nothing to
            // selected.
            if (isRecent(it.observation.timeMillis)) {
                selected.add(it.observation.epc)
                rssis.add(it)
            }
        }
    }

    private fun applyResult(
        result: SearchResultModel,
        rssis: MutableSet<ObservationModel>
    ) {
        when (result.searchUsageStatusChanged) {
            is NotSearching, is NothingInRange -> {
                // A stopped search, or nothing in range, empties this result's matches but leaves
                // selected untouched.
                rssis.clear()
                postStatus(result.searchUsageStatusChanged)
            }
            else -> postStatus(result.searchUsageStatusChanged)
        }
    }

    private fun applySelection(
        statistics: List<ObservationModel>,
        searchState: SearchState,
        rssis: MutableSet<ObservationModel>
    ) {
        val searchStatus: SearchStatus = when (searchState) {
            is NotSearching, is NothingInRange -> {
                rssis.clear()
                searchState
            }
            else -> statistics.first().searchStatus
        }

        postStatus(searchStatus)
    }

    private fun postStatus(status: SearchStatus) {
        statusData.value = status
    }
}
