/*
 * Hosts either a scanner child or a camera child in one placeholder, and relays events between
 * that child, a shared ScanBarcodeViewModel and the parent fragment's Contract. The view model's
 * viewState decides which child is shown. Results from the children go to the view model, and the
 * view model's preferred types and restart events go back into the children's LiveData. The view
 * model's failed-to-resolve, invalid and not-usable events each raise a non-cancelable alert, and
 * its OK button reports back to the view model. Observers are set up in onCreateView, and the
 * parent contract is wired in onViewCreated.
 */
package com.galneto.retail.dravavex.scan.barcode

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import com.galneto.retail.architecture.util.lifecycle.safeAddSource
import com.galneto.retail.hal.barcode.Barcode
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ScanBarcodeFragmentBinding
import com.galneto.retail.dravavex.dialog.TopActivityAlertDialogFactory
import com.galneto.retail.dravavex.scan.BarcodeResolveStrategy
import com.galneto.retail.dravavex.scan.barcode.camera.CameraResult
import com.galneto.retail.dravavex.scan.barcode.camera.ScanCameraFragment
import com.galneto.retail.dravavex.scan.barcode.scanner.BarcodeScannerFragment
import com.galneto.retail.dravavex.widget.helper.Animation

class ScanBarcodeFragment : Fragment(),
    ScanCameraFragment.Contract,
    BarcodeScannerFragment.Contract {

    /**
     * The parent fragment must implement this, because getContract looks it up there. Members with
     * bodies are optional: by default the active-method stream is ignored, the resolve strategy is
     * NONE, and there is no helper text or animation.
     */
    interface Contract {
        fun connectModeChangedEvent(modeChangedEvent: MediatorLiveData<BarcodeScanMode>)

        fun connectBarcodeResultEvent(event: LiveData<BarcodeResult>)

        fun connectCurrentActiveBarcodeScanMethod(activeBarcodeScanMethodChanges: LiveData<BarcodeScanMode?>) = Unit

        fun connectPreferredBarcodeTypesEvents(event: MutableLiveData<Set<Barcode.Type>>)

        fun allowedScanActivities(): Set<String>

        fun getBarcodeResolveStrategy(): BarcodeResolveStrategy = BarcodeResolveStrategy.NONE

        @StringRes
        fun helperInstructionText(): Int? = null
        fun helperAnimation(): Animation? = null
    }

    /**
     * The alert currently shown, kept so that a new alert, a scanner result or onResume can
     * dismiss it first.
     */
    private var dialog: AlertDialog? = null

    private fun forwardCameraResult(result: CameraResult) {
        ScanBarcodeModule.currentViewModel(this).onCameraResultEvent(result)
    }

    /**
     * Both helpers post rather than set, so callers need not be on the main thread; if several
     * values are posted before delivery, the child sees only the last one.
     */
    private fun postPreferredBarcodeTypesToCamera(
        event: MutableLiveData<Set<Barcode.Type>>,
        types: Set<Barcode.Type>
    ) = event.postValue(types)

    private fun postPreferredBarcodeTypesToScanner(
        event: MutableLiveData<Set<Barcode.Type>>,
        types: Set<Barcode.Type>
    ) = event.postValue(types)


    /**
     * commitNow swaps the child synchronously, so the new child is attached before this returns,
     * and any previous child in the placeholder is removed.
     */
    private fun showBarcodeScannerFragment() {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.scan_barcode_fragment_placeholder, BarcodeScannerFragment())
            .commitNow()
    }

    private fun showCameraFragment() {
        childFragmentManager
            .beginTransaction()
            .replace(R.id.scan_barcode_fragment_placeholder, ScanCameraFragment())
            .commitNow()
    }

    /**
     * With a barcode string, the message is message_barcode formatted with the messageId text and
     * the barcode; with null, it is the messageId text alone.
     */
    private fun showBarcodeAlert(titleId: Int, messageId: Int, barcodeString: String?) {
        val message = if (barcodeString != null) {
            getString(R.string.message_barcode, getString(messageId), barcodeString)
        } else {
            getString(messageId)
        }

        // Dismissing the previous alert first keeps at most one alert on screen, with the field
        // pointing at it.
        dialog?.dismiss()
        // Because the alert is not cancelable, the OK button is the only way the user can close
        // it, and only that path reaches onAlertDismissed; calling dismiss() from code does not
        // run the button listener.
        dialog = TopActivityAlertDialogFactory.builder(requireContext())
            .setTitle(titleId)
            .setMessage(message)
            .setPositiveButton(R.string.general_ok, ::onAlertDismissed)
            .setCancelable(false)
            .show()
    }

    private fun onAlertDismissed(dialog: DialogInterface, which: Int) {
        ScanBarcodeModule.currentViewModel(this).onDialogDismissed()
    }

    private fun handleViewState(state: ViewState) {
        // States other than Camera and BarcodeScanner leave the current child in place.
        if (state is ViewState.Camera) {
            showCameraFragment()
        } else if (state is ViewState.BarcodeScanner) {
            showBarcodeScannerFragment()
        }
    }

    // BarcodeScannerFragment.Contract
    override fun connectBarcodeScannerResultEvent(event: LiveData<Barcode>) {
        // observeForever keeps delivering regardless of the view lifecycle; each barcode first
        // closes any open alert and is then passed to the view model.
        event.observeForever { barcode ->
            dialog?.dismiss()
            ScanBarcodeModule.currentViewModel(this)
                .onBarcodeScannerResultEvent(barcode)
        }
    }

    // ScanCameraFragment.Contract
    override fun connectCameraResultEvent(event: LiveData<CameraResult>) {
        event.observe(viewLifecycleOwner) { cameraResult ->
            forwardCameraResult(cameraResult)
        }
    }

    override fun connectPreferredBarcodeTypesCameraEvents(event: MutableLiveData<Set<Barcode.Type>>) =
        ScanBarcodeModule.currentViewModel(this)
            .preferredBarcodeTypesEvent
            .observe(viewLifecycleOwner) { types ->
                postPreferredBarcodeTypesToCamera(event, types)
            }

    // BarcodeScannerFragment.Contract
    override fun connectPreferredBarcodeTypesScannerEvents(event: MutableLiveData<Set<Barcode.Type>>) =
        ScanBarcodeModule.currentViewModel(this)
            .preferredBarcodeTypesEvent
            .observe(viewLifecycleOwner) { types ->
                postPreferredBarcodeTypesToScanner(event, types)
            }

    /**
     * Each emission of the view model's dialogDismissedEvent is relayed into the child's restart
     * event as a posted Unit.
     */
    override fun connectRestartScanning(event: MediatorLiveData<Unit>) {
        event.safeAddSource(ScanBarcodeModule.currentViewModel(this).dialogDismissedEvent) {
            event.postValue(Unit)
        }
    }

    // End

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ScanBarcodeFragmentBinding.inflate(inflater, container, false)
        // The first call creates the view model through ScanBarcodeModule's factory, which needs
        // the parent Contract to be reachable already.
        binding.viewModel = ScanBarcodeModule.currentViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner

        // These observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again on the next onCreateView.
        observeViewState()
        observeFailedToResolveDialog()
        observeInvalidBarcodeDialog()
        observeNotUsableBarcodeDialog()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Closes a leftover alert on return; this path does not call onDialogDismissed.
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the view model already exists when its LiveData are handed
        // to the parent contract.
        ScanBarcodeModule.connectToContract(this)
    }

    private fun observeFailedToResolveDialog() {
        ScanBarcodeModule.currentViewModel(this).showBarcodeFailedToResolveDialogEvent.observe(viewLifecycleOwner) { barcode ->
            showBarcodeAlert(
                R.string.gtin_alert_failed_to_resolve_title,
                R.string.gtin_alert_failed_to_resolve_text,
                barcode
            )
        }
    }

    private fun observeInvalidBarcodeDialog() {
        ScanBarcodeModule.currentViewModel(this).showBarcodeInvalidDialogEvent.observe(viewLifecycleOwner) { barcode ->
            showBarcodeAlert(
                R.string.gtin_alert_translate_failed_title,
                R.string.gtin_alert_translate_failed_text,
                barcode
            )
        }
    }

    private fun observeNotUsableBarcodeDialog() {
        ScanBarcodeModule.currentViewModel(this).showBarcodeNotUsableDialogEvent.observe(viewLifecycleOwner) { barcode ->
            showBarcodeAlert(
                R.string.gtin_alert_barcode_not_usable_title,
                R.string.gtin_alert_barcode_not_usable_text,
                barcode
            )
        }
    }

    private fun observeViewState() {
        ScanBarcodeModule.currentViewModel(this)
            .viewState
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { viewState ->
                handleViewState(viewState)
            }
    }

    /**
     * These overrides pass the children's questions straight through to the parent contract;
     * getInstructionText returns the same value as helperInstructionText.
     */
    override fun allowedScanActivities(): Set<String> {
        return ScanBarcodeModule.getContract(this).allowedScanActivities()
    }

    override fun getInstructionText(): Int? {
        return ScanBarcodeModule.getContract(this).helperInstructionText()
    }

    override fun helperAnimation(): Animation? {
        return ScanBarcodeModule.getContract(this).helperAnimation()
    }

    override fun helperInstructionText(): Int? {
        return ScanBarcodeModule.getContract(this).helperInstructionText()
    }
}
