/*
 * start() runs the loading blocks against loadingState; in their callback a coroutine creates the
 * session's coordinator, adds its status LiveData as a source of loadingState and starts it. Each
 * status becomes a widget state, and Done fires one of three single events. onCleared stops the
 * blocks and the coordinator.
 */
package com.galneto.retail.dravavex.solvotra2.loadcount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.count.models.CurrentStatus
import com.galneto.retail.domain.count.session.LoadingCoordinator
import com.galneto.retail.domain.count.session.LoadingStatus
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Runs the loading blocks, then creates the team-count session and follows its loading. Once the
 * session is loaded it routes on: to the filter summary when a count filter is being set up, to
 * resume when this user has already finished, else to the lobby.
 */
class LoadCountViewModel(
    private val loadingBlocks: LoadingBlockExecutor,
    private val createSession: suspend () -> LoadingCoordinator,
    private val hasCountFilter: Boolean
) : StartableViewModel() {

    /**
     * Kept only so onCleared can stop it; null until the session is created, so clearing earlier
     * stops only the loading blocks.
     */
    private var coordinator: LoadingCoordinator? = null

    val navigateToLobbyEvent: LiveData<Unit> = SingleLiveEvent()

    val navigateToResumeEvent: LiveData<Unit> = SingleLiveEvent()

    val navigateToFilterSummaryEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * A MediatorLiveData so the loading blocks and the coordinator's status can both write to it;
     * it starts with the indeterminate stock message.
     */
    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData<LoadingWidgetViewState>().apply {
        value = LoadingWidgetViewState.Indeterminate(R.string.loading_stock)
    }

    private val statusObserver = Observer<LoadingStatus> { onStatusChanged(it) }

    override fun start() {
        // Launched on viewModelScope, so clearing the view model while the session is still being
        // created cancels that coroutine.
        loadingBlocks.startLoading(loadingState as MediatorLiveData<LoadingWidgetViewState>) {
            viewModelScope.launch {
                val loading = createSession()
                coordinator = loading
                (loadingState as MediatorLiveData<LoadingWidgetViewState>).addSource(loading.currentLoadingStatus, statusObserver)
                // Statuses reach onStatusChanged only while loadingState itself has an active
                // observer, since a MediatorLiveData follows its sources only then.
                loading.startLoading()
            }
        }
    }

    private fun onStatusChanged(status: LoadingStatus) {
        val state = loadingState as MediatorLiveData<LoadingWidgetViewState>
        when (status) {
            // These phases show the same indeterminate message as the initial state.
            LoadingStatus.ConnectingToTeamCount, LoadingStatus.LoadingExpectedStock ->
                state.value = LoadingWidgetViewState.Indeterminate(R.string.loading_stock)
            is LoadingStatus.ProcessingExpectedStock -> state.value = percentState(R.string.sync_stock_processing, status.progressFraction)
            is LoadingStatus.RetrievingCountDeltas -> state.value = percentState(R.string.sync_stock_adjusted, status.progressFraction)
            // LoadingFilters keeps whatever state was shown last, for example the last percentage.
            LoadingStatus.LoadingFilters -> Unit
            // A filter failure and the two session refusals all end in Failed, told apart only by
            // their message.
            LoadingStatus.LoadingFiltersFailed -> state.value = LoadingWidgetViewState.Failed(R.string.sync_stock_failed)
            LoadingStatus.CannotDoRegularCountWhilePartialCountIsActive, LoadingStatus.CountSessionIsInactive ->
                state.value = LoadingWidgetViewState.Failed(R.string.sync_stock_cancelled)
            LoadingStatus.Done -> route()
        }
    }

    private fun route() {
        val event = when {
            // A count filter wins: a user with one goes to the filter summary even when already
            // finished.
            hasCountFilter -> navigateToFilterSummaryEvent
            hasFinished() -> navigateToResumeEvent
            else -> navigateToLobbyEvent
        }
        (event as SingleLiveEvent<Unit>).call()
    }

    /** No team info yet counts as not finished. */
    private fun hasFinished(): Boolean = TeamCountSessionModule.getInstance().teamInfo.value?.clients
        ?.any { it.isThisUser && it.currentStatus == CurrentStatus.FINISHED } == true

    /** 0.456 shows as 46. */
    private fun percentState(message: Int, fraction: Double) =
        LoadingWidgetViewState.ProgressPercentage(message, (fraction * 100).roundToInt())

    override fun onCleared() {
        loadingBlocks.stopLoading()
        coordinator?.stop()
        super.onCleared()
    }
}
