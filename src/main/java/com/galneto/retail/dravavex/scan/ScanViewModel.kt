/*
 * Chooses which scanner view to show (RFID, barcode scanner or camera) and passes scan results on
 * to observers. On construction it launches a coroutine that works out the starting view from the
 * preferred scan method, the settings, and the first emission of the device and reader flows.
 * Until that finishes, the view state reads Loading. After that, UI calls switch the view
 * directly. Each barcode or RFID result is posted once through a single-shot event, and a success
 * feedback is launched alongside it when feedback is enabled.
 */
package com.galneto.retail.dravavex.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.barcode2.BarcodeResult
import app.barcode2.ScanMode
import com.galneto.retail.hal.feedback.Feedback
import com.galneto.retail.hal.feedback.DeviceFeedback as FeedbackPlayer
import app.settings2.SettingsRepository
import barcode.parcel.toParcelable
import bibs.BibsSource
import camera.ScannerCoordinator
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import com.galneto.retail.domain.identify.session.IdentifyResult as RfidScanResult
import com.galneto.retail.dravavex.scan.ScanResult2 as ScanResult
import scanning.ScannerType

internal class ScanViewModel(
    private val rfidReaders: Flow<Set<*>>,
    private val allowedScanTypes: List<ScanType>,
    preferredInitialScanMethod: ScannerType,
    private val settingsRepository: SettingsRepository,
    private val deviceManager: ScannerCoordinator,
    private val deviceFeedback: FeedbackPlayer,
    private val feedbackEnabled: Boolean,
) : ViewModel() {

    /**
     * This is mutable because checkRfidReaders can swap an RFID preference for barcode scanning
     * and then resolve again.
     */
    private var preferredScanMethod = preferredInitialScanMethod

    private val scanResults = SingleLiveEvent<ScanResult>()
    private val viewState = MutableLiveData<ViewState>(ViewState.Loading)
    /**
     * Holds the barcode types of the first barcode scan type in allowedScanTypes, or an empty set
     * when no barcode scan type is allowed.
     */
    val barcodeTypes: LiveData<Set<*>> = MutableLiveData(findPreferredBarcodeTypes())

    init {
        initViewState()
    }

    private fun initViewState() {
        viewModelScope.launch {
            viewState.value = resolveInitialViewState()
        }
    }

    private fun findPreferredBarcodeTypes() =
        allowedScanTypes.filterIsInstance<ScanType.BarcodeScanType>().firstOrNull()?.barcodeTypes ?: setOf<Any>()

    private suspend fun resolveInitialViewState(): ViewState =
        when (preferredScanMethod) {
            ScannerType.BARCODE_SCANNER -> checkBarcodeScanners()
            ScannerType.CAMERA -> {
                // The camera preference holds only while the camera setting is on. Otherwise it
                // goes straight to the barcode scanner view without checking for connected
                // devices.
                if (settingsRepository.getSettingValue(Settings.IsCameraEnabled)) ViewState.Camera else ViewState.BarcodeScanner
            }
            ScannerType.RFID -> checkRfidReaders()
        }

    /**
     * Looks only at the first emission of devicesFlow. When the internal scanner setting is off,
     * PDA devices are filtered out, so a set holding only PDA entries yields Camera. A null
     * emission also yields Camera.
     */
    private suspend fun checkBarcodeScanners(): ViewState {
        var discoveredDevices = deviceManager.devicesFlow.firstOrNull()
        if(!settingsRepository.getSettingValue(Settings.IsInternalBarcodeScannerEnabled)) {
            discoveredDevices = discoveredDevices?.filter { it.type != BibsSource.BibsType.PDA_BIBS }?.toSet()
        }
        return if (!discoveredDevices.isNullOrEmpty()) ViewState.BarcodeScanner else ViewState.Camera
    }

    // Without any RFID reader, fall back to barcode scanning when another scan type is allowed.
    private suspend fun checkRfidReaders(): ViewState {
        // Reads only the first reader set. Any allowed type other than RFID switches the
        // preference and recurses once, ending in checkBarcodeScanners. For example, allowed
        // [Rfid, Barcode] with no readers leads to the barcode check, while allowed [Rfid] alone
        // still gives the Rfid view.
        if (rfidReaders.first().isEmpty()) {
            for (allowedScanType in allowedScanTypes) {
                if (allowedScanType != ScanType.RfidScanType.INSTANCE) {
                    preferredScanMethod = ScannerType.BARCODE_SCANNER
                    return resolveInitialViewState()
                }
            }
        }
        return ViewState.Rfid
    }

    fun getScanResults(): LiveData<ScanResult> = scanResults
    fun getViewState(): LiveData<ViewState> = viewState

    fun clearViewState() {
        // Resets to the RFID view, not Loading, whatever view was resolved at start.
        viewState.value = ViewState.Rfid
    }

    fun onRfidResult(rfidResult: RfidScanResult) {
        // Feedback runs in its own coroutine, so the result is posted without waiting for it.
        if (feedbackEnabled) viewModelScope.launch { deviceFeedback(Feedback.SUCCESS) }
        scanResults.value = ScanResult.RfidScanResult(rfidResult)
    }

    fun setScanMode(barcodeScanMode: ScanMode) {
        // Scan modes other than barcode scanner and camera leave the view unchanged.
        when (barcodeScanMode) {
            ScanMode.BARCODE_SCANNER -> viewState.value = ViewState.BarcodeScanner
            ScanMode.CAMERA -> viewState.value = ViewState.Camera
            else -> {}
        }
    }

    fun onBarcodeResult(barcodeResult: BarcodeResult) {
        val barcodeScanResult =
            ScanResult.BarcodeScanResult(barcodeResult.barcode.toParcelable(), barcodeResult.melleMexResult)
        // Attaches the result's restartCameraScanning as the dismiss action, so dismissing the
        // shown result can resume camera scanning.
        barcodeScanResult.setOnDismiss(barcodeResult.restartCameraScanning)
        if (feedbackEnabled) viewModelScope.launch { deviceFeedback(Feedback.SUCCESS) }
        scanResults.value = barcodeScanResult
    }

    fun showReadyState() {
        viewState.value = ViewState.BarcodeScanner
    }

    fun showCameraState() {
        viewState.value = ViewState.Camera
    }
}
