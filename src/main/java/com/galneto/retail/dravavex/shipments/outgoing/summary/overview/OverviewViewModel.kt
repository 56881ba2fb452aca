package com.galneto.retail.dravavex.shipments.outgoing.summary.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository
import shipment.DestinationSyncRepository
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import kotlinx.coroutines.launch
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.overview2.OverviewMapper
import app.overview2.OverviewModel
import app.shipment4.ShipmentModel
import app.shipment4.ShipmentStatus

/**
 * Allows us to provide a way for a user to "submit" the Shipment, knowing the Shipment overall status.
 *
 * @see OverviewFragment
 */
class OverviewViewModel(private val shipmentRepository: OutgoingShipmentRepository,
                        private val shipmentIdentifier: ShipmentIdentifier,
                        private val destinationRepository: DestinationSyncRepository,
                        private val overviewModelMapper: OverviewMapper) : BaseViewModel() {

    /**
     * Null until the first successful load; a later failed load keeps the previous value.
     */
    private var shipment: ShipmentModel? = null

    /**
     * Should reflect whether the Shipment can be submitted
     */
    val canSubmit: LiveData<Boolean> = MutableLiveData(false)

    /**
     * Starts as LoadingState; nothing here sets it back, so a reload keeps showing the last state
     * until it finishes.
     */
    val viewState: LiveData<OverviewViewState> = MutableLiveData<OverviewViewState>(OverviewViewState.LoadingState)

    /**
     * Fires when user wants to cancel a Shipment
     */
    val cancelEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Fires when user wants to submit a Shipment
     */
    val submitEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Fires when user wants to retry
     */
    val retryEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Fires when user wants to close a Shipment
     */
    val closeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Fires cancel event
     */
    fun fireCancel() = (cancelEvent as SingleLiveEvent<Unit>).setNullValue()

    /**
     * Fires retry event
     */
    fun fireRetry() = (retryEvent as SingleLiveEvent<Unit>).setNullValue()

    /**
     * Fires submit event
     */
    fun fireSubmit() = (submitEvent as SingleLiveEvent<Unit>).setNullValue()

    /**
     * Fires close event
     */
    fun fireClose() = (closeEvent as SingleLiveEvent<Unit>).setNullValue()

    /**
     * used to refresh this ViewModel
     */
    fun refresh() {
        release()
    }

    private fun updateViewState(viewState: OverviewViewState) {
        // Submitting is allowed only for a CREATED shipment with content shown; Loading or Error
        // always gives false.
        val canSubmitValue = shipment?.status == ShipmentStatus.CREATED && viewState is OverviewViewState.Content
        (canSubmit as MutableLiveData<Boolean>).value = canSubmitValue
        (this.viewState as MutableLiveData<OverviewViewState>).value = viewState
    }

    /**
     * A missing destination name throws here and ends up as the Error state.
     */
    private suspend fun fetchDestinationName(destinationId: String): String =
            destinationRepository.fetchDestination(destinationId).name!!

    private suspend fun mapOverview(shipment: ShipmentModel): OverviewModel {
        return overviewModelMapper.toOverviewModel(shipment, fetchDestinationName(shipment.destination!!))
    }

    /**
     * Each call launches its own load without cancelling earlier ones; whichever finishes last
     * sets the state.
     */
    override fun release() {
        viewModelScope.launch {
            try {
                // A null result throws before assignment and is reported as Error.
                shipment = shipmentRepository.findShipment(shipmentIdentifier)!!
                val overviewModel = mapOverview(shipment!!)
                updateViewState(OverviewViewState.Content(overviewModel))
            } catch (e: Exception) {
                updateViewState(OverviewViewState.Error)
            }
        }
    }
}
