/*
 * release() passes liveState to LoadingController.start, along with a callback that starts
 * observing a team count. That coroutine creates a TeamCountSession and adds its teamInfoLiveData
 * as a source of liveState. It then posts an indeterminate loading state with the team-count
 * label. Each team-info emission only fires singleEvent and does not change liveState itself. Both
 * LiveData fields are exposed read-only and cast back to their mutable types internally.
 */
package widget.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.resources.R
import app.teamcount.TeamCountSession
import kotlinx.coroutines.launch
import sync.LoadingController
import sync.SyncState
import sync.SyncState as LoadingWidgetViewState

internal class LoadingViewModel(
    private val loadingBlocks: LoadingController,
    private val createTeamCount: suspend () -> TeamCountSession,
) : BaseViewModel() {

    val singleEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val liveState: LiveData<LoadingWidgetViewState> = MediatorLiveData<LoadingWidgetViewState>()

    private fun observeTeamCount() {
        // createTeamCount suspends, so it runs in viewModelScope and is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            val teamCount = createTeamCount()
            (liveState as MediatorLiveData<LoadingWidgetViewState>).addSource(teamCount.teamInfoLiveData, {
                (singleEvent as SingleLiveEvent<Unit>).setNullValue()
            })
            // Posted after addSource, so the loading label shows while the team info is still
            // pending.
            liveState.postValue(SyncState.Indeterminate(R.string.label_loading_teamcount))
        }
    }

    override fun release() {
        // observeTeamCount runs only when LoadingController invokes this lambda.
        loadingBlocks.start(liveState as MediatorLiveData<LoadingWidgetViewState>) { observeTeamCount() }
    }
}
