/*
 * Shows a loading message while a supplied suspend loader runs, and fires singleEvent once the
 * loader returns. Construction sets the initial message and hands the state holder and
 * startLoading to the LoadingController, which decides when loading starts. Clearing resumes the
 * controller.
 */
package app.loading.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lifecycle.SingleLiveEvent
import app.resources.R
import kotlinx.coroutines.launch
import sync.LoadingController
import sync.SyncState as LoadingWidgetViewState

/**
 * ViewModel powering the loading progress widget.
 */
class LoadingWidgetViewModel(
    private val loadingBlocks: LoadingController,
    private val invokeLoadable: suspend () -> Unit,
) : ViewModel() {

    private val mutableState = MediatorLiveData<LoadingWidgetViewState>()

    /** Current state of the widget. */
    val state: LiveData<LoadingWidgetViewState>
        get() = mutableState

    /** Fires when loading is complete. */
    val singleEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    init {
        observeBlocks()
    }

    private fun startLoading() {
        viewModelScope.launch {
            mutableState.value = LoadingWidgetViewState.Indeterminate(R.string.stock_counting_loading)
            // singleEvent fires only if invokeLoadable returns normally; if it throws, or the
            // scope is cancelled on clearing, no event is sent.
            invokeLoadable()
            (singleEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    private fun observeBlocks() {
        mutableState.value = LoadingWidgetViewState.Indeterminate(R.string.stock_counting_loading)
        loadingBlocks.start(
            mutableState,
            ::startLoading
        )
    }

    override fun onCleared() {
        loadingBlocks.resume()
        super.onCleared()
    }
}
