package com.galneto.retail.dravavex.displays.add.load

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

/**
 * Runs the loading blocks; when the last one is done the scan screen is opened for [locationId].
 * A failed block stays on screen and nothing is opened.
 */
class LoadViewModel(
    private val loadingBlocks: LoadingBlockExecutor,
    val locationId: String
) : StartableViewModel() {

    val onNavigateToScanEvent = SingleLiveEvent<String>()

    val loadingState: LiveData<LoadingWidgetViewState> = MediatorLiveData()

    override fun start() {
        loadingBlocks.startLoading(loadingState as MediatorLiveData<LoadingWidgetViewState>) {
            onNavigateToScanEvent.postValue(locationId)
        }
    }

    override fun onCleared() {
        loadingBlocks.stopLoading()
        super.onCleared()
    }
}
