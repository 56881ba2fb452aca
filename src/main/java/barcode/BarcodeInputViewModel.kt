package barcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent

/**
 * State of the barcode input widget: the barcode as typed so far, and an event each time the
 * input is closed with the keyboard's done action.
 */
class BarcodeInputViewModel : ViewModel() {

    val barcode: LiveData<String> = MutableLiveData()

    val events: LiveData<Unit> = SingleLiveEvent()

    fun onBarcodeChanged(text: String) {
        (barcode as MutableLiveData<String>).value = text
    }

    fun onInputClosed() {
        (events as SingleLiveEvent<Unit>).value = Unit
    }
}
