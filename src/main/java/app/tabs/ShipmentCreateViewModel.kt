/*
 * Drives shipment creation through two flows that share one busy flag, startedFlag. start() reads
 * the cached shipment types and emits on withShipmentTypes or withoutShipmentTypes.
 * retrieveShipment() emits started, looks the shipment up, then emits success followed by
 * shipmentIdentifier, or logs and emits failure. Each event is exposed as read-only LiveData and
 * cast back to SingleLiveEvent inside the class to set it.
 */
package app.tabs

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository
import shipment.identifier.ShipmentIdentifier
import io.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import shipment2.CreateShipmentContext
import shipment3.ShipmentTypeRepository

class ShipmentCreateViewModel(
    private val shipmentRepository: OutgoingShipmentRepository,
    private val shipmentTypeRepository: ShipmentTypeRepository,
) : ViewModel() {

    // Keeps a second request from starting while one is still running
    private var startedFlag = AtomicBoolean(false)

    /**
     * Set only after a successful lookup, and only after success has been emitted.
     */
    val shipmentIdentifier: LiveData<ShipmentIdentifier> = SingleLiveEvent()
    val withShipmentTypes: LiveData<CreateShipmentContext> = SingleLiveEvent()
    val withoutShipmentTypes: LiveData<CreateShipmentContext> = SingleLiveEvent()
    val started: LiveData<Unit> = SingleLiveEvent()
    val success: LiveData<Unit> = SingleLiveEvent()
    val failure: LiveData<Unit> = SingleLiveEvent()

    private fun checkShipmentTypes() {
        viewModelScope.launch {
            val shipmentTypes = shipmentTypeRepository.getCachedShipmentTypes()
            // A non-empty cached list selects withShipmentTypes and an empty one selects
            // withoutShipmentTypes, and each gets a new CreateShipmentContext.
            if (shipmentTypes.isNotEmpty()) {
                // The flag is cleared before the event is set, so an observer reacting to it can
                // call start or retrieveShipment again.
                startedFlag.set(false)
                (withShipmentTypes as SingleLiveEvent<CreateShipmentContext>).value = CreateShipmentContext()
            } else {
                startedFlag.set(false)
                (withoutShipmentTypes as SingleLiveEvent<CreateShipmentContext>).value = CreateShipmentContext()
            }
        }
    }

    fun start() {
        if (!startedFlag.get()) {
            startedFlag.set(true)
            // The flag stays set until the launched coroutine finishes, so calls made in between
            // do nothing.
            checkShipmentTypes()
        }
    }

    fun retrieveShipment(shipmentIdentifier: ShipmentIdentifier) {
        if (!startedFlag.get()) {
            startedFlag.set(true)
            (started as SingleLiveEvent<Unit>).setNullValue()
            viewModelScope.launch {
                try {
                    // The result is discarded, so only whether this call throws decides between
                    // success and failure.
                    shipmentRepository.findShipment(shipmentIdentifier)
                    (success as SingleLiveEvent<Unit>).setNullValue()
                    startedFlag.set(false)
                    (this@ShipmentCreateViewModel.shipmentIdentifier as SingleLiveEvent<ShipmentIdentifier>).value = shipmentIdentifier
                } catch (e: Exception) {
                    // Any Exception ends here, clearing the flag so a retry is accepted.
                    Logger.e(e, "Couldn't retrieve shipment")
                    startedFlag.set(false)
                    (failure as SingleLiveEvent<Unit>).setNullValue()
                }
            }
        }
    }
}
