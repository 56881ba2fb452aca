package barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.lifecycle.BaseViewModel
import app.tdt.TdtModule
import identify.IdentifyInput

/**
 * Turns the identified item into the code its QR image shows: the digital link of its EPC URI.
 */
class BarcodeViewModel(private val tdtModule: TdtModule) : BaseViewModel() {
    val barcodeModel = MediatorLiveData<IdentifyInput>()

    val code: LiveData<String> = MediatorLiveData()

    override fun release() {
        // An input without an EPC URI leaves the last code in place.
        (code as MediatorLiveData<String>).addSource(barcodeModel) { input ->
            input.epcUri?.let { code.value = digitalLinkFor(it) }
        }
    }

    internal fun digitalLinkFor(epcUri: String): String =
        "https://dlnkd.tn.gg/gtin/${tdtModule.epcUriToGtin(epcUri)}/ser/${tdtModule.epcUriToSerial(epcUri)}"
}
