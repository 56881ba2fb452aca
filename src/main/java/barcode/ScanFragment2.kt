/*
 * Shows a scan screen whose child container switches between a camera fragment and a manual-entry
 * fragment as the view model's state changes. The view model, reached through BarcodeResultBinder,
 * is the hub: child fragments pass codes and camera results into it through the host interfaces.
 * Its error, warning and navigation events come back as one blocking alert. Formats, manual code
 * type and limit are read from the host that BarcodeResultBinder returns.
 */
package barcode

import actions.WorkflowAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import app.barcode3.CameraResult
import app.barcode2.BarcodeResult
import app.barcode2.BarcodeResultBinder.INSTANCE as BarcodeResultBinder
import app.barcode2.ScanMode
import app.barcode2.ScanState
import com.galneto.retail.dravavex.scan.barcode.camera.ScanCameraFragment
import app.databinding.ScanBinding
import app.lifecycle.MediatorSources
import manual.ManualEntryFragment
import app.resources.ResourceIds
import app.resources.ResourceIds2
import scanner.barcode.Barcode2
import scanning.CodeType
import com.galneto.retail.dravavex.dialog.TopActivityAlertDialogFactory

class ScanFragment2 : Fragment(), ScanCameraFragment.ScanCameraHost, ManualEntryFragment.ScanHost {

    /**
     * Contract for the host that configures a scan; this class reads formats, codeLimit and
     * manualEntry from it.
     */
    interface BarcodeScanListener {
        fun onSelectionUpdated(codes: MutableLiveData<Set<*>>)
        val formats: Set<*>
        val codeLimit: Int?
        fun observeScanEvent(event: LiveData<ScanMode>)
        fun observeResult(event: LiveData<BarcodeResult>)
        fun onCloseRequested(event: MediatorLiveData<ScanMode>)
        val scanSettings: WorkflowAction?
        val manualEntry: CodeType
    }

    /**
     * The alert currently shown. showAlert dismisses it before replacing it, so this fragment
     * shows at most one alert at a time.
     */
    private var dialog: AlertDialog? = null

    override fun codeTypes(): Set<*> = BarcodeResultBinder.getHost(this).formats

    override val codeType: CodeType
        get() = BarcodeResultBinder.getHost(this).manualEntry

    /**
     * Observes with no lifecycle owner. Each code closes any open alert before the view model
     * handles the code.
     */
    override fun captureCode(event: LiveData<Barcode2>) {
        event.observeForever { code ->
            dialog?.dismiss()
            BarcodeResultBinder.getViewModel(this).onBarcodeScanned(code)
        }
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    private fun observeError() {
        val viewModel = BarcodeResultBinder.getViewModel(this)
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            showAlert(
                ResourceIds2.msgScanError,
                ResourceIds2.errorScanFailed,
                it
            )
        }
    }

    private fun observeWarning() {
        val viewModel = BarcodeResultBinder.getViewModel(this)
        viewModel.warningEvent.observe(viewLifecycleOwner) {
            showAlert(
                ResourceIds2.msgScanWarning,
                ResourceIds2.warningInvalidRate,
                it
            )
        }
    }

    private fun observeNotice() {
        val viewModel = BarcodeResultBinder.getViewModel(this)
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            showAlert(
                ResourceIds2.msgScanNotice,
                ResourceIds2.noticeNavigate,
                it
            )
        }
    }

    /**
     * Replaces any shown alert with one that can't be cancelled, so only the positive button
     * closes it, and that button calls onDismissed. For code "E12", the message is msgScanDetail
     * filled with the base text and "E12". A null code leaves the base text alone.
     */
    private fun showAlert(title: Int, message: Int, code: String?) {
        val baseMessage = getString(message)
        val finalMessage =
            if (code == null) baseMessage
            else getString(ResourceIds2.msgScanDetail, baseMessage, code)

        dialog?.dismiss()
        dialog = TopActivityAlertDialogFactory.builder(requireContext())
            .setTitle(title)
            .setMessage(finalMessage)
            .setPositiveButton(ResourceIds2.apply) { _, _ -> BarcodeResultBinder.getViewModel(this).onDismissed() }
            .setCancelable(false)
            .show()
    }

    private fun observeState() {
        val viewModel = BarcodeResultBinder.getViewModel(this)
        // distinctUntilChanged stops an equal state from repeating the replace and recreating the
        // child fragment. States other than Active and Idle leave the current child in place.
        val state = viewModel.viewState.distinctUntilChanged()
        state.observe(viewLifecycleOwner) {
            if (it is ScanState.Active) {
                showCamera()
            } else if (it is ScanState.Idle) {
                showManualEntry()
            }
        }
    }

    private fun showManualEntry() {
        childFragmentManager.beginTransaction()
            .replace(
                ResourceIds.mainGraphScanRemainLayout,
                ManualEntryFragment()
            )
            .commit()
    }

    private fun showCamera() {
        childFragmentManager.beginTransaction()
            .replace(
                ResourceIds.mainGraphScanRemainLayout,
                ScanCameraFragment()
            )
            .commit()

    }

    /**
     * Gives the child's event and the view model's resetEvent to MediatorSources, with an action
     * that sets event to Unit on each reset.
     */
    override fun onResultEvent(event: MediatorLiveData<Unit>) {
        val viewModel = BarcodeResultBinder.getViewModel(this)
        MediatorSources.observeSourceOnMain(
            target = event,
            source = viewModel.resetEvent,
            action = { event.value = Unit }
        )

    }

    /**
     * Binds the layout to the view model and starts the state and alert observers before returning
     * the root. They use viewLifecycleOwner, so they stop when the view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ScanBinding.inflate(inflater, container, false)
        binding.root.let {
            binding.viewModel = BarcodeResultBinder.getViewModel(this)
            binding.lifecycleOwner = viewLifecycleOwner
            observeState()
            observeError()
            observeWarning()
            observeNotice()
            return it
        }
    }

    override fun observeResults(results: LiveData<CameraResult>) {
        results.observe(viewLifecycleOwner) {
            BarcodeResultBinder.getViewModel(this).onCameraResult(it)
        }
    }

    /**
     * This method and onBarcodeTypesEvent both copy the view model's cameraState into the child's
     * LiveData. The second casts each set unchecked to barcode types.
     */
    override fun observeFiltered(codes: MutableLiveData<Set<*>>) {
        BarcodeResultBinder.getViewModel(this).cameraState.observe(viewLifecycleOwner) { codes.value = it }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBarcodeTypesEvent(event: MutableLiveData<Set<Barcode2.BarcodeType>>) {
        BarcodeResultBinder.getViewModel(this).cameraState.observe(viewLifecycleOwner) { event.value = it as Set<Barcode2.BarcodeType> }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after onCreateView has registered the state and alert observers.
        BarcodeResultBinder.bindResult(this)
    }

    /**
     * The status text id and the camera id both come from the host's codeLimit, so both are null
     * when it is null.
     */
    override val statusTextResId: Int?
        get() = BarcodeResultBinder.getHost(this).codeLimit

    override fun getCameraId(): Int? {
        return BarcodeResultBinder.getHost(this).codeLimit
    }
}
