/*
 * Turns barcodes from a hardware scanner or the camera into one-shot UI events and chooses which
 * input mode the screen shows. Each scan is resolved on the injected dispatcher according to
 * barcodeResolveStrategy, and failures play failure feedback and post an error, warning or
 * navigation event. The usable-device set, collected in viewModelScope, and scanModeLive together
 * decide through applyScanMode whether viewState is Idle with scanner mode or Active with camera
 * mode.
 */
package app.barcode2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.article6.ArticleQuery
import app.article6.SyncController
import app.barcode3.CameraResult
import app.device.NamedItem
import app.device2.Device2
import com.galneto.retail.hal.feedback.Feedback
import com.galneto.retail.hal.feedback.DeviceFeedback as FeedbackPlayer
import app.lifecycle.SingleLiveEvent
import bibs.BibsSource
import mellemex.ArticleResolution
import mellemex.MelleMex
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import scanner.barcode.Barcode2
import scanning.CodeType

class ScanViewModel(
    private val usableDevices: Flow<Set<NamedItem>>,
    private val melleMex: MelleMex,
    private val barcodeResolveStrategy: CodeType,
    private val articleRepository: SyncController,
    private val deviceFeedback: FeedbackPlayer,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ViewModel() {

    /**
     * Starts empty, so before the first flow emission canUseCamera is true and hasScannerResult is
     * false.
     */
    private var scanResults: Set<NamedItem> = emptySet()

    val viewState: LiveData<ScanState> = MediatorLiveData<ScanState>()
    val scanModeLive = MediatorLiveData<ScanMode>()
    val scanModeEvent: LiveData<ScanMode> = SingleLiveEvent<ScanMode>()
    val barcodeResultEvent: LiveData<BarcodeResult> = SingleLiveEvent<BarcodeResult>()
    val cameraState = MutableLiveData<Set<*>>()

    // Impulse, die an die UI weitergereicht werden
    val errorEvent: LiveData<String> = SingleLiveEvent<String>()
    val navigationEvent: LiveData<String> = SingleLiveEvent<String>()
    val warningEvent: LiveData<String> = SingleLiveEvent<String>()
    val resetEvent: LiveData<Unit> = MediatorLiveData<Unit>()

    /**
     * The mode source only feeds viewState while viewState has an active observer, but the device
     * flow is collected for the whole viewModelScope lifetime.
     */
    init {
        observeScanMode()
        observeUsableDevices()
    }

    fun onDismissed() {
        (resetEvent as MediatorLiveData<Unit>).value = Unit
    }

    /**
     * Re-evaluates only if scanModeLive already holds a value; while it is null the new set waits
     * for the next mode change. A BibsSource in the set forces BARCODE_SCANNER, so CAMERA plus a
     * BibsSource gives scanner state.
     */
    private fun applyResults(results: Set<NamedItem>) {
        scanResults = results

        scanModeLive.value?.let { mode ->
            if (scanResults.any { it is BibsSource }) {
                applyScanMode(ScanMode.BARCODE_SCANNER)
            } else {
                applyScanMode(mode)
            }
        }
    }

    /**
     * Runs off the main thread, so results leave through postValue. With CodeType.NONE melleMex is
     * skipped and the result carries a null resolution.
     */
    private fun resolveBarcode(barcode: Barcode2, onResolved: () -> Unit = {}) {
        viewModelScope.launch(dispatcher) {
            when (barcodeResolveStrategy) {
                CodeType.NONE -> postBarcodeResult(barcode, null, onResolved)
                else -> handleBarcodeResult(barcode, onResolved)
            }
        }
    }

    /**
     * Only CodeType.ARTICLE adds the repository check; other strategies post the resolved result
     * directly.
     */
    private suspend fun routeResolved(
        barcode: Barcode2,
        resolved: ArticleResolution.ResolvedSuccess,
        onResolved: () -> Unit
    ) {
        when (barcodeResolveStrategy) {
            CodeType.ARTICLE -> resolveArticle(barcode, resolved, onResolved)
            else -> postBarcodeResult(barcode, resolved, onResolved)
        }
    }

    private fun hasScannerResult(): Boolean {
        return scanResults.any { it is BibsSource }
    }

    private fun canUseCamera(): Boolean {
        return scanResults.none { it is Device2 }
    }

    /**
     * distinctUntilChanged stops an equal mode from rerunning applyScanMode; device changes reach
     * it through applyResults instead.
     */
    private fun observeScanMode() {
        (viewState as MediatorLiveData<ScanState>).addSource(scanModeLive.distinctUntilChanged()) { mode ->
            applyScanMode(mode)
        }
    }

    private suspend fun resolveArticle(
        barcode: Barcode2,
        resolution: ArticleResolution,
        onResolved: () -> Unit
    ) {
        val query = (resolution as? ArticleResolution.ResolvedSuccess)?.let {
            ArticleQuery().addGtins(it.gtin)
        }

        val articleResults = query?.let { articleRepository.applyFilter(it) }

        // A null or empty filter result is handled like an EmptyResult from melleMex: failure
        // feedback, then navigation with the barcode value.
        if (articleResults != null && articleResults.isNotEmpty()) {
            postBarcodeResult(barcode, resolution, onResolved)
        } else {
            viewModelScope.launch {
                deviceFeedback(Feedback.FAILURE)
            }
            (navigationEvent as SingleLiveEvent<String>).postValue(barcode.value)
        }

    }

    /**
     * FailedResult maps to errorEvent, EmptyResult to navigationEvent and InvalidResult to
     * warningEvent, each after failure feedback; only ResolvedSuccess goes on, and only it passes
     * onResolved on.
     */
    private suspend fun handleBarcodeResult(barcode: Barcode2, onResolved: () -> Unit) {
        val code = barcode.value
        when (val resolution = melleMex.resolve(code)) {
            is ArticleResolution.FailedResult -> {
                viewModelScope.launch {
                    deviceFeedback(Feedback.FAILURE)
                }
                (errorEvent as SingleLiveEvent<String>).postValue(code)
            }

            is ArticleResolution.EmptyResult -> {
                viewModelScope.launch {
                    deviceFeedback(Feedback.FAILURE)
                }
                (navigationEvent as SingleLiveEvent<String>).postValue(code)
            }

            is ArticleResolution.InvalidResult -> {
                viewModelScope.launch {
                    deviceFeedback(Feedback.FAILURE)
                }
                (warningEvent as SingleLiveEvent<String>).postValue(code)
            }

            is ArticleResolution.ResolvedSuccess -> {
                routeResolved(barcode, resolution, onResolved)
            }
        }
    }

    /**
     * onResolved is never invoked here; it travels inside BarcodeResult to the observer.
     */
    private fun postBarcodeResult(
        barcode: Barcode2,
        resolution: ArticleResolution?,
        onResolved: () -> Unit
    ) {
        (barcodeResultEvent as SingleLiveEvent<BarcodeResult>).postValue(BarcodeResult(
            barcode,
            resolution,
            onResolved
        ))
    }

    private fun applyScanMode(mode: ScanMode) {
        // Example: devices holding a Device2 but no BibsSource, with mode BARCODE_SCANNER, give
        // camera state.
        if (canUseCamera() || (hasScannerResult() && mode == ScanMode.BARCODE_SCANNER)) {
            showScannerState()
        } else {
            showCameraState()
        }
    }

    private fun observeUsableDevices() {
        usableDevices.onEach { applyResults(it) }.launchIn(viewModelScope)
    }

    /**
     * Uses setValue, so it must run on the main thread, where both the LiveData observer and the
     * viewModelScope flow collection run.
     */
    private fun showScannerState() {
        (viewState as MediatorLiveData<ScanState>).value = ScanState.Idle.INSTANCE
        (scanModeEvent as SingleLiveEvent<ScanMode>).value = ScanMode.BARCODE_SCANNER
    }

    private fun showCameraState() {
        (viewState as MediatorLiveData<ScanState>).value = ScanState.Active.INSTANCE
        (scanModeEvent as SingleLiveEvent<ScanMode>).value = ScanMode.CAMERA
    }

    fun onBarcodeScanned(barcodeResult: Barcode2) {
        resolveBarcode(barcodeResult)
    }

    fun onCameraResult(cameraResult: CameraResult) {
        // Hardware scans use the empty default callback; camera scans carry restartCameraScanning
        // through to BarcodeResult.
        resolveBarcode(cameraResult.barcode, cameraResult.restartCameraScanning as () -> Unit)
    }
}
