/*
 * Exposes barcodes read by a scanner session as one-shot LiveData events. The screen starts and
 * stops scanning, and clearing the view model closes the session.
 */
package com.galneto.retail.dravavex.printstation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.dravavex.scan.barcode.scanner.BarcodeScannerSession
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PrintStationCurrentLabelViewModel(
    private val barcodeScannerSession: BarcodeScannerSession,
) : ViewModel() {

    /**
     * Typed as plain LiveData for observers; internally it is cast back to SingleLiveEvent to post
     * values.
     */
    val barcodeScannedEvent: LiveData<Barcode> = SingleLiveEvent()

    override fun onCleared() {
        // Closes the session when the owner is gone even if scanning was never stopped.
        barcodeScannerSession.close()
        super.onCleared()
    }

    fun startBarcodeScanning() {
        // Skips opening when the session is already open, so repeated calls do not start a second
        // collector.
        if (barcodeScannerSession.isOpen) return
        // Collection runs in viewModelScope and is cancelled when the view model is cleared;
        // postValue lets barcodes arrive from any thread.
        barcodeScannerSession
            .open()
            .onEach { barcode ->
                (barcodeScannedEvent as SingleLiveEvent).postValue(barcode)
            }
            .launchIn(viewModelScope)
    }

    fun stopBarcodeScanning() {
        barcodeScannerSession.close()
    }
}
