/*
 * Drives a loading screen. On start it hands the mediator state to the block executor, with a
 * block that builds a coordinator in viewModelScope, subscribes the status observer to the
 * coordinator's status and then starts it. Each status becomes a widget view state (indeterminate,
 * percentage or failure) posted to loadingState, and Done fires onLoadingDoneEvent instead. Both
 * outputs are exposed as read-only LiveData, but the private code casts them back to their mutable
 * types. onCleared stops the executor and then the coordinator, if one was created.
 */
package com.galneto.retail.dravavex.offsite.load

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.domain.offsite.load.LoadingCoordinator
import com.galneto.retail.domain.offsite.load.LoadingStatus
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.offsite.TitleMapper
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

class LoadViewModel(
    private val loadingBlocks: LoadingBlockExecutor,
    private val createLoadingCoordinator: suspend () -> LoadingCoordinator,
    private val useCase: UseCase
) : StartableViewModel() {

    val title = TitleMapper.titleForUseCase(useCase)

    /**
     * Exposed as LiveData, but statusObserver casts it to SingleLiveEvent to fire it, so the
     * instance must stay a SingleLiveEvent.
     */
    val onLoadingDoneEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * Built as a MediatorLiveData so coordinator statuses can be added as a source. start,
     * createCoordinator and the show helpers all cast it back, so its concrete type must not
     * change.
     */
    val loadingState: LiveData<LoadingWidgetViewState> =
        MediatorLiveData<LoadingWidgetViewState>()

    /**
     * Statuses not matched here fall through the when and change nothing. An empty expected stock
     * and filters with an empty white list share the same no-expected-stock failure message.
     */
    private val statusObserver = Observer<LoadingStatus> { newStatus ->
        when {
            newStatus is LoadingStatus.LoadingPersistedObservations -> showIndeterminate(
                R.string.count_loading_screen_loading_observations
            )
            newStatus is LoadingStatus.LoadingPersistedObservationsFailed -> showFailure(
                R.string.count_loading_screen_error_loading_observations
            )
            newStatus is LoadingStatus.LoadingExpectedStock -> showIndeterminate(
                R.string.count_loading_screen_loading_expected_stock
            )
            newStatus is LoadingStatus.LoadingExpectedStockFailed -> showFailure(
                R.string.count_general_expected_stock_failed
            )
            (newStatus is LoadingStatus.LoadingExpectedStockEmpty ||
                    newStatus is LoadingStatus.LoadingFiltersWithEmptyWhiteList) -> showFailure(
                R.string.count_loading_screen_error_no_expected_stock_in_offsite_storage
            )
            // The progress state reuses the expected-stock loading text, so a percentage of 40
            // posts ProgressPercentage(loading expected stock, 40).
            newStatus is LoadingStatus.ProcessingExpectedStock -> showProgress(newStatus.percentage)
            newStatus is LoadingStatus.LoadingFilters -> showIndeterminate(
                R.string.count_loading_screen_loading_filter
            )
            newStatus is LoadingStatus.LoadingFiltersFailed -> showFailure(
                R.string.count_loading_screen_error_loading_filter
            )
            // Done posts no view state, so loadingState keeps the last state it showed.
            newStatus is LoadingStatus.Done -> (onLoadingDoneEvent as SingleLiveEvent<Unit>).call()
        }
    }

    @DrawableRes
    fun getLoadingImage(): Int = when (useCase) {
        UseCase.COUNT -> R.drawable.hub_count
        UseCase.SEND -> R.drawable.hub_send_shipment
        UseCase.RECEIVE -> R.drawable.hub_receive_shipment
    }


    /**
     * Null until the launched coroutine has created a coordinator; the safe call in onCleared
     * skips stopping when clearing happens before that.
     */
    private var loadingCoordinator: LoadingCoordinator? = null

    override fun onCleared() {
        loadingBlocks.stopLoading()
        loadingCoordinator?.stop()

        super.onCleared()
    }

    override fun start() {
        loadingBlocks.startLoading(loadingState as MediatorLiveData<LoadingWidgetViewState>) {
            createCoordinator()
        }
    }

    private fun createCoordinator() {
        // Creating the coordinator is a suspend call, so it runs in viewModelScope, which is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val coordinator = createLoadingCoordinator()
            // Stored before loading starts so that onCleared can stop it.
            loadingCoordinator = coordinator

            (loadingState as MediatorLiveData<LoadingWidgetViewState>).addSource(coordinator.loadingStatus, statusObserver)

            // The status source is added first, so statuses set once loading starts reach
            // statusObserver while loadingState is observed.
            coordinator.startLoading()
        }
    }

    /**
     * postValue may be called from any thread; if several values are posted before the main thread
     * handles them, only the last is delivered.
     */
    private fun showProgress(percentage: Int) {
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).postValue(
            LoadingWidgetViewState.ProgressPercentage(R.string.count_loading_screen_loading_expected_stock, percentage)
        )
    }

    private fun showFailure(@StringRes reason: Int) {
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).postValue(LoadingWidgetViewState.Failed(reason))
    }

    private fun showIndeterminate(@StringRes message: Int) {
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).postValue(LoadingWidgetViewState.Indeterminate(message))
    }

}
