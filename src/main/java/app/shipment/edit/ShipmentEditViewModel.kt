/*
 * Edits a shipment's description and decides whether it may be saved. init launches loadShipment,
 * which shows the stored description and sets loading from the shipment type's requiresDescription
 * flag. The text watcher copies each edit into enteredCode, and refreshState recomputes
 * shipmentName and saveEnabled. submit and finish write the description through saveIdentifier and
 * then fire submitEvent or dismissEvent, depending on newShipment.
 */
package app.shipment.edit

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository
import kotlinx.coroutines.launch
import shipment.identifier.ShipmentIdentifier
import shipment3.ShipmentTypeRepository

class ShipmentEditViewModel(
    private val shipmentRepository: OutgoingShipmentRepository,
    private val shipmentTypeRepository: ShipmentTypeRepository,
    private val shipmentIdentifier: ShipmentIdentifier,
    private val newShipment: Boolean
): ViewModel() {
    val dismissEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val submitEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val shipmentName: LiveData<String> = MutableLiveData<String>()
    /**
     * Runs after each text change, so enteredCode and saveEnabled follow the field as the user
     * types.
     */
    val textWatcher: TextWatcher = object: TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            enteredCode = s?.toString() ?: ""
            refreshState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    /**
     * Starts as false, so the !! reads of loading work before loadShipment finishes.
     */
    val loading: LiveData<Boolean> = MutableLiveData<Boolean>(false)
    val saveEnabled: LiveData<Boolean> = MutableLiveData<Boolean>(true)

    private var enteredCode = ""

    init {
        loadShipment()
    }

    private fun loadShipment() {
        viewModelScope.launch {
            val shipment = shipmentRepository.loadShipmentWithSgtins(shipmentIdentifier)
            (shipmentName as MutableLiveData<String>).value = shipment.description
            // With no shipment type, or none found, the coroutine ends here, leaving loading false
            // and saveEnabled true.
            val type = shipment.shipmentType?.let { shipmentTypeRepository.getShipmentType(it) } ?: return@launch
            (loading as MutableLiveData<Boolean>).value = type.requiresDescription
            (saveEnabled as MutableLiveData<Boolean>).postValue(!(loading.value!! && shipmentName.value.isNullOrBlank()))
        }
    }

    /**
     * A new shipment is saved before submitEvent fires; an existing one fires it at once without
     * saving.
     */
    fun submit() {
        if (newShipment) {
            viewModelScope.launch {
                saveIdentifier()
                (submitEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        } else {
            (submitEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    /**
     * Calls saveIdentifier first, then fires submitEvent for a new shipment or dismissEvent
     * otherwise.
     */
    fun finish() {
        viewModelScope.launch {
            saveIdentifier()
            if (newShipment) {
                (submitEvent as SingleLiveEvent<Unit>).setNullValue()
            } else {
                (dismissEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    /**
     * Uses postValue; saving is allowed when loading is false or some text has been entered.
     */
    fun refreshState() {
        (shipmentName as MutableLiveData<String>).postValue(enteredCode)
        (saveEnabled as MutableLiveData<Boolean>).postValue(!loading.value!! || enteredCode.isNotBlank())
    }

    /**
     * Example: with loading true and only spaces typed, nothing is written; with loading false,
     * the same input sets the description to null.
     */
    private suspend fun saveIdentifier() {
        // Dont save if loading && no text entered.
        if (loading.value!! && enteredCode.isBlank()) {
            return
        }
        // Null description if no text was entered, the entered code otherwise.
        if (enteredCode.isBlank()) {
            shipmentRepository.updateDescription(null, shipmentIdentifier)
        } else {
            shipmentRepository.updateDescription(enteredCode, shipmentIdentifier)
        }
    }


}
