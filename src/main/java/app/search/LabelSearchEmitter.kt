/*
 * Turns scanned EPC tags into search result models and publishes them, each with a search state,
 * on a shared flow. Every mapping restarts a timeout job, and if no new tags arrive within
 * timeoutMs an empty NothingInRange result is emitted. emitSearchState publishes Searching or
 * NotSearching, and both NotSearching and stop() cancel the pending timeout.
 */
package app.search

import app.flow3.ScopedWorker
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import reader2.EpcTag

class LabelSearchEmitter(
    private val labelProximityCalculator: ProximityMapper,
    private val timeoutMs: Long = 600,
    dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ScopedWorker(dispatcher) {

    private var scanJob: Job? = null
    /**
     * With no replay or buffer, emit suspends until all current collectors take the value, and
     * results emitted with no collector are dropped.
     */
    private val resultsFlow: Flow<SearchResultModel> = MutableSharedFlow<SearchResultModel>()

    fun getResultsFlow(): Flow<SearchResultModel> {
        return resultsFlow
    }

    // Restarts the timeout after which an empty "nothing in range" result is emitted
    private fun startSearch() {
        cancelJob()
        scanJob = launch {
            // Example: with the default 600 ms, tags mapped at t=0 and t=400 ms push the empty
            // result out to about t=1000 ms.
            delay(timeoutMs)
            emitSearchResults(
                labels = emptyList(),
                searchState = SearchState.NothingInRange(0f, 1, null)
            )
        }
    }

    private fun cancelJob() {
        scanJob?.cancel()
    }

    suspend fun mapLabels(tags: List<EpcTag>) {
        // Duplicate tags are removed before mapping, so each distinct tag yields one model.
        val labels = tags.distinct().map { tag ->
            startSearch()
            labelProximityCalculator.toModel(tag)
        }

        emitSearchResults(
            labels = labels,
            searchState = SearchState.Searching(0f, 1, null)
        )
    }

    suspend fun emitSearchState(searching: Boolean) {
        if (searching) {
            emitSearchResults(
                labels = emptyList(),
                searchState = SearchState.Searching(0f, 1, null)
            )
        } else {
            cancelJob()
            emitSearchResults(
                labels = emptyList(),
                searchState = SearchState.NotSearching(0f, 1, null)
            )
        }
    }

    private suspend fun emitSearchResults(labels: List<ObservationModel>, searchState: SearchState) {
        (resultsFlow as MutableSharedFlow<SearchResultModel>).emit(
            SearchResultModel(
                labels,
                searchState
            )
        )
    }

    override fun stop() {
        scanJob?.cancel()
        super.stop()
    }

    companion object
}
