/*
 * Turns the coordinator's loading status into view states for a loading widget, and fires a
 * one-shot event when loading is done. Loading starts in init, so creating the view model starts
 * the work. loadingState follows currentLoadingStatus through switchMap, and each status yields
 * its own liveData that emits a single state. onCleared stops the coordinator.
 */
package com.galneto.retail.dravavex.prepare.list.load

import androidx.annotation.StringRes
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.searchlists.loading.searchlist.LoadingSearchListCoordinator
import com.galneto.retail.domain.searchlists.loading.searchlist.LoadingSearchListStatus
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

internal class LoadPrepareTaskViewModel(
    private val loadingCoordinator: LoadingSearchListCoordinator
) : ViewModel() {
    private val loadingCompleteEvent = SingleLiveEvent<Unit>()
    /**
     * Initialized before the init block runs, so it is already set when startLoading is called.
     * switchMap observes the status only while loadingState has an active observer.
     */
    val loadingState: LiveData<LoadingWidgetViewState> =
        loadingCoordinator.currentLoadingStatus.switchMap(LoadingStatusMapper())
    val onLoadingCompleteEvent: LiveData<Unit> get() = loadingCompleteEvent

    init {
        loadingCoordinator.startLoading()
    }

    private inner class LoadingStatusMapper : (LoadingSearchListStatus) -> LiveData<LoadingWidgetViewState> {
        override fun invoke(newStatus: LoadingSearchListStatus): LiveData<LoadingWidgetViewState> =
            newStatus.toLiveState()

        private fun LoadingSearchListStatus.toLiveState():
            LiveData<LoadingWidgetViewState> = liveData {
            // Done emits nothing: the last progress state stays visible while the one-shot event
            // fires instead. Because that call sits inside the liveData builder, it happens only
            // while loadingState is observed. Three failure kinds share the unknown-error message.
            when (this@toLiveState) {
                is LoadingSearchListStatus.ProcessingLoadingList -> emit(indeterminateState())
                is LoadingSearchListStatus.FailedLoadingList -> emit(failedState(R.string.prepare_loading_processing_failed_loading_selected_list))
                is LoadingSearchListStatus.ProcessingExpectedStock -> emit(
                    loadingStateFor(
                        percentage = percentage,
                        message = R.string.prepare_loading_processing_expected_stock_progress
                    )
                )
                is LoadingSearchListStatus.ProcessingSearchListItems -> emit(
                    loadingStateFor(
                        percentage = percentage,
                        message = R.string.prepare_loading_processing_prepare_progress
                    )
                )
                is LoadingSearchListStatus.ProcessingPersistedReads -> emit(
                    loadingStateFor(
                        percentage = percentage,
                        message = R.string.prepare_loading_processing_persisted_reads_progress
                    )
                )
                is LoadingSearchListStatus.Done ->
                    loadingCompleteEvent.call()
                is LoadingSearchListStatus.UnknownError,
                is LoadingSearchListStatus.FailedLoadingExpectedStock,
                is LoadingSearchListStatus.FailedLoadingPersistedReads -> emit(failedState(R.string.prepare_loading_processing_unknown_error))
            }
        }
    }

    /**
     * Returns a Progress view state OR
     * an Indeterminate state if the percentage is 0
     */
    @VisibleForTesting
    internal fun loadingStateFor(
        percentage: Int, @StringRes message: Int
    ): LoadingWidgetViewState =
        if (percentage == 0) {
            // At zero percent, the generic loading-list spinner is shown and the phase-specific
            // message is dropped.
            indeterminateState()
        } else {
            // For example, 40 with the expected-stock message gives ProgressPercentage(message,
            // 40); the value passes through unchanged.
            LoadingWidgetViewState.ProgressPercentage(
                newMessage = message, percentageComplete = percentage
            )
        }

    @VisibleForTesting
    internal fun indeterminateState(): LoadingWidgetViewState =
        LoadingWidgetViewState.Indeterminate(R.string.prepare_loading_processing_loading_selected_list)

    /**
     * The coordinator is stopped when the fragment's view model store is cleared.
     */
    override fun onCleared() {
        loadingCoordinator.stop()
        super.onCleared()
    }

    @VisibleForTesting
    internal fun failedState(@StringRes message: Int): LoadingWidgetViewState =
        LoadingWidgetViewState.Failed(newMessage = message)
}
