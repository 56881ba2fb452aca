/*
 * Loads one outgoing shipment for the view-items screen: init starts the load, so each new view
 * model makes a single repository fetch whose result is posted into shipment from viewModelScope,
 * which cancels the coroutine when the view model is cleared.
 */
package com.galneto.retail.dravavex.shipments.outgoing.viewitems

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import kotlinx.coroutines.launch

class ViewItemsViewModel(
    private val shipmentRepository: ShipmentRepository,
    private val shipmentIdentifier: ShipmentIdentifier,
) : ViewModel() {

    val shipment: LiveData<ShipmentModel> = MutableLiveData()

    init {
        loadShipment()
    }

    private fun loadShipment() {
        viewModelScope.launch {
            (shipment as MutableLiveData).postValue(shipmentRepository.getOutgoingShipment(shipmentIdentifier))
        }
    }
}
