/*
 * Turns the loading coordinator's status stream into one SyncState LiveData for a loading widget,
 * and fires a one-shot close event when loading is done. The state mediator is seeded in init and
 * handed to the loading controller in release(). Only when the controller's callback runs does it
 * subscribe to the coordinator and start loading. Every write goes through setValue on the same
 * MediatorLiveData, so it has to happen on the main thread.
 */
package app.loading2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.domain.displays.discover.load.LoadingCoordinator
import com.galneto.retail.domain.displays.discover.load.LoadingStatus
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.resources.ResourceIds
import resources.Strings
import sync.LoadingController
import sync.SyncState

class LoadingWidgetViewModel(
    private val loadingBlocks: LoadingController,
    private val loadingCoordinator: LoadingCoordinator
) : BaseViewModel() {

    /**
     * Declared as LiveData but built as a SingleLiveEvent, so outside code can only observe it;
     * the Done branch fires it through a cast.
     */
    val closeEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * Exposed read-only; the casts below always succeed because the instance is a
     * MediatorLiveData.
     */
    val state: LiveData<SyncState> = MediatorLiveData()

    init {
        // Seeds a waiting step so observers see a value before release() starts the controller.
        postStep(ResourceIds.waiting_for_discover)
    }

    override fun release() {
        // The coordinator is observed only once the controller has run its blocks, not at start.
        loadingBlocks.start(
            state as MediatorLiveData<SyncState>
        ) {
            // This callback must run at most once, because a second addSource on the same
            // coordinator source with a new lambda makes MediatorLiveData throw.
            observeLoadingBlocks()
        }
    }

    override fun onCleared() {
        // The controller is resumed before the base class clears.
        loadingBlocks.resume()
        super.onCleared()
    }

    private fun observeLoadingBlocks() {
        (state as MediatorLiveData<SyncState>).addSource(loadingCoordinator.currentLoadingStatus) {
            when (it) {
                is LoadingStatus.Loading -> {
                    postStep(ResourceIds.waiting_for_discover)
                }

                is LoadingStatus.LoadingDiscoverSuggestions -> {
                    // For example, a status with percentage 40 becomes
                    // ProgressPercentage(pick_suggestion, 40).
                    postProgress(ResourceIds.pick_suggestion, it.percentage)
                }

                is LoadingStatus.LoadingDiscoverSuggestionsFailed -> {
                    // The four failures all surface as SyncState.Failed,
                    // told apart only by message id.
                    postMessage(Strings.suggestions_failed)
                }

                is LoadingStatus.LoadingFailedNoStockrooms -> {
                    postMessage(ResourceIds.discover_error)
                }

                is LoadingStatus.LoadingFailedNoSalesFloors -> {
                    postMessage(ResourceIds.discover_stopped)
                }

                is LoadingStatus.LoadingFailedNoSuggestions -> {
                    postMessage(ResourceIds.discover_unavailable)
                }

                is LoadingStatus.Done -> {
                    (closeEvent as SingleLiveEvent<Unit>).setNullValue()
                }
            }
        }
        // Loading starts only after the source is registered, so the first statuses it produces
        // reach the mapping above.
        loadingCoordinator.startLoading()
    }

    /**
     * The Loading status uses the same waiting id, so observers cannot tell the value seeded in
     * init from a later Loading status.
     */
    private fun postStep(messageResId: Int) {
        (state as MediatorLiveData<SyncState>).setValue(SyncState.Indeterminate(messageResId))
    }

    private fun postMessage(messageResId: Int) {
        (state as MediatorLiveData<SyncState>).setValue(SyncState.Failed(messageResId))
    }

    private fun postProgress(messageResId: Int, currentProgress: Int) {
        (state as MediatorLiveData<SyncState>).setValue(
            SyncState.ProgressPercentage(messageResId, currentProgress)
        )
    }

    private fun postValue(state: SyncState) {
        (this.state as MediatorLiveData<SyncState>).setValue(state)
    }

}
