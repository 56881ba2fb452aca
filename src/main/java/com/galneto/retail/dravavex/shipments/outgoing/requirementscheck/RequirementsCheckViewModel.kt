/*
 * Checks, before an outgoing shipment is created, that the stored data it needs exists. start
 * launches a coroutine that first loads the stored destinations for the context's shipment type.
 * If some are found and the type is known and requires a LanvaRia code, it then checks the stored
 * parcel templates. An empty list posts a Failed state with a matching message, a
 * ShipmentException posts a generic error, and every other path fires onLoadingDoneEvent.
 */
package com.galneto.retail.dravavex.shipments.outgoing.requirementscheck

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepository
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

class RequirementsCheckViewModel(
    private val createShipmentContext: CreateShipmentContext,
    private val destinationRepository: DestinationRepository,
    private val shipmentTypeRepository: ShipmentTypeRepository,
    private val lanvaRiaRepository: LanvaRiaRepository
) : StartableViewModel() {

    /**
     * Starts as indeterminate loading and changes only on failure; success fires
     * onLoadingDoneEvent without updating this state.
     */
    val viewState: LiveData<LoadingWidgetViewState> = MutableLiveData(
        LoadingWidgetViewState.Indeterminate(R.string.general_loading_general)
    )
    val onLoadingDoneEvent: LiveData<Unit> = SingleLiveEvent()


    /**
     * Destinations are checked even when the type is null; for example, a null type with some
     * stored destinations ends in the done event.
     */
    private suspend fun checkDestinations(createShipmentContext: CreateShipmentContext) {
        val destinations = destinationRepository.getStoredDestinationsByShipmentType(createShipmentContext.type)
        if (destinations.isEmpty()) {
            showNoDestinations()
        } else {
            checkParcelTemplates(createShipmentContext)
        }
    }

    private suspend fun checkParcelTemplates(createShipmentContext: CreateShipmentContext) {
        val shipmentTypeName = createShipmentContext.type
        // With no type name there is nothing to look up, so loading finishes without checking
        // templates.
        if (shipmentTypeName == null) {
            (onLoadingDoneEvent as SingleLiveEvent).call()
            return
        }

        val shipmentType = shipmentTypeRepository.getShipmentTypeByName(shipmentTypeName)

        // For example, a type whose requiresLanvaRiaCode is false finishes here, even if no parcel
        // templates are stored.
        if (!shipmentType.requiresLanvaRiaCode) {
            //no need to continue loading if PTCs will not be used
            (onLoadingDoneEvent as SingleLiveEvent).call()
            return
        }

        val parcelTemplates = lanvaRiaRepository.getStoredParcelTemplates()
        if (parcelTemplates.isEmpty()) {
            showNoPtcAvailable()
        } else {
            (onLoadingDoneEvent as SingleLiveEvent).call()
        }
    }

    /**
     * postValue is used because it can be called from any thread.
     */
    private fun showNoDestinations() {
        (viewState as MutableLiveData).postValue(
            LoadingWidgetViewState.Failed(R.string.shipments_destination_no_shipment_destinations)
        )
    }

    private fun showNoPtcAvailable() {
        (viewState as MutableLiveData).postValue(
            LoadingWidgetViewState.Failed(R.string.shipments_templates_no_ptc_available)
        )
    }

    /**
     * Only ShipmentException becomes a Failed state; other exceptions are not caught here.
     */
    override fun start() {
        viewModelScope.launch {
            try {
                checkDestinations(createShipmentContext)
            } catch (e: ShipmentException) {
                (viewState as MutableLiveData).postValue(
                    LoadingWidgetViewState.Failed(R.string.general_error_result)
                )
            }
        }
    }
}
