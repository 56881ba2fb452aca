package com.galneto.retail.dravavex.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import actions.WorkflowAction as HelperAnimation
import app.barcode2.ScanMode as AppScanMode
import app.barcode2.BarcodeResult
import barcode.ScanFragment2 as BarcodeScanFragment
import com.galneto.retail.dravavex.scan.header.ScanHeaderFragment
import com.galneto.retail.dravavex.scan.rfid.ScanRfidFragment
import app.databinding.ScanFrameBinding
import livedata.observeSourceOnMain as observeSource
import com.galneto.retail.dravavex.scan.ScanFragmentSupport.INSTANCE as ScanFragmentSupport
import com.galneto.retail.dravavex.scan.ViewState as ScanMode
import noscanner.NoScannerFragment
import resources.R
import com.galneto.retail.domain.identify.session.IdentifyResult as RfidResult
import scanning.CodeType
import scanning.ScannerType

// Fragment dat de scanner schermen host en hun gebeurtenissen doorgeeft aan het view model.
public class ScanFragment :
    Fragment(),
    BarcodeScanFragment.BarcodeScanListener,
    ScanRfidFragment.RfidScanHost,
    ScanHeaderFragment.HeaderActions {
    // Creëert de hoofd view van het fragment.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ScanFrameBinding.inflate(inflater, container, false)
        // Every handler below gets the view model from ScanFragmentSupport.createViewModel instead
        // of keeping a reference to it.
        binding.setViewModel(ScanFragmentSupport.createViewModel(this))
        binding.lifecycleOwner = viewLifecycleOwner

        observeScanState()

        return binding.root
    }

    // Observeert wijzigingen in de view state en toont het bijbehorende scanner scherm.
    private fun observeScanState() {
        // distinctUntilChanged stops an equal state from swapping the scanner child fragment
        // again.
        ScanFragmentSupport.createViewModel(this).getViewState().distinctUntilChanged().observe(viewLifecycleOwner) {
            // Any state other than NoScanner and Rfid, such as Camera or BarcodeScanner, shows the
            // barcode scanner.
            when (it) {
                is ScanMode.Loading -> openNoScannerScreen()
                is ScanMode.Rfid -> openRfidScanner()
                else -> openBarcodeScanner()
            }
        }
    }

    // Start de scan resultaat verwerking zodra de view is aangemaakt.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScanFragmentSupport.handleScanResult(this)
    }

    // Geeft wijzigingen van de actieve barcode scan methode door aan het view model.
    override fun observeScanEvent(activeBarcodeScanMethodChanges: LiveData<AppScanMode>) {
        activeBarcodeScanMethodChanges.observe(viewLifecycleOwner) { mode ->
            ScanFragmentSupport.createViewModel(this).setScanMode(mode!!)
        }
    }

    // Geeft barcode resultaten door aan het view model.
    override fun observeResult(event: LiveData<BarcodeResult>) {
        // observeForever keeps passing results after the view is destroyed, unlike the
        // viewLifecycleOwner observers in this class.
        event
            .observeForever {
                // The !! throws on a null emission.
                ScanFragmentSupport.createViewModel(this).onBarcodeResult(it!!)
            }
    }

    // Geeft RFID resultaten door aan het view model.
    override fun observeRfidState(event: LiveData<*>) {
        event.observeForever { ScanFragmentSupport.createViewModel(this).onRfidResult(it as RfidResult) }
    }

    // Zet de actieve scan methode op basis van de view state.
    override fun observeHeaderState(activeScanMethodChanges: MediatorLiveData<ScannerType>) {
        // Only Camera, BarcodeScanner and Rfid map to a ScannerType; other states leave the header
        // value unchanged. postValue may be called from any thread, and only the last of several
        // quick posts reaches observers.
        activeScanMethodChanges.observeSource(ScanFragmentSupport.createViewModel(this).getViewState().distinctUntilChanged()) { newState ->
            when (newState) {
                is ScanMode.Camera -> activeScanMethodChanges.postValue(ScannerType.CAMERA)
                is ScanMode.BarcodeScanner -> activeScanMethodChanges.postValue(ScannerType.BARCODE_SCANNER)
                is ScanMode.Rfid -> activeScanMethodChanges.postValue(ScannerType.RFID)
                else -> Unit
            }
        }
    }

    // Geeft de barcode typen uit het view model door aan de gegeven LiveData.
    override fun onSelectionUpdated(event: MutableLiveData<Set<*>>) {
        ScanFragmentSupport.createViewModel(this)
            .barcodeTypes
            .observe(viewLifecycleOwner) {
                // The set is forwarded with postValue, so subscribers receive it on the main
                // thread after this callback returns.
                event.postValue(it)
            }
    }

    // Zet de barcode scan modus op basis van de view state.
    override fun onCloseRequested(modeChangedEvent: MediatorLiveData<AppScanMode>) {
        // Only Camera and BarcodeScanner map to an AppScanMode; Rfid and NoScanner leave the mode
        // unchanged.
        modeChangedEvent
            .observeSource(ScanFragmentSupport.createViewModel(this).getViewState().distinctUntilChanged()) { newState ->
                when (newState) {
                    is ScanMode.Camera -> modeChangedEvent.postValue(AppScanMode.CAMERA)
                    is ScanMode.BarcodeScanner -> modeChangedEvent.postValue(AppScanMode.BARCODE_SCANNER)
                    else -> Unit
                }
            }
    }

    // Opent de barcode scanner modus.
    private fun openBarcodeScanner() {
        childFragmentManager.beginTransaction().replace(R.id.scan_method_container, BarcodeScanFragment()).commit()
    }

    // Opent het scherm voor de modus zonder scanner.
    private fun openNoScannerScreen() {
        childFragmentManager.beginTransaction().replace(R.id.scan_method_container, NoScannerFragment()).commit()
    }

    // Opent de RFID scanner modus.
    private fun openRfidScanner() {
        childFragmentManager.beginTransaction().replace(R.id.scan_method_container, ScanRfidFragment()).commit()
    }

    // Zet het view model in de camera staat bij elke gebeurtenis.
    override fun hideHeader(event: LiveData<*>) {
        // Bound to viewLifecycleOwner, so events that arrive while the view is not started are
        // held back and are never delivered after it is destroyed.
        event
            .observe(viewLifecycleOwner) {
                ScanFragmentSupport.createViewModel(this).showCameraState()
            }
    }

    // Zet het view model in de gereed staat bij elke gebeurtenis.
    override fun showHeader(event: LiveData<*>) {
        event
            .observe(viewLifecycleOwner) {
                ScanFragmentSupport.createViewModel(this).showReadyState()
            }
    }

    // Wist de view state bij elke gebeurtenis.
    override fun updateHeader(event: LiveData<*>) {
        event
            .observe(viewLifecycleOwner) {
                ScanFragmentSupport.createViewModel(this).clearViewState()
            }
    }

    // De barcode formaten voor de scanner.
    override val formats: Set<*> get() = ScanFragmentSupport.getBackgroundScanActivities2(this)

    // De barcode resolutie strategie uit de configuratie.
    override val manualEntry: CodeType get() = ScanFragmentSupport.getConfig(this).barcodeResolveStrategy

    // De hulp instructie tekst uit de configuratie.
    override val codeLimit: Int? get() = ScanFragmentSupport.getConfig(this).helperInstructionText

    // Geen RFID resultaten worden buiten de automatische afhandeling om doorgegeven.
    override val features: Set<Any> get() = emptySet()

    // De hulp animatie uit de configuratie.
    override val scanSettings: HelperAnimation? get() = ScanFragmentSupport.getConfig(this).helperAnimation

    // Host interface die het definitieve resultaat van een scan observeert.
    public interface ScanEventListener {
        /**
         * ScanActivity implements this and either delivers each result to a destination or returns
         * it with setResult.
         */
        public fun observeResult(event: LiveData<ScanResult2>)
    }
}
