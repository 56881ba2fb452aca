package manual

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.scan2.ScanSessionManager
import app.tellevia.BarcodeScannerViewModel
import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider
import scanner.barcode.Barcode2
import scanning.CodeType

/**
 * The hardware-scanner child of the barcode scan screen (no view of its own): while it is resumed,
 * the device's barcode scanners are open and each code they read, of a type the host accepts (any
 * type, when it names none), goes to the host.
 */
class ManualEntryFragment : Fragment() {

    /** The parent fragment that hosts this child. */
    interface ScanHost {
        fun codeTypes(): Set<*>
        val codeType: CodeType
        fun captureCode(event: LiveData<Barcode2>)
        fun observeFiltered(codes: MutableLiveData<Set<*>>)
        fun getCameraId(): Int?
    }

    private val viewModel: BarcodeScannerViewModel
        get() = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val hal = LegacyHalProvider.factory.getInstance(requireContext().applicationContext).component
                return BarcodeScannerViewModel(ScanSessionManager(hal.devicesFlow, hal.readersFlow)) as T
            }
        })[BarcodeScannerViewModel::class.java]

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val host = parentFragment as ScanHost
        // The barcode types the host accepts; until it gives them, no code is passed on.
        val accepted = MutableLiveData<Set<*>>()
        host.observeFiltered(accepted)
        val codes = MediatorLiveData<Barcode2>()
        codes.addSource(viewModel.barcodeEvents) { code ->
            if (accepted.value?.let { it.isEmpty() || code.type in it } == true) codes.value = code
        }
        host.captureCode(codes)
    }

    override fun onResume() {
        super.onResume()
        viewModel.observeScanner()
    }

    override fun onPause() {
        viewModel.stopScanning()
        super.onPause()
    }
}
