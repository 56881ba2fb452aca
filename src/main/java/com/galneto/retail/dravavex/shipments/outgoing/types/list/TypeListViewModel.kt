package com.galneto.retail.dravavex.shipments.outgoing.types.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import com.galneto.retail.domain.shipments.type.model.ShipmentTypeModel
import kotlinx.coroutines.launch

/**
 * The shipment types stored by the last sync, to pick the type of a new outgoing shipment: a tapped
 * type goes on in the create context with that type set; back closes the flow.
 */
class TypeListViewModel(
    private val shipmentTypeRepository: ShipmentTypeRepository,
    private val createShipmentContext: CreateShipmentContext,
) : BaseViewModel() {

    val viewState: LiveData<TypeListViewState> = MutableLiveData(TypeListViewState.Loading)
    val typeSelectedEvent: LiveData<CreateShipmentContext> = SingleLiveEvent()
    val closeEvent: LiveData<Unit> = SingleLiveEvent()

    fun init() {
        viewModelScope.launch {
            (viewState as MutableLiveData).value = try {
                val types = shipmentTypeRepository.getStoredShipmentTypes()
                if (types.isEmpty()) TypeListViewState.NoResults else TypeListViewState.Success(types)
            } catch (e: ShipmentException) {
                TypeListViewState.Error
            }
        }
    }

    fun onTypeTapped(type: ShipmentTypeModel) {
        (typeSelectedEvent as SingleLiveEvent<CreateShipmentContext>).value = createShipmentContext.copy(type = type.name)
    }

    fun onBackPressed() = (closeEvent as SingleLiveEvent<Unit>).setNullValue()

    /**
     * Loads the types again, so the next view shows what the store has then.
     */
    override fun release() = init()
}
