/*
 * Shows a loading state, then hands its mediator state to LoadingController. Once the controller
 * finishes, it links the printer connection into that same state. A connected printer fires
 * loadingEvent, and a disconnected one sets a failed state with the printer-disconnected message.
 */
package app.loading3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.resources.AppIds
import sync.LoadingController
import sync.SyncState

/**
 * Starts loading through [LoadingController] and, once it is done,
 * watches the printer connection to decide whether loading succeeded.
 */
class LoadingViewModel(
    private val loadingBlocks: LoadingController,
    private val printerConnected: LiveData<Boolean>
) : BaseViewModel() {

    val loadingEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val viewState: LiveData<SyncState> = MediatorLiveData<SyncState>()

    private fun observePrinterConnection() {
        (viewState as MediatorLiveData<SyncState>).addSource(printerConnected) { connected ->
            if (connected) {
                (loadingEvent as SingleLiveEvent<Unit>).call()
            } else {
                (viewState as MediatorLiveData<SyncState>).value = SyncState.Failed(AppIds.printerDisconnected)
            }
        }
    }

    override fun onCleared() {
        loadingBlocks.resume()
        super.onCleared()
    }

    /**
     * Sets the indeterminate state before starting, so the view shows loading at once; the
     * callback passed to start adds the printer source.
     */
    override fun release() {
        (viewState as MediatorLiveData<SyncState>).value = SyncState.Indeterminate(AppIds.loading)
        loadingBlocks.start(viewState as MediatorLiveData<SyncState>) { observePrinterConnection() }
    }
}
