/*
 * Works out which scan-mode buttons a scan header should show, and publishes that as a ViewState.
 * It republishes whenever the usable device set or the selected scanMode changes. Both triggers go
 * through publishViewState, which rebuilds the whole state with buildViewState instead of patching
 * it. Each button check combines the allowed scan methods, the latest devices and the current
 * mode. The result then passes through the visibility controller.
 */
package app.scanheader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.device2.Device2 as CameraDevice
import app.device.NamedItem
import app.lifecycle.SingleLiveEvent
import app.resources5.StringResources
import bibs.BibsSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import reader2.ReaderConstants
import scanning.ScannerType

internal class ScanHeaderViewModel(
    private val titleResId: Int,
    private val titleArgument: Int?,
    private val textProvider: StringResources,
    private val allowedScanMethods: List<ScannerType>,
    private val usableDevices: Flow<Set<NamedItem>>,
    private val modeButtonVisibilityCycle: VisibilityController = VisibilityController(),
    private val bestGuessFormFactor: ReaderConstants.ScanTarget
) : ViewModel() {
    private var connectedDevices: Set<NamedItem> = setOf()
    val scanMode = MediatorLiveData<ScannerType>()
    private val scanModeObserver = Observer<ScannerType> {
        publishViewState()
    }
    /**
     * Declared after connectedDevices and scanMode because buildViewState reads both during
     * construction, so the first state reflects an empty device set and no selected mode.
     */
    val viewState: LiveData<ViewState> = MutableLiveData(buildViewState())
    val barcodeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val cameraEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val rfidEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    init {
        // Collected in viewModelScope, so each emission replaces connectedDevices and rebuilds the
        // state until the view model is cleared.
        usableDevices
            .onEach {
                connectedDevices = it
                modeButtonVisibilityCycle.reset()
                publishViewState()
            }
            .launchIn(viewModelScope)
        scanMode.observeForever(scanModeObserver)
    }

    private fun buildViewState(): ViewState {
        val modeButtonVisible = mutableMapOf(
            ScannerType.BARCODE_SCANNER to isBarcodeScannerActive(),
            ScannerType.CAMERA to isCameraActive(),
            ScannerType.RFID to isRfidActive(),
        )
        // The map is mutable and is passed with the current mode, and the ViewState below reads
        // its entries only after this call, so any change the controller makes is what the view
        // sees.
        modeButtonVisibilityCycle.applyVisibility(modeButtonVisible, scanMode.value)

        // Shadows the constructor id with its resolved string; a null id yields a null argument.
        val titleArgument = titleArgument?.let { textProvider.getString(it).toString() }
        return ViewState(
            titleResId,
            titleArgument,
            modeButtonVisible[ScannerType.CAMERA]!!,
            modeButtonVisible[ScannerType.RFID]!!,
            modeButtonVisible[ScannerType.BARCODE_SCANNER]!!,
            bestGuessFormFactor,
        )
    }

    private fun isBarcodeScannerActive(): Boolean {
        if (!allowedScanMethods.contains(ScannerType.BARCODE_SCANNER)) {
            return false
        }
        val barcodeScannerConnected = connectedDevices.any { it is BibsSource }
        val barcodeScannerAlreadyActive = scanMode.value == ScannerType.BARCODE_SCANNER
        return barcodeScannerConnected && !barcodeScannerAlreadyActive
    }

    /**
     * Example: with CAMERA allowed, a CameraDevice connected and scanMode already CAMERA, this
     * returns false, hiding the button for the mode in use.
     */
    private fun isCameraActive(): Boolean {
        if (!allowedScanMethods.contains(ScannerType.CAMERA)) {
            return false
        }
        val cameraScannerConnected = connectedDevices.any { it is CameraDevice }
        val cameraScannerAlreadyActive = scanMode.value == ScannerType.CAMERA
        return cameraScannerConnected && !cameraScannerAlreadyActive
    }

    /**
     * Unlike the other two checks, RFID needs no connected device: it is offered whenever it is
     * allowed and is not already the current mode.
     */
    private fun isRfidActive(): Boolean {
        if (!allowedScanMethods.contains(ScannerType.RFID)) {
            return false
        }
        return scanMode.value != ScannerType.RFID
    }

    private fun publishViewState() {
        (viewState as MutableLiveData<ViewState>).value = buildViewState()
    }

    /**
     * The public events are typed as read-only LiveData, so only these methods cast down to fire
     * them.
     */
    fun emitBarcodeEvent() {
        (barcodeEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun emitCameraEvent() {
        (cameraEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun emitRfidEvent() {
        (rfidEvent as SingleLiveEvent<Unit>).setNullValue()
    }
}
