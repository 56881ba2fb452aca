/*
 * Checks whether a scanned Data Matrix barcode matches the item being identified. The parent
 * supplies IdentifyInput values through input. handleScanResult collects those values and converts
 * each EPC URI to a GS1 element string via TDT. It compares that string with the barcode value
 * through the collator and posts a one-shot correct or incorrect result. onCheckDataMatrixTapped
 * posts a payload-free navigation event.
 */
package com.galneto.retail.dravavex.identify.widgets.datamatrix

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.domain.epc.TDT
import identify.IdentifyInput
import com.galneto.retail.dravavex.identify.widgets.datamatrix.model.CorrectCheckMatrixResult
import com.galneto.retail.dravavex.identify.widgets.datamatrix.model.IncorrectCheckMatrixResult
import com.galneto.retail.dravavex.scan.ScanResult2 as ScanResult
import java.text.Collator
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DataMatrixCheckWidgetViewModel(
    private val tdt: TDT,
    private val collator: Collator,
    val hasDataMatrixScanner: Boolean
) : ViewModel() {
    val input = MediatorLiveData<IdentifyInput>()

    private val _onNavigateToCheckDatamatrixEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val onNavigateToCheckDatamatrixEvent: LiveData<Unit>
        get() = _onNavigateToCheckDatamatrixEvent

    private val _onCorrectCheckMatrixEvent: SingleLiveEvent<CorrectCheckMatrixResult> = SingleLiveEvent()
    val onCorrectCheckMatrixEvent: LiveData<CorrectCheckMatrixResult> = _onCorrectCheckMatrixEvent

    private val _onIncorrectCheckMatrixEvent: SingleLiveEvent<IncorrectCheckMatrixResult> = SingleLiveEvent()
    val onIncorrectCheckMatrixEvent: LiveData<IncorrectCheckMatrixResult> = _onIncorrectCheckMatrixEvent

    internal fun matchesDatamatrix(gs1ElementString: String?, datamatrix: String?): Boolean {
        // Returns false whenever datamatrix is null, as for non-barcode scans. Otherwise it is a
        // match only when the collator reports 0 at its current strength.
        return if (datamatrix != null) collator.compare(gs1ElementString, datamatrix) == 0 else false
    }

    private var scanJob: Job? = null

    fun handleScanResult(result: ScanResult) {
        // Cancelling the previous collection means only the latest scan is evaluated. Without it,
        // every earlier scan would also post an event on each input change.
        scanJob?.cancel()
        scanJob = viewModelScope.launch {
            // Until the next scan, every emission of input is evaluated against this scan, so a
            // later input change posts another correct or incorrect event.
            input.asFlow().collect {
                evaluateInput(it, result)
            }
        }
    }

    private suspend fun evaluateInput(input: IdentifyInput, result: ScanResult) {
        val gs1ElementString = tdt.gs1ElementStringFromEpcUri(input.epcUri)
        // TERTIARY strength distinguishes case and accent differences, so "a" and "A" differ; it
        // must be set before matchesDatamatrix compares.
        collator.strength = Collator.TERTIARY
        val datamatrix = extractBarcodeValue(result)

        if (matchesDatamatrix(gs1ElementString, datamatrix)) {
            _onCorrectCheckMatrixEvent.postValue(CorrectCheckMatrixResult())
        } else {
            _onIncorrectCheckMatrixEvent.postValue(IncorrectCheckMatrixResult())
        }
    }

    /**
     * Any ScanResult other than BarcodeScanResult yields null, which matchesDatamatrix reports as
     * a mismatch.
     */
    internal fun extractBarcodeValue(result: ScanResult) =
        if (result is ScanResult.BarcodeScanResult) result.barcode.value else null


    fun onCheckDataMatrixTapped() {
        _onNavigateToCheckDatamatrixEvent.call()
    }
}
