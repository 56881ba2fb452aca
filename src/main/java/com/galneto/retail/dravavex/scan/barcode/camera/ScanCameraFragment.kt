/*
 * Hosts the camera barcode view and wires it to the view model and host controller obtained from
 * CameraBinder. Every published view state swaps the camera settings and the decoder factory for
 * the chosen camera id and barcode types. Decoding is armed one result at a time, on each resume
 * and on each reset event. Each result is handed to the view model, whose reset then re-arms
 * scanning.
 */
package com.galneto.retail.dravavex.scan.barcode.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import scanner.barcode.Barcode2
import app.barcode3.CameraResult
import app.barcode3.BarcodeConverter.INSTANCE as BarcodeConverter
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import com.journeyapps.barcodescanner.camera.CameraSettings
import app.databinding.BarcodeScannerBinding
import resources.R

class ScanCameraFragment : Fragment() {
    /**
     * Cleared in onDestroyView, and every use goes through ?. so calls without a view do nothing.
     */
    private var cameraView: CustomBarcodeView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cameraViewModel = CameraBinder.INSTANCE.getViewModel(this)

        val binding = BarcodeScannerBinding.inflate(inflater, container, false)
        binding.presenter = cameraViewModel
        binding.setLifecycleOwner(viewLifecycleOwner)

        // Copied from the host controller right after inflation, before onResume starts the
        // preview.
        cameraView = binding.root.findViewById<CustomBarcodeView>(R.id.barcode_view)?.apply {
            alignCutoutTop = CameraBinder.INSTANCE.getCameraController(this@ScanCameraFragment).alignCutoutTop
        }
        // The viewfinder reads its framing rect from this preview when it draws the mask.
        binding.root.findViewById<CustomViewfinderView>(R.id.viewfinder_view).setCameraPreview(cameraView)
        // With no resource id, the layout's own status text is kept.
        CameraBinder.INSTANCE.getCameraController(this).statusTextResId?.let {
            binding.statusText.let { statusText ->
                statusText.text = getString(it)
            }
        }
        cameraViewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            applyViewState(viewState.cameraId, viewState.barcodeTypes)
        }
        cameraViewModel.resetEvent.observe(viewLifecycleOwner) {
            // A reset attaches a fresh result callback, the same step taken in onResume.
            attachResultCallback()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the pending callback so no result reaches the view model after the view is gone.
        cameraView?.stopDecoding()
        cameraView = null
        super.onDestroyView()
    }

    override fun onPause() {
        cameraView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        cameraView?.resume()
        // decodeSingle fires at most once, so a new callback is attached on every resume to keep
        // scanning.
        attachResultCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CameraBinder.INSTANCE.bind(this)
    }

    private fun attachResultCallback() {
        // After the first decoded result, decoding stops until attachResultCallback runs again,
        // from onResume or a reset event.
        cameraView?.decodeSingle(object : BarcodeCallback {
            override fun barcodeResult(result: BarcodeResult) {
                CameraBinder.INSTANCE.getViewModel(this@ScanCameraFragment).onBarcodeResult(result)
            }

            // Candidate points are ignored, and no overlay is drawn from them.
            override fun possibleResultPoints(resultPoints: List<ResultPoint>) {}
        })
    }

    private fun applyViewState(id: Int, barcodeTypes: Set<Barcode2.BarcodeType>) {
        val possibleFormats = mutableListOf<BarcodeFormat>()
        barcodeTypes.forEach {
            // Types the converter maps to null are skipped, so an unmappable set leaves the list
            // empty.
            BarcodeConverter.toZxingFormat(it)?.let { format -> possibleFormats.add(format) }
        }

        // A -1 from the view model, meaning no camera found, is passed on unchanged.
        val settings = CameraSettings().apply { setRequestedCameraId(id) }
        cameraView?.let {
            it.setCameraSettings(settings)
            it.setDecoderFactory(DefaultDecoderFactory(possibleFormats, emptyMap<DecodeHintType, Any>(), null, 0))
        }
    }

    /**
     * Supplies per-host behaviour. statusTextResId and alignCutoutTop are read in onCreateView.
     * The event hooks default to doing nothing and alignCutoutTop defaults to false, so only
     * statusTextResId and observeResults must be implemented.
     */
    interface ScanCameraHost {
        val statusTextResId: Int?
        fun onBarcodeTypesEvent(event: MutableLiveData<Set<Barcode2.BarcodeType>>) {}
        fun observeResults(results: LiveData<CameraResult>)
        fun onResultEvent(event: MediatorLiveData<Unit>) {}
        val alignCutoutTop: Boolean get() = false
    }
}
