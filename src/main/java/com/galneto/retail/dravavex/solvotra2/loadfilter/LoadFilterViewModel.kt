/*
 * Drives a loading screen that prepares a FilterBuilder and then sends the user on. start hands
 * the loading LiveData to LoadingBlockExecutor with a block that launches the load in
 * viewModelScope. Progress values from the SoldeDor flow become loading states. After the filter
 * options load, the team's stored filter selection is applied and one of two one-shot navigation
 * events fires, or an error state is shown instead.
 */
package com.galneto.retail.dravavex.solvotra2.loadfilter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.soldedor.SoldeDorException
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class LoadFilterViewModel(
    private val loadingBlockExecutor: LoadingBlockExecutor,
    private val joiningExistingTeamCountId: String?,
    private val teamInfo: LiveData<TeamInfoModel>,
    private val createFilterBuilder: suspend () -> FilterBuilder
) : StartableViewModel() {

    /**
     * Exposed as read-only LiveData, and the backing SingleLiveEvent or MediatorLiveData is
     * reached by casts inside this class.
     */
    val navigateToSelectFilterCategoryEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val navigateToLoadCountEvent: LiveData<String> = SingleLiveEvent<String>()
    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData<LoadingWidgetViewState>()

    /**
     * The steps run in order: the progress flow must finish before options load, and options must
     * load before a selection is applied. Only SoldeDorException is caught, so any other exception
     * escapes the coroutine.
     */
    private suspend fun loadFilters(filterBuilder: FilterBuilder) {
        try {
            filterBuilder.loadSoldeDor().collect(ProgressCollector())

            filterBuilder.loadAllFilterOptions()
            // Reads teamInfo once, here, and if it has no value yet an empty map is applied.
            val filters = teamInfo.value?.filterEntriesPerGroup ?: emptyMap()
            filterBuilder.setSelectedFilter(filters)
            navigateToNextStep()
        } catch (e: SoldeDorException) {
            showLoadError()
        }
    }

    private fun navigateToNextStep() {
        // A non-null id posts the load-count event with that id, and null fires category selection
        // instead.
        if (joiningExistingTeamCountId != null) {
            (navigateToLoadCountEvent as SingleLiveEvent<String>).postValue(joiningExistingTeamCountId)
        } else {
            (navigateToSelectFilterCategoryEvent as SingleLiveEvent<Unit>).call()
        }
    }

    /**
     * Zero maps to Indeterminate: 0 shows a spinner, while 37 gives ProgressPercentage at 37.
     */
    private fun postLoadingProgress(percentage: Int) {
        (loadingState as MediatorLiveData).postValue(
            if (percentage == 0) LoadingWidgetViewState.Indeterminate(R.string.count_loading_screen_loading_partialcount_filter)
            else LoadingWidgetViewState.ProgressPercentage(R.string.count_loading_screen_loading_partialcount_filter, percentage)
        )
    }

    override fun onCleared() {
        // Stops the executor before teamInfo is detached from loadingState.
        loadingBlockExecutor.stopLoading()
        (loadingState as MediatorLiveData).removeSource(teamInfo)
        super.onCleared()
    }

    override fun start() {
        loadingBlockExecutor.startLoading(loadingState as MediatorLiveData) {
            startFilterLoad()
        }
    }

    private fun startFilterLoad() {
        showLoadingState()
        viewModelScope.launch {
            val filterBuilder = createFilterBuilder.invoke()
            loadFilters(filterBuilder)
        }
    }

    private fun showLoadError() {
        (loadingState as MediatorLiveData).postValue(
            LoadingWidgetViewState.Indeterminate(R.string.count_loading_screen_error_partialcount_filter)
        )
    }

    private fun showLoadingState() {
        (loadingState as MediatorLiveData).postValue(
            LoadingWidgetViewState.Indeterminate(R.string.count_loading_screen_loading_partialcount_filter)
        )
    }

    private inner class ProgressCollector : FlowCollector<Int> {
        /**
         * Runs for each value the SoldeDor flow emits while loadFilters collects it.
         */
        override suspend fun emit(value: Int) {
            postLoadingProgress(value)
        }
    }
}
