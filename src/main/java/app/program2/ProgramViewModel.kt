/*
 * Turns barcode scan results into one-shot events: either a programming request or a message.
 * onScanResult decides which one applies. handleProgram fills the shared ProgramParameters and
 * posts it. postMessage keeps the scan's dismiss callback so the UI can run it later through
 * runPendingAction.
 */
package app.program2

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.settings2.SettingsRepository
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.settings.model.Settings
import tag.EpcTag as ProgramParameters
import com.galneto.retail.dravavex.scan.ScanResult2
import com.galneto.retail.dravavex.scan.ScanResult2.BarcodeScanResult
import mellemex.ArticleResolution

class ProgramViewModel(
    private val settingsRepository: SettingsRepository,
    private val programParameters: ProgramParameters
) : ViewModel() {

    private val messagesEvent = SingleLiveEvent<String>()
    private val programEvents = SingleLiveEvent<ProgramParameters>()

    val messages: LiveData<String> get() = messagesEvent
    val programs: LiveData<ProgramParameters> get() = programEvents

    /**
     * Holds the dismiss callback of the last posted message; it starts as a no-op and each new
     * message replaces it.
     */
    private var pendingAction: () -> Unit = {}

    private fun postMessage(message: String, onDismiss: () -> Unit) {
        // The callback is stored before the value is set, so an observer reacting to the message
        // already finds the matching callback.
        pendingAction = onDismiss
        messagesEvent.value = message
    }

    private fun handleProgram(programUrl: String) {
        programParameters.setEpcUri(programUrl).targetEpcUri = programUrl
        programEvents.value = programParameters
    }

    fun onScanResult(scanResult: ScanResult2) {
        // Any other ScanResult2 type makes this throw IllegalArgumentException.
        require(scanResult is BarcodeScanResult) { "Scan result must be a Barcode" }

        val resolverResult = scanResult.melleMexResult

        if (resolverResult is ArticleResolution.ResolvedSuccess) {
            val gtin = resolverResult.gtin
            val epcUri = resolverResult.epcUri
            val isProgrammable = gtin in settingsRepository.getSettingValue(Settings.ProgramEncodingGtins)
            // Programming needs both that the GTIN is listed in the ProgramEncodingGtins setting
            // and that the EPC URI is non-empty. A listed GTIN with an empty URI therefore shows
            // the GTIN as a message instead.
            if (isProgrammable && epcUri != "") {
                handleProgram(epcUri)
            } else {
                postMessage(gtin, scanResult.onDismiss)
            }
        } else {
            // A scan that did not resolve successfully shows the raw barcode value.
            val barcode = scanResult.barcode.value
            postMessage(barcode, scanResult.onDismiss)
        }
    }

    fun runPendingAction() {
        pendingAction.invoke()
    }
}
