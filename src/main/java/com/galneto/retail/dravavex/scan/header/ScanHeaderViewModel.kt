/*
 * Drives a scan screen's header. It decides which alternate scan-method buttons to show and turns
 * button taps into events. A fresh ViewState is rebuilt whenever the usable-device flow emits or
 * the active scan method changes. Each rebuild passes the candidate visibilities through
 * ModeButtonVisibilityCycle before reading the final flags, and device emissions reset that cycle
 * first. The active method is set from outside through activeScanMethodChanges; this class only
 * reads it.
 */
package com.galneto.retail.dravavex.scan.header

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.hal.devices.Device
import com.galneto.retail.hal.devices.barcode.BarcodeScannerDevice
import com.galneto.retail.hal.devices.camera.CameraDevice
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.scan.ScanMethod

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * bestGuessFormFactor is copied unchanged into every ViewState.
 */
class ScanHeaderViewModel(
    @StringRes private val title: Int,
    @StringRes private val subtitle: Int?,
    private val textProvider: TextProvider,
    private val allowedScanMethods: List<ScanMethod>,
    private val usableDevices: Flow<Set<Device>>,
    private val modeButtonVisibilityCycle: ModeButtonVisibilityCycle = ModeButtonVisibilityCycle(),
    private val bestGuessFormFactor: RfidReaderCommon.FormFactor,
) : ViewModel() {

    /* current device state */
    private var connectedDevices = setOf<Device>()

    /**
     * Starts without a value, so until something sets it no method counts as active.
     */
    private val activeScanMethod = MediatorLiveData<ScanMethod>()

    /**
     * Exposes the same instance as MediatorLiveData so owners can set its value or add sources;
     * each change triggers a rebuild.
     */
    val activeScanMethodChanges: MediatorLiveData<ScanMethod>
        get() = activeScanMethod

    /* outputs */
    val onBarcodeScannerRequestedEvent: LiveData<Unit> = SingleLiveEvent()
    val onCameraRequestedEvent: LiveData<Unit> = SingleLiveEvent()
    val onRfidRequestedEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * Property initialisers run in declaration order, so connectedDevices and activeScanMethod
     * must be declared above this. With no devices known and no method active, only RFID can be
     * true before the cycle call.
     */
    val viewState: LiveData<ViewState> = MutableLiveData(buildViewState())

    /**
     * Declared before init so it is non-null when registered there.
     */
    private val activeScanMethodObserver = Observer<ScanMethod> {
        publishViewState()
    }

    init {
        observeUsableDevices()
        observeActiveScanMethod()
    }

    private fun buildViewState(): ViewState {
        val isBarcodeScannerButtonVisible = isBarcodeScannerButtonVisible()
        val isCameraButtonVisible = isCameraButtonVisible()
        val isRfidButtonVisible = isRfidButtonVisible()

        // Example: with CAMERA and RFID allowed, a CameraDevice connected and CAMERA active, this
        // holds BARCODE_SCANNER false, CAMERA false and RFID true.
        val alternateVisibilities = mutableMapOf(
            ScanMethod.BARCODE_SCANNER to isBarcodeScannerButtonVisible,
            ScanMethod.CAMERA to isCameraButtonVisible,
            ScanMethod.RFID to isRfidButtonVisible,
        )

        // The flags below are read from the map after this call, and the !! lookups need all three
        // keys still present.
        modeButtonVisibilityCycle.cycleNextIfMoreThenOne(
            alternateVisibilities,
            activeScanMethod.value
        )

        // A null resource gives a null subtitle; otherwise the text is resolved again on every
        // rebuild.
        val subtitle = subtitle?.let { res -> textProvider.getText(res).toString() }

        return ViewState(
            title = title,
            subtitle = subtitle,
            isCameraButtonVisible = alternateVisibilities[ScanMethod.CAMERA]!!,
            isRfidButtonVisible = alternateVisibilities[ScanMethod.RFID]!!,
            isBarcodeScannerButtonVisible = alternateVisibilities[ScanMethod.BARCODE_SCANNER]!!,
            rfidReaderFormFactor = bestGuessFormFactor,
        )
    }

    /**
     * Visible only when the method is allowed, a matching device is connected and it is not
     * already active.
     */
    private fun isBarcodeScannerButtonVisible() =
        allowedScanMethods.contains(ScanMethod.BARCODE_SCANNER) &&
                connectedDevices.any { it is BarcodeScannerDevice } &&
                activeScanMethod.value != ScanMethod.BARCODE_SCANNER

    private fun isCameraButtonVisible() =
        allowedScanMethods.contains(ScanMethod.CAMERA) &&
                connectedDevices.any { it is CameraDevice } &&
                activeScanMethod.value != ScanMethod.CAMERA

    /**
     * Unlike the other two buttons, this one needs no connected device.
     */
    private fun isRfidButtonVisible() =
        allowedScanMethods.contains(ScanMethod.RFID) &&
                activeScanMethod.value != ScanMethod.RFID

    /**
     * Collected in viewModelScope, so collection stops when the view model is cleared.
     */
    private fun observeUsableDevices() =
        usableDevices
            .onEach {
                connectedDevices = it
                // The reset comes before publishing so the rebuild below runs against the reset
                // cycle for the new device set.
                modeButtonVisibilityCycle.reset()
                publishViewState()
            }
            .launchIn(viewModelScope)

    /**
     * postValue allows calls off the main thread; if several posts arrive before dispatch, only
     * the last state is delivered.
     */
    private fun publishViewState() {
        (viewState as MutableLiveData).postValue(buildViewState())
    }

    private fun observeActiveScanMethod() {
        activeScanMethod.observeForever(activeScanMethodObserver)
    }

    /**
     * A tap only fires its event; changing the active method is left to whoever observes it.
     */
    fun onBarcodeScannerButtonTapped() {
        (onBarcodeScannerRequestedEvent as SingleLiveEvent).call()
    }

    fun onCameraButtonTapped() {
        (onCameraRequestedEvent as SingleLiveEvent).call()
    }

    fun onRfidButtonTapped() {
        (onRfidRequestedEvent as SingleLiveEvent).call()
    }
}
