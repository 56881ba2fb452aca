/*
 * Joins two inputs into one ViewState: the camera id from the device flow and the barcode types
 * from barcodeTypesLive. Nothing is published until both are known. Each decoded result becomes a
 * one-shot CameraResult whose callback fires resetEvent, which the fragment uses to re-arm
 * decoding.
 */
package com.galneto.retail.dravavex.scan.barcode.camera

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import scanner.barcode.Barcode2
import com.journeyapps.barcodescanner.BarcodeResult
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.device2.Device2
import app.barcode3.BarcodeConverter
import app.barcode3.CameraResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ScanCameraViewModel(cameras: Flow<Set<Device2>>) : ViewModel() {

    data class ViewState(
        val cameraId: Int,
        val barcodeTypes: Set<Barcode2.BarcodeType>,
    )

    /**
     * Both stay null until their first value arrives, and publishViewState skips publishing until
     * neither is null.
     */
    private var cameraId: Int? = null
    private var barcodeTypes: Set<Barcode2.BarcodeType>? = null

    val resultEvents: LiveData<CameraResult> = SingleLiveEvent<CameraResult>()
    val resetEvent = MediatorLiveData<Unit>()
    val barcodeTypesLive = MutableLiveData<Set<Barcode2.BarcodeType>>()
    val viewState: LiveData<ViewState> = MediatorLiveData<ViewState>()

    init {
        (viewState as MediatorLiveData<ViewState>).addSource(barcodeTypesLive) {
            barcodeTypes = it
            publishViewState()
        }

        // Picks by type priority, not set order. A set holding FRONT and EXTERNAL yields the FRONT
        // device.
        cameras.onEach { deviceSet ->
            val camera = deviceSet.firstOrNull { it.type == Device2.DeviceType.BACK }
                ?: deviceSet.firstOrNull { it.type == Device2.DeviceType.FRONT }
                ?: deviceSet.firstOrNull { it.type == Device2.DeviceType.EXTERNAL }
                ?: deviceSet.firstOrNull { it.type == Device2.DeviceType.UNKNOWN }

            // The default, if there is no camera or camera id, is -1
            val parsedId = camera?.id?.toInt() ?: -1

            cameraId = parsedId
            publishViewState()
        }.launchIn(viewModelScope)
    }

    private fun publishViewState() {
        cameraId?.let { cameraId ->
            barcodeTypes?.let { barcodeTypes ->
                (viewState as MutableLiveData<ViewState>).value = ViewState(cameraId, barcodeTypes)
            }
        }
    }

    fun onBarcodeResult(barcodeResult: BarcodeResult) {
        val barcode2 = BarcodeConverter.INSTANCE.fromScanResult(barcodeResult)
        (resultEvents as SingleLiveEvent<CameraResult>).value = CameraResult(barcode2) { resetEvent.value = Unit }
    }
}
