/*
 * Drives a loading widget. release shows a preparing message and passes viewState to the
 * LoadingController. The controller is given loadSession as a callback and decides when it runs.
 * loadSession creates a PickupsSession, adds the session's loading status as a source of
 * viewState, and starts loading. Each status change then becomes a progress message, a failure
 * state or a dismiss event.
 */
package ui.loading

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.move.load.LoadingStatus
import com.galneto.retail.domain.pickups.session.PickupsSession
import app.resources.R
import kotlinx.coroutines.launch
import sync.LoadingController
import sync.SyncState as LoadingWidgetViewState

class LoadingWidgetViewModel(
    private val loadingBlocks: LoadingController,
    private val createSession: suspend () -> PickupsSession
) : BaseViewModel() {

    private var session: PickupsSession? = null

    /**
     * Exposed as read-only LiveData; the class casts it back to SingleLiveEvent to fire it.
     */
    val dismissEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val viewState: LiveData<LoadingWidgetViewState> = MediatorLiveData()
    /**
     * Reusing one observer instance means a repeated addSource for the same source does not trip
     * MediatorLiveData's different-observer check.
     */
    private val statusObserver = Observer<LoadingStatus> { onStatusChanged(it) }

    private fun loadSession() {
        // createSession suspends, so it runs in viewModelScope and is cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            createSession().also {
                session = it
                (viewState as MediatorLiveData<LoadingWidgetViewState>).addSource(it.currentLoadingStatus, statusObserver)
                it.startLoading()
            }
        }
    }

    private fun showEmptyState() {
        (viewState as MediatorLiveData<LoadingWidgetViewState>).value = LoadingWidgetViewState.Failed(
            R.string.sync_no_connection_error
        )
    }

    private fun showMessage(@StringRes message: Int) {
        (viewState as MediatorLiveData<LoadingWidgetViewState>).value = LoadingWidgetViewState.Indeterminate(
            message
        )
    }

    /**
     * Loading the filter shows a progress message, a failed filter shows the no-connection
     * failure, and Done fires dismissEvent.
     */
    private fun onStatusChanged(newStatus: LoadingStatus) = when (newStatus) {
        is LoadingStatus.LoadingArticleFilter -> showMessage(R.string.sync_updating_locations)
        is LoadingStatus.LoadingArticleFilterFailed -> showEmptyState()
        is LoadingStatus.Done -> (dismissEvent as SingleLiveEvent<Unit>).setNullValue()
        else -> Unit
    }

    /**
     * Hands control back to the loading controller before the view model is torn down.
     */
    override fun onCleared() {
        loadingBlocks.resume()
        super.onCleared()
    }

    override fun release() {
        showMessage(R.string.sync_preparing)
        // The preparing message is set first, so the widget shows it until the controller runs
        // loadSession.
        loadingBlocks.start(viewState as MediatorLiveData<LoadingWidgetViewState>) { loadSession() }
    }

}
