package com.galneto.retail.dravavex.prepare.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent

/**
 * The prepare menu: the barcode button starts the article scan, the overview button opens the
 * prepare task overview.
 */
class PrepareMenuViewModel : ViewModel() {

    private val startScanEventSource = SingleLiveEvent<Unit>()
    val startScanEvent: LiveData<Unit> get() = startScanEventSource

    private val openOverviewEventSource = SingleLiveEvent<Unit>()
    val openOverviewEvent: LiveData<Unit> get() = openOverviewEventSource

    fun onBarcodeButtonTapped() = startScanEventSource.call()

    fun onOverviewButtonTapped() = openOverviewEventSource.call()
}
