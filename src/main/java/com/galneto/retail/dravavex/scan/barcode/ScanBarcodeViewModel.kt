/*
 * Turns barcodes from a hardware scanner or the camera into results or dialog events, and picks
 * which of the two scanning views to show. The view mode comes from modeChangedEvent, filtered by
 * distinctUntilChanged, and is checked against the latest device set from usableDevices; each
 * device update re-applies the mode once a mode is set. Each scanned barcode is handled in a
 * coroutine on the injected dispatcher, and barcodeResolveStrategy decides how far it is resolved.
 * Resolving goes through MelleMex and, for ARTICLE, an article lookup by GTIN. Every outcome is
 * posted with postValue to a LiveData that is read-only outside and cast back to its mutable type
 * inside.
 */
package com.galneto.retail.dravavex.scan.barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.mellemex.MelleMex
import com.galneto.retail.domain.mellemex.MelleMexResult
import com.galneto.retail.hal.devices.Device
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.hal.devices.barcode.BarcodeScannerDevice
import com.galneto.retail.hal.devices.camera.CameraDevice
import com.galneto.retail.dravavex.scan.BarcodeResolveStrategy
import com.galneto.retail.dravavex.scan.barcode.camera.CameraResult

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ScanBarcodeViewModel(
        private val usableDevices: Flow<Set<Device>>,
        private val melleMex: MelleMex,
        private val barcodeResolveStrategy: BarcodeResolveStrategy,
        private val articleRepository: ArticleRepository,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    /**
     * Empty until usableDevices first emits, so an early mode request finds no camera and shows
     * the barcode scanner view.
     */
    private var availableDevices: Set<Device> = emptySet()

    /**
     * The requested mode, set from outside; setting the same mode twice in a row is dropped by
     * distinctUntilChanged before it reaches applyScanMode.
     */
    val modeChangedEvent = MediatorLiveData<BarcodeScanMode>()
    val preferredBarcodeTypesEvent = MutableLiveData<Set<Barcode.Type>>()
    val barcodeScannerResultEvent: LiveData<BarcodeResult> = SingleLiveEvent()
    /**
     * Identifies which method for scanning a barcode has been activated.
     */
    val activeBarcodeScanMethodChanges: LiveData<BarcodeScanMode> = SingleLiveEvent()
    val viewState: LiveData<ViewState> = MediatorLiveData()
    val showBarcodeFailedToResolveDialogEvent: LiveData<String> = SingleLiveEvent()
    val showBarcodeNotUsableDialogEvent: LiveData<String> = SingleLiveEvent()
    val showBarcodeInvalidDialogEvent: LiveData<String> = SingleLiveEvent()
    val dialogDismissedEvent: LiveData<Unit> = MediatorLiveData()


    init {
        bindModeToViewState()
        observeDevices()
    }

    private fun showBarcodeScanner() {
        (viewState as MediatorLiveData<ViewState>).postValue(ViewState.BarcodeScanner)
        (activeBarcodeScanMethodChanges as SingleLiveEvent<BarcodeScanMode>).postValue(BarcodeScanMode.BARCODE_SCANNER)
    }

    private fun showCamera() {
        (viewState as MediatorLiveData<ViewState>).postValue(ViewState.Camera)
        (activeBarcodeScanMethodChanges as SingleLiveEvent<BarcodeScanMode>).postValue(BarcodeScanMode.CAMERA)
    }

    private fun updateAvailableDevices(availableDevices: Set<Device>) {
        this.availableDevices = availableDevices

        // Does nothing until some mode has been requested; whenever a scanner device is present,
        // the scanner view wins over the requested mode.
        modeChangedEvent.value?.let { mode ->
            // re-apply mode based on new available devices
            if (this.availableDevices.filterIsInstance<BarcodeScannerDevice>().isNotEmpty()) {
                applyScanMode(BarcodeScanMode.BARCODE_SCANNER)
            } else {
                applyScanMode(mode)
            }
        }
    }

    /**
     * Only reached with a successful MelleMex result; every strategy except ARTICLE posts it
     * without an article check.
     */
    private suspend fun dispatchResult(barcodeResult: Barcode, melleMexResult: MelleMexResult.Success, restartCameraLambda: () -> Unit) {
        when (barcodeResolveStrategy) {
            BarcodeResolveStrategy.ARTICLE -> resolveArticle(barcodeResult, melleMexResult, restartCameraLambda)
            else -> postBarcodeResult(barcodeResult, melleMexResult, restartCameraLambda)
        }
    }

    private fun hasBarcodeScannerDevice(): Boolean = availableDevices.any { it is BarcodeScannerDevice }

    private fun hasNoCameraDevice(): Boolean = !availableDevices.any { it is CameraDevice }

    /**
     * A non-Success result gives a null query and so leads to the not-usable dialog, as does a
     * GTIN that matches no article.
     */
    private suspend fun resolveArticle(barcodeResult: Barcode, melleMexResult: MelleMexResult, restartCameraLambda: () -> Unit) {
        val query = (melleMexResult as? MelleMexResult.Success)?.let {
            ArticleQuery().gtin(it.gtin)
        }
        val articles = query?.let{ articleRepository.query(it) }

        if (articles.isNullOrEmpty()) {
            (showBarcodeNotUsableDialogEvent as SingleLiveEvent<String>).postValue(barcodeResult.value)
        } else {
            postBarcodeResult(barcodeResult, melleMexResult, restartCameraLambda)
        }
    }

    private suspend fun resolveUnknownCode(barcodeResult: Barcode, restartCameraLambda: () -> Unit) {
        val barcode = barcodeResult.value
        val resolveResult = melleMex.resolveFromUnknownCode(barcode)
        // Any MelleMexResult other than these four posts nothing.
        if (resolveResult is MelleMexResult.Failed) {
            (showBarcodeFailedToResolveDialogEvent as SingleLiveEvent<String>).postValue(barcode)
        } else if (resolveResult is MelleMexResult.Empty) {
            (showBarcodeNotUsableDialogEvent as SingleLiveEvent<String>).postValue(barcode)
        } else if (resolveResult is MelleMexResult.Invalid) {
            (showBarcodeInvalidDialogEvent as SingleLiveEvent<String>).postValue(barcode)
        } else if (resolveResult is MelleMexResult.Success) {
            dispatchResult(barcodeResult, resolveResult, restartCameraLambda)
        }
    }

    private fun postBarcodeResult(barcodeResult: Barcode, melleMexResult: MelleMexResult?, restartCameraLambda: () -> Unit) {
        (barcodeScannerResultEvent as SingleLiveEvent<BarcodeResult>).postValue(BarcodeResult(barcodeResult, melleMexResult, restartCameraLambda))
    }

    /**
     * For example, with only a camera, a request for BARCODE_SCANNER still shows the camera. With
     * only a scanner, a request for CAMERA shows the scanner.
     */
    private fun applyScanMode(requestedMode: BarcodeScanMode) {

        // if there is no camera, override the requested mode
        if (hasNoCameraDevice() || hasBarcodeScannerDevice() && requestedMode == BarcodeScanMode.BARCODE_SCANNER) {
            showBarcodeScanner()
        } else {
            showCamera()
        }
    }

    private fun observeDevices() {
        // Collection runs in viewModelScope and stops when the ViewModel is cleared.
        usableDevices.onEach {
            updateAvailableDevices(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Scanner device results get the default no-op restart lambda, since there is no camera to
     * restart.
     */
    fun onBarcodeScannerResultEvent(barcodeResult: Barcode) {
        handleBarcode(barcodeResult)
    }

    fun onCameraResultEvent(cameraResult: CameraResult) {
        handleBarcode(cameraResult.barcode, cameraResult.restartCameraScanning)
    }

    private fun handleBarcode(barcodeResult: Barcode, restartCameraLambda: () -> Unit = {}) {
        // The work runs off the main thread by default, which is why results are delivered with
        // postValue rather than by setting value.
        viewModelScope.launch(dispatcher) {
            when (barcodeResolveStrategy) {
                BarcodeResolveStrategy.NONE -> {
                    postBarcodeResult(barcodeResult, null, restartCameraLambda)
                }
                else -> {
                    resolveUnknownCode(barcodeResult, restartCameraLambda)
                }
            }
        }
    }

    /**
     * Ties the view state to mode requests: each distinct mode becomes a ViewState and a
     * method-change event through applyScanMode.
     */
    private fun bindModeToViewState() {
        (viewState as MediatorLiveData<ViewState>).addSource(Transformations.distinctUntilChanged(modeChangedEvent)) { mode ->
            applyScanMode(mode)
        }
    }

    /**
     * Only emits Unit for observers; it changes no state here.
     */
    fun onDialogDismissed() {
        (dialogDismissedEvent as MediatorLiveData<Unit>).postValue(Unit)
    }

}
