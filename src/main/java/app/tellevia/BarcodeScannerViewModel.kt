/*
 * Republishes barcodes from an opened scan session through a single-event LiveData, collected in
 * viewModelScope alongside a test-barcode loop; the session closes on stopScanning or when the
 * ViewModel is cleared.
 */
package app.tellevia

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bindings.list.FeatureStub
import app.lifecycle.SingleLiveEvent
import app.scan2.ScanSessionManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import scanner.barcode.Barcode2 as Barcode

class BarcodeScannerViewModel(
    private val barcodeScannerSession: ScanSessionManager,
) : ViewModel() {

    /**
     * Typed as LiveData for observers; writers cast it back to SingleLiveEvent to set values.
     */
    val barcodeEvents: LiveData<Barcode> = SingleLiveEvent()

    companion object

    fun observeScanner() {
        // An already open session returns early, so repeat calls add no second collector or test
        // loop.
        if (barcodeScannerSession.isOpen()) return

        barcodeScannerSession.open()
            .onEach { (barcodeEvents as SingleLiveEvent<Barcode>).value = it }
            .launchIn(viewModelScope)

        viewModelScope.launch { emitTestBarcode() }
    }

    fun stopScanning() {
        barcodeScannerSession.close()
    }

    // Emits a fixed EAN-13 test barcode every 5 seconds while FeatureStub is enabled.
    private suspend fun emitTestBarcode() {
        if (!FeatureStub.isEnabled()) {
            return
        }
        (barcodeEvents as SingleLiveEvent<Barcode>).value =
            Barcode("2000303030306", Barcode.BarcodeType.TYPE_EAN_13)
        delay(5000)
        // Recursion continues until the flag is off or viewModelScope is cancelled during the
        // delay.
        emitTestBarcode()
    }

    override fun onCleared() {
        barcodeScannerSession.close()
        super.onCleared()
    }
}
