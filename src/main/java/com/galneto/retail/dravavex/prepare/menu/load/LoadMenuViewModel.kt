package com.galneto.retail.dravavex.prepare.menu.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import sync.LoadingController
import sync.SyncState

/**
 * Runs the prepare menu's loading blocks from creation on: their states go to syncState, and the
 * reload event fires once the last block is done.
 */
class LoadMenuViewModel(private val loadingController: LoadingController) : ViewModel() {

    private val reloadEventSource = SingleLiveEvent<Unit>()
    val reloadEvent: LiveData<Unit> get() = reloadEventSource

    val syncState = MediatorLiveData<SyncState>()

    init {
        loadingController.start(syncState) { reloadEventSource.call() }
    }

    override fun onCleared() {
        // Stops the block still running when the view model is discarded.
        loadingController.resume()
        super.onCleared()
    }
}
