package com.galneto.retail.domain.move.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.domain.filters.Filter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles the loading of the session during the loading screen of the move flow. Summarizes all the progress.
 *
 * There are multiple sub loaders that are loaded to initialise the session which we need to wait on. These loaders
 * currently are:
 * - The filters. This one is asynchronous and should be ready when the session is handed to the user to start scanning.
 * TODO add more loaders when needed
 *
 * @param filter               Filter to wait on to load
 * @param waitForFiltersDelayMs         The delay to check for new filters to be loaded
 */
class LoadingCoordinator(
        private val filter: Filter,
        private val waitForFiltersDelayMs: Long = 100,
        defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(defaultDispatcher) {
    /**
     * Exposed read-only; only postStatus writes it, through the cast back to MutableLiveData.
     */
    val loadingStatus: LiveData<LoadingStatus> = MutableLiveData()

    /**
     * Wait on the filter to be loaded. Returns with an error if the filter fails to load. Waits indefinitely.
     */
    private suspend fun waitForFilters() {
        postStatus(LoadingStatus.LoadingArticleFilter)
        // Polls rather than waits on a callback, so a filter that stays neither Loaded nor Error
        // keeps this loop running.
        while (filter.loadingStatus !is Filter.LoadingState.Loaded) {
            if (filter.loadingStatus is Filter.LoadingState.Error) {
                postStatus(LoadingStatus.LoadingArticleFilterFailed)
                break
            }
            delay(waitForFiltersDelayMs)
        }
        // Skipped after the Error break, so Done is only posted once the filter has loaded.
        if (filter.loadingStatus is Filter.LoadingState.Loaded) {
            postStatus(LoadingStatus.Done)
        }
    }

    /**
     * Starts waiting for all the initialisers in the background; progress is posted to [loadingStatus].
     */
    fun startLoading() {
        // Posted before the coroutine is launched, so it precedes LoadingArticleFilter.
        postStatus(LoadingStatus.Loading)
        launch {
            waitForFilters()
        }
    }

    /**
     * postValue works from the IO dispatcher, but values posted before the main thread runs are
     * coalesced, so observers may only see the latest.
     */
    private fun postStatus(newValue: LoadingStatus) {
        (loadingStatus as MutableLiveData).postValue(newValue)
    }
}
