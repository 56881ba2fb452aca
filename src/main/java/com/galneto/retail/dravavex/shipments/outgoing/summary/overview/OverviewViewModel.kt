package com.galneto.retail.dravavex.shipments.outgoing.summary.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentStatus
import kotlinx.coroutines.launch

/**
 * Shows the Shipment's overview and lets the user change its items, description and destination
 * while it is still open.
 *
 * @see OverviewFragment
 */
internal class OverviewViewModel(private val shipmentRepository: ShipmentRepository,
                                 private val shipmentIdentifier: ShipmentIdentifier,
                                 private val destinationRepository: DestinationRepository,
                                 private val overviewModelMapper: OverviewModelMapper) : StartableViewModel() {

    /**
     * Null until the first successful load; a later failed load keeps the previous value.
     */
    private var shipment: ShipmentModel? = null

    /**
     * Should reflect whether the Shipment can still be changed
     */
    val isMenuOptionVisible: LiveData<Boolean> = MutableLiveData(false)

    /**
     * Starts as Loading; nothing here sets it back, so a reload keeps showing the last state
     * until it finishes.
     */
    val viewState: LiveData<OverviewViewState> = MutableLiveData<OverviewViewState>(OverviewViewState.Loading)

    val navigateToScanItemsEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val navigateToChangeDescriptionEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val navigateToChangeDestinationEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val navigateToViewItemsEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    fun scanItems() = (navigateToScanItemsEvent as SingleLiveEvent<Unit>).setNullValue()

    fun onChangeShipmentDescriptionTapped() = (navigateToChangeDescriptionEvent as SingleLiveEvent<Unit>).setNullValue()

    fun onChangeShipmentDestinationTapped() = (navigateToChangeDestinationEvent as SingleLiveEvent<Unit>).setNullValue()

    fun onViewItemsTapped() = (navigateToViewItemsEvent as SingleLiveEvent<Unit>).setNullValue()

    /**
     * used to refresh this ViewModel
     */
    fun refresh() {
        start()
    }

    private fun updateViewState(viewState: OverviewViewState) {
        // Changing is allowed only for a CREATED shipment with its overview shown; Loading or
        // Failed always gives false.
        val menuOptionVisible = shipment?.status == ShipmentStatus.CREATED && viewState is OverviewViewState.Success
        (isMenuOptionVisible as MutableLiveData<Boolean>).value = menuOptionVisible
        (this.viewState as MutableLiveData<OverviewViewState>).value = viewState
    }

    /**
     * A missing destination throws here and ends up as the Failed state.
     */
    private suspend fun fetchDestinationName(destinationId: String): String =
            destinationRepository.getStoredDestinationById(destinationId).name!!

    private suspend fun mapOverview(shipment: ShipmentModel): OverviewModel {
        return overviewModelMapper.mapShipmentToOverviewModel(shipment, fetchDestinationName(shipment.destination!!))
    }

    /**
     * Each call launches its own load without cancelling earlier ones; whichever finishes last
     * sets the state.
     */
    override fun start() {
        viewModelScope.launch {
            try {
                // A null result throws before assignment and is reported as Failed.
                shipment = shipmentRepository.getShipment(shipmentIdentifier)!!
                val overviewModel = mapOverview(shipment!!)
                updateViewState(OverviewViewState.Success(overviewModel))
            } catch (e: Exception) {
                updateViewState(OverviewViewState.Failed)
            }
        }
    }
}
