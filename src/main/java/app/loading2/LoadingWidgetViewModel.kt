package app.loading2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.discover2.DiscoverCoordinator
import app.discover2.DiscoverState
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.resources.ResourceIds
import sync.LoadingController
import sync.SyncState

class LoadingWidgetViewModel(
    private val loadingBlocks: LoadingController,
    private val loadingCoordinator: DiscoverCoordinator
) : BaseViewModel() {

    val closeEvent: LiveData<Unit> = SingleLiveEvent()

    val state: LiveData<SyncState> = MediatorLiveData()

    init {
        // Seeds a waiting step so observers see a value before acquire() starts the controller.
        postStep(ResourceIds.waiting_for_discover)
    }

    override fun acquire() {
        // The coordinator is observed only once the controller calls onBlock, not at acquire time.
        loadingBlocks.start(
            state as MediatorLiveData<SyncState>,
            onBlock = {
                observeLoadingBlocks()
            }
        )
    }

    override fun release() {
        // The controller is resumed before the base class releases.
        loadingBlocks.resume()
        super.release()
    }

    private fun observeLoadingBlocks() {
        (state as MediatorLiveData<SyncState>).addSource(loadingCoordinator.getLoadingStatus()) {
            when (it) {
                is DiscoverState.Empty -> {
                    postStep(ResourceIds.waiting_for_discover)
                }

                is DiscoverState.LoadingSuggestions -> {
                    // The percentage is passed through unchanged.
                    postProgress(ResourceIds.pick_suggestion, it.percentageComplete)
                }

                is DiscoverState.Ready -> {
                    // Ready, Cancelled, Stopped and Unavailable all surface as SyncState.Failed,
                    // told apart only by message id.
                    postMessage(ResourceIds.suggestions_loaded)
                }

                is DiscoverState.Cancelled -> {
                    postMessage(ResourceIds.discover_error)
                }

                is DiscoverState.Stopped -> {
                    postMessage(ResourceIds.discover_stopped)
                }

                is DiscoverState.Unavailable -> {
                    postMessage(ResourceIds.discover_unavailable)
                }

                is DiscoverState.Idle -> {
                    (closeEvent as SingleLiveEvent<Unit>).set()
                }
            }
        }
        // Refresh runs after the source is attached, so its first result reaches this observer.
        loadingCoordinator.refresh()
    }

    /**
     * setValue must be called on the main thread.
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
