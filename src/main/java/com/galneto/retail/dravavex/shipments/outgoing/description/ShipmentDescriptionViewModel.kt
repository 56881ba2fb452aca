/*
 * Backs a screen for viewing and editing an outgoing shipment's description. On creation it loads
 * the shipment, seeds the text, and looks up whether the shipment's type requires a description,
 * which decides whether the confirm button is enabled. Text edits go through the watcher into
 * currentDescription and are republished to observers. Confirm saves before it signals, and back
 * saves only in edit mode; edit mode then navigates back, while other modes fire
 * confirmTappedEvent on confirm.
 */
package com.galneto.retail.dravavex.shipments.outgoing.description

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import kotlinx.coroutines.launch

class ShipmentDescriptionViewModel(
    private val shipmentRepository: ShipmentRepository,
    private val shipmentTypeRepository: ShipmentTypeRepository,
    private val shipmentIdentifier: ShipmentIdentifier,
    private val isEditMode: Boolean
) :
    ViewModel() {
    val confirmTappedEvent: LiveData<Unit> = SingleLiveEvent()
    val navigateBackEvent: LiveData<Unit> = SingleLiveEvent()
    val description: LiveData<String> = MutableLiveData()
    val descriptionTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // A null Editable counts as an empty string, so the blank checks downstream still
            // apply.
            currentDescription = s?.toString() ?: ""
            onDescriptionChanged()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
    val requiresDescription: LiveData<Boolean> = MutableLiveData(false)
    val confirmButtonEnabled: LiveData<Boolean> = MutableLiveData(true)

    private var currentDescription: String = ""

    init {
        loadShipment()
    }

    /**
     * When the save is skipped, nothing is written, but both callers still fire their event
     * afterwards.
     */
    private suspend fun saveDescription() {
        // Don't allow the description to be blank if the shipment type requires it
        if (requiresDescription.value!! && currentDescription.isBlank()) {
            return
        }
        // Otherwise a blank description is cleared, any other one is set normally
        if (currentDescription.isBlank()) {
            shipmentRepository.updateShipmentDescription(null, shipmentIdentifier)
        } else {
            shipmentRepository.updateShipmentDescription(currentDescription, shipmentIdentifier)
        }
    }

    /**
     * Outside edit mode, back leaves without saving the typed text.
     */
    fun onBackPressed() {
        if (isEditMode) {
            viewModelScope.launch {
                saveDescription()
                (navigateBackEvent as SingleLiveEvent<Unit>).call()
            }
        } else {
            (navigateBackEvent as SingleLiveEvent<Unit>).call()
        }
    }

    fun onDescriptionChanged() {
        (description as MutableLiveData).postValue(currentDescription)
        (confirmButtonEnabled as MutableLiveData).postValue(!requiresDescription.value!! || currentDescription.isNotBlank())
    }

    private fun loadShipment() {
        viewModelScope.launch {
            val shipmentModel = shipmentRepository.getOutgoingShipment(shipmentIdentifier)
            // A stored null becomes "" here, while the description LiveData receives the raw null.
            currentDescription = shipmentModel.description ?: ""
            (description as MutableLiveData).setValue(shipmentModel.description)
            val shipmentType = shipmentModel.shipmentType
            if (shipmentType != null) {
                val type = shipmentTypeRepository.getShipmentTypeByName(shipmentType)
                (requiresDescription as MutableLiveData).setValue(type.requiresDescription)
                (confirmButtonEnabled as MutableLiveData).postValue(!requiresDescription.value!! || !description.value.isNullOrBlank())
            } // without a shipment type the confirm button stays enabled, as it is initially
        }
    }

    fun onConfirmTapped() {
        // The save finishes inside the coroutine before either event fires, so observers react
        // only after the repository update.
        viewModelScope.launch {
            saveDescription()
            if (isEditMode) {
                (navigateBackEvent as SingleLiveEvent<Unit>).call()
            } else {
                (confirmTappedEvent as SingleLiveEvent<Unit>).call()
            }
        }
    }
}
