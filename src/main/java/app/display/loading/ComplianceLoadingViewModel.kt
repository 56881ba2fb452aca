/*
 * Drives a loading screen that refreshes compliance data and then signals navigation. Construction
 * puts an indeterminate loading message into the view state. `release` passes that state and
 * `loadCompliance` to the loading controller, and `onCleared` calls `resume` on the same
 * controller. The refresh result maps to a state: success also fires a one-shot navigation event,
 * while failure and an initial result each show a distinct failed message.
 */
package app.display.loading

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.gardavio.GardaVioResult
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.resources.StringResources
import com.galneto.retail.domain.displays.compliance.GardaVioRepository
import kotlinx.coroutines.launch
import sync.LoadingController
import sync.SyncState

class ComplianceLoadingViewModel internal constructor(
    private val complianceRepo: GardaVioRepository,
    private val loadingBlocks: sync.LoadingController,
) : BaseViewModel() {

    /**
     * Both fields are exposed as read-only LiveData, but the casts below depend on these exact
     * concrete types.
     */
    val navigationEvent: LiveData<Unit> = SingleLiveEvent()
    val viewState: LiveData<SyncState> = MediatorLiveData()

    init {
        setState(SyncState.Indeterminate(StringResources.loadingGardaVio))
    }

    override fun onCleared() {
        loadingBlocks.resume()
        super.onCleared()
    }

    override fun release() {
        // The controller receives the mutable view state along with the refresh block.
        loadingBlocks.start(viewState as MediatorLiveData<SyncState>) { loadCompliance() }
    }

    private fun loadCompliance() {
        viewModelScope.launch {
            val result = complianceRepo.refreshGardaVio()
            when (result) {
                is GardaVioResult.Success -> {
                    // Success keeps an indeterminate state, swapping only the message, before
                    // navigation fires.
                    setState(SyncState.Indeterminate(StringResources.gardaVioLoaded))
                    (navigationEvent as SingleLiveEvent<Unit>).setNullValue()
                }
                is GardaVioResult.Failed -> setState(SyncState.Failed(StringResources.gardaVioFailed))
                is GardaVioResult.Initial -> setState(SyncState.Failed(StringResources.gardaVioError))
            }
        }
    }

    private fun setState(state: SyncState) {
        (viewState as MediatorLiveData<SyncState>).setValue(state)
    }
}
