/*
 * Loads one outgoing shipment, with its sgtins, for the given identifier as soon as the ViewModel
 * is created, and publishes it through a read-only LiveData.
 */
package shipments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shipment4.ShipmentModel
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository
import kotlinx.coroutines.launch
import shipment.identifier.ShipmentIdentifier

class ShipmentViewModel(
    private val shipmentRepository: OutgoingShipmentRepository,
    private val shipmentIdentifier: ShipmentIdentifier
) : ViewModel() {

    val shipments: LiveData<ShipmentModel> = MutableLiveData<ShipmentModel>()

    init {
        loadShipment()
    }

    private fun loadShipment() {
        // Runs in viewModelScope, so the load is cancelled with the ViewModel, and shipments has
        // no value until it returns.
        viewModelScope.launch {
            (shipments as MutableLiveData<ShipmentModel>).value = shipmentRepository.loadShipmentWithSgtins(shipmentIdentifier)
        }
    }
}
