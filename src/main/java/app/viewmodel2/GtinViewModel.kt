/*
 * Holds one GTIN string as read-only LiveData that only setGtinInput writes, and requireGtinInput
 * throws IllegalStateException until a value is set.
 */
package app.viewmodel2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class GtinViewModel: ViewModel() {

    val gtinInput: LiveData<String> = MutableLiveData<String>()

    fun requireGtinInput(): String {
        return gtinInput.value ?: throw IllegalStateException("Input not set yet!")
    }

    fun setGtinInput(gtin: String) {
        (gtinInput as MutableLiveData<String>).value = gtin
    }
}
