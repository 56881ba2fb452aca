/*
 * Turns barcode scans into a batch code for the current program parameters. A barcode that parses
 * is emitted as updated parameters. A barcode that does not parse is shown as a message, and its
 * dismiss callback is stored for cancel(). Each outcome reaches the UI through a one-shot event.
 */
package scan2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.batchcode.CodeExtractor
import com.galneto.retail.dravavex.scan.ScanResult2
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import tag.EpcTag as ProgramParameters

internal class ScanViewModel(
    private val batchCodeParser: CodeExtractor,
    private val programParameters: ProgramParameters,
) : ViewModel() {

    private val closeEvent = SingleLiveEvent<Unit>()
    private val messageEvent = SingleLiveEvent<String>()
    private val programEvent = SingleLiveEvent<ProgramParameters>()
    private val parsedProgramEvent = SingleLiveEvent<ProgramParameters>()
    /**
     * Does nothing until a failed scan stores that barcode's onDismiss. It is never reset, so a
     * later cancel() runs the last stored callback again.
     */
    private var onCancelAction: () -> Unit = DefaultAction

    private object DefaultAction : () -> Unit {
        override fun invoke() {}
    }

    fun getCloseEvent(): LiveData<Unit> = closeEvent
    fun getMessageEvent(): LiveData<String> = messageEvent
    fun getProgramEvent(): LiveData<ProgramParameters> = programEvent
    fun getParsedProgramEvent(): LiveData<ProgramParameters> = parsedProgramEvent

    private fun handleScanError(barcodeResult: ScanResult2.BarcodeScanResult) {
        messageEvent.value = barcodeResult.barcode.value
        onCancelAction = barcodeResult.onDismiss
    }

    private fun emitProgram(code: String) {
        parsedProgramEvent.value = programParameters.setBatchCode(code)
    }

    fun onScanResult(scanResult: ScanResult2) {
        // Any other result type throws IllegalArgumentException.
        require(scanResult is ScanResult2.BarcodeScanResult) {
            "Scan result must be a Barcode"
        }
        // The elvis branch runs only when extract returns null, because let here yields a non-null
        // Unit.
        batchCodeParser.extract(scanResult.barcode.value)?.let {
            emitProgram(it)
        } ?: handleScanError(scanResult)
    }

    fun onClose() {
        closeEvent.setNullValue()
    }

    fun emitCurrentProgram() {
        programEvent.value = programParameters
    }

    fun cancel() {
        onCancelAction()
    }
}
