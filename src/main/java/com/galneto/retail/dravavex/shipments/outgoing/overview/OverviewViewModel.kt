/*
 * Turns taps on the outgoing shipments overview into one-shot navigation and dialog events. A
 * shared processing flag ignores further create or item taps while earlier work runs in
 * viewModelScope. Each path clears the flag before posting its event, so the user can tap again
 * once the screen reacts. Events are exposed as read-only LiveData and cast back to
 * SingleLiveEvent to fire them.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class OverviewViewModel(
    private val shipmentRepository: ShipmentRepository,
    private val shipmentTypeRepository: ShipmentTypeRepository
) : ViewModel() {

    /**
     * Set when a tap is accepted and reset just before that tap's outcome event is posted or
     * called.
     */
    private val processing = AtomicBoolean(false)

    val onShipmentTappedEvent: LiveData<ShipmentIdentifier> = SingleLiveEvent()
    val navigateToSelectTypeEvent: LiveData<CreateShipmentContext> = SingleLiveEvent()
    val navigateToRequirementsCheckEvent: LiveData<CreateShipmentContext> = SingleLiveEvent()
    val showProcessingDialog: LiveData<Unit> = SingleLiveEvent()
    val hideProcessingDialog: LiveData<Unit> = SingleLiveEvent()
    val showRetrieveShipmentFailedDialog: LiveData<Unit> = SingleLiveEvent()

    /**
     * Unlike onItemTapped, no processing dialog is shown while the shipment types are read.
     */
    fun onCreateShipmentTapped() {
        if (!processing.get()) {
            processing.set(true)
            navigateByShipmentTypes()
        }
    }

    fun onItemTapped(shipmentIdentifier: ShipmentIdentifier) {
        if (!processing.get()) {
            processing.set(true)
            (showProcessingDialog as SingleLiveEvent<Unit>).call()
            viewModelScope.launch {
                try {
                    // The loaded shipment is discarded; the call only proves it can be retrieved,
                    // and the identifier itself is what gets emitted.
                    shipmentRepository.getShipment(shipmentIdentifier)
                    (hideProcessingDialog as SingleLiveEvent<Unit>).call()
                    // Reset before posting so a tap that reacts to the event is not blocked.
                    processing.set(false)
                    (onShipmentTappedEvent as SingleLiveEvent<ShipmentIdentifier>).postValue(shipmentIdentifier)
                } catch (e: Exception) {
                    // Any Exception from the load ends here; the flag is reset so a retry tap
                    // after the failure dialog is accepted.
                    Timber.e(e, "Couldn't retrieve shipment")
                    processing.set(false)
                    (showRetrieveShipmentFailedDialog as SingleLiveEvent<Unit>).call()
                }
            }
        }
    }

    private fun navigateByShipmentTypes() {
        viewModelScope.launch {
            // An empty stored list goes to the requirements check, while one or more types go to
            // type selection. Both receive a new, default CreateShipmentContext.
            if (shipmentTypeRepository.getStoredShipmentTypes().isEmpty()) {
                //NO TYPES AVAILABLE GO TO NO TYPE REQUIREMENTS
                processing.set(false)
                (navigateToRequirementsCheckEvent as SingleLiveEvent<CreateShipmentContext>)
                    .postValue(CreateShipmentContext())
            } else {
                //TYPES AVAILABLE GO TO SELECTION
                processing.set(false)
                (navigateToSelectTypeEvent as SingleLiveEvent<CreateShipmentContext>)
                    .postValue(CreateShipmentContext())
            }
        }
    }

}
