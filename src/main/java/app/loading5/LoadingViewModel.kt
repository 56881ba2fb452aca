/*
 * Drives a loading screen for a stock count session. A coroutine started in init creates the
 * session, fires unitEvent, then hands the mediator loadingState to loadingBlocks. When
 * loadingBlocks calls back, the session's processing stream becomes a mediator source, and each
 * StockSyncState is mapped to a widget state. A CompletedState instead fires exactly one of three
 * one-shot navigation events.
 */
package app.loading5

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.count.models.CurrentStatus as ClientCountStatus
import app.expectedstock5.StockCountViewModel
import app.expectedstock5.StockSyncState
import app.resources.R
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import sync.LoadingController
import sync.SyncState as LoadingWidgetViewState
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Shows the loading state of a stock count session and emits a one-shot event once loading is done,
 * so the screen can decide where to go next.
 */
class LoadingViewModel(
    private val loadingBlocks: LoadingController,
    private val createSession: suspend () -> StockCountViewModel,
    private val forceRefresh: Boolean
) : ViewModel() {

    /**
     * Null until the init coroutine's createSession returns. Later members dereference it with !!,
     * which holds only because they run after that assignment.
     */
    private var session: StockCountViewModel? = null

    /** Emitted when loading is done and a refresh was forced. */
    val completeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /** Emitted when loading is done and this user has no finished count entry. */
    val fallbackEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /** Emitted when loading is done and this user has a finished count entry. */
    val finishedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /** Emitted once the session has been created. */
    val unitEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Starts with an indeterminate loading text. It is declared as LiveData but built as a
     * MediatorLiveData, so the private code can cast it back to add sources and set values.
     */
    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData<LoadingWidgetViewState>().apply {
        value = textState(R.string.loading_stock)
    }

    /**
     * Forwards every emission from the session's processing stream to onStatusChanged.
     */
    private val statusObserver = Observer<StockSyncState> { newStatus -> onStatusChanged(newStatus) }

    init {
        // Order matters: session is assigned before unitEvent fires and before loadingBlocks can
        // call back into observeSession, which reads session with !!.
        viewModelScope.launch {
            session = createSession()
            (unitEvent as SingleLiveEvent<Unit>).setNullValue()
            observeUntilReady()
        }
    }

    /**
     * Runs from the loadingBlocks callback. From then on, the session's processing stream feeds
     * loadingState through statusObserver.
     */
    private fun observeSession() {
        val current = session!!
        (loadingState as MediatorLiveData<LoadingWidgetViewState>).addSource(current.processingStockLiveData, statusObserver)

        current.cancelLoading()
    }

    /**
     * Lets [loadingBlocks] drive the loading state; the session is observed once it calls back.
     */
    private fun observeUntilReady() {
        loadingBlocks.start(loadingState as MediatorLiveData<LoadingWidgetViewState>) {
            observeSession()
        }
    }

    /**
     * Priority order: a forced refresh wins even if this user has finished. Otherwise the team
     * count decides between the finished and fallback events.
     */
    private fun dispatchStatusEvent() {
        when {
            forceRefresh -> (completeEvent as SingleLiveEvent<Unit>).setNullValue()
            hasFinishedUser() -> (finishedEvent as SingleLiveEvent<Unit>).setNullValue()
            else -> (fallbackEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    /**
     * Reads the current team count snapshot without observing it. A null value, a null client list
     * or an empty list all yield false.
     */
    private fun hasFinishedUser(): Boolean = session!!.teamCountLiveData.value?.clients
        ?.any { it.isThisUser && it.currentStatus == ClientCountStatus.FINISHED } == true

    private fun onStatusChanged(newStatus: StockSyncState) {
        val state = loadingState as MediatorLiveData<LoadingWidgetViewState>
        when (newStatus) {
            is StockSyncState.StartedState -> state.value = textState(R.string.sync_stock_adjusted)
            is StockSyncState.RetrievingCountDeltas -> state.value = progressState(newStatus.progressFraction)
            is StockSyncState.ProcessingExpectedStock -> state.value = percentState(newStatus.progressFraction)
            is StockSyncState.PausedState -> state.value = textState(R.string.loading_paused)
            is StockSyncState.StoppedState -> state.value = textState(R.string.sync_stock_cancelled)
            is StockSyncState.IdleState -> state.value = messageState(R.string.sync_stock_updated)
            is StockSyncState.CancelledState -> state.value = messageState(R.string.loading_cancelling)
            is StockSyncState.FailedState -> state.value = messageState(R.string.sync_stock_failed)
            is StockSyncState.CompletedState -> dispatchStatusEvent()
        }
    }

    /**
     * Multiplies the fraction by 100 and rounds, e.g. 0.456 gives 45.6, which becomes 46.
     */
    private fun progressState(fraction: Double) =
        LoadingWidgetViewState.ProgressPercentage(R.string.sync_stock_adjusted, (fraction * 100).roundToInt())

    /**
     * Same rounding as progressState, but labelled with the processing text.
     */
    private fun percentState(fraction: Double) =
        LoadingWidgetViewState.ProgressPercentage(R.string.sync_stock_processing, (fraction * 100).roundToInt())

    /**
     * Failed is used for the updated, cancelling and failure messages alike, not only for errors.
     */
    private fun messageState(id: Int) = LoadingWidgetViewState.Failed(id)

    private fun textState(id: Int) = LoadingWidgetViewState.Indeterminate(id)

    override fun onCleared() {
        // Runs whenever the ViewModel is cleared, even if the init coroutine never got past
        // createSession.
        loadingBlocks.resume()
        super.onCleared()
    }
}
