/*
 * Loads destinations into viewState and reacts when a destination is chosen. release fetches the
 * list and reports Initial, Empty, Loaded or Error. selectLocation stores the choice, either on
 * the preselection context or through the repository for the shipment, and then emits one of four
 * one-shot events. After a selection, fetchInProgress blocks further selections until
 * releaseFetchLock is called.
 */
package app.destinations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import io.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import shipment.DestinationSyncRepository
import shipment.identifier.ShipmentIdentifier
import shipment3.ShipmentTypeRepository

/**
 * Viewmodel for destination list
 */
class DestinationListViewModel(
    private val shipmentRepository: OutgoingShipmentRepository,
    private val destinationRepository: DestinationSyncRepository,
    private val shipmentTypeRepository: ShipmentTypeRepository,
    private val location: ShipmentIdentifier?,
    private val preselection: CreateShipmentContext?
) : BaseViewModel() {

    /**
     * One-shot events are exposed as read-only LiveData and cast back to SingleLiveEvent inside
     * the class to post values.
     */
    val dismissEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val createShipmentSuccessEvent: LiveData<CreateShipmentContext> = SingleLiveEvent<CreateShipmentContext>()
    val createShipmentFailureEvent: LiveData<CreateShipmentContext> = SingleLiveEvent<CreateShipmentContext>()
    val createShipmentConflictEvent: LiveData<CreateShipmentContext> = SingleLiveEvent<CreateShipmentContext>()

    val viewState: LiveData<DestinationListViewState> =
        MutableLiveData<DestinationListViewState>(DestinationListViewState.Initial)
    /**
     * Becomes true on the first accepted selectLocation and turns false again only through
     * releaseFetchLock.
     */
    private val fetchInProgress = AtomicBoolean(false)

    /**
     * Uses the value setter, so the caller must be on the main thread. viewModelScope coroutines
     * run there.
     */
    private fun postViewState(state: DestinationListViewState) {
        (viewState as MutableLiveData<DestinationListViewState>).value = state
    }

    fun releaseFetchLock() = fetchInProgress.set(false)

    /**
     * Returns a shipment type. The preselection's type is used first, then the loaded shipment's
     * type for location, and otherwise null.
     */
    private suspend fun resolveLocationId() = when {
        preselection?.type != null -> preselection.type
        location != null -> shipmentRepository.loadShipmentWithSgtins(location).shipmentType
        else -> null
    }

    /**
     * With a location set, it only dismisses. Otherwise it picks an event from the type flags.
     * requiresLanvaRiaCode is checked first, so a type with both flags gives the success event. A
     * null type gives failure.
     */
    private suspend fun resolveShipmentType() {
        if (location != null) {
            (dismissEvent as SingleLiveEvent<Unit>).setNullValue()
        } else {

            val locationId = resolveLocationId()
            if (locationId == null) {
                (createShipmentFailureEvent as SingleLiveEvent<CreateShipmentContext>).value = preselection
                return
            }
            val shipmentType = shipmentTypeRepository.getShipmentType(locationId)
            when {
                shipmentType.requiresLanvaRiaCode ->
                    (createShipmentSuccessEvent as SingleLiveEvent<CreateShipmentContext>).value = preselection
                shipmentType.requiresExternalRef ->
                    (createShipmentConflictEvent as SingleLiveEvent<CreateShipmentContext>).value = preselection
                else ->
                    (createShipmentFailureEvent as SingleLiveEvent<CreateShipmentContext>).value = preselection
            }
        }
    }

    /**
     * A null type is passed on to fetchDestinations unchanged. Only ShipmentException becomes the
     * Error state.
     */
    override fun release() {
        viewModelScope.launch {
            try {
                val locationId = resolveLocationId()
                destinationRepository.fetchDestinations(locationId).run {
                    if (isEmpty()) postViewState(DestinationListViewState.Empty)
                    else postViewState(DestinationListViewState.Loaded(this))
                }
            } catch (e: ShipmentException) {
                Logger.error(e.message, "Error fetching destinations")
                postViewState(DestinationListViewState.Error)
            }
        }
    }

    /**
     * When both are set, preselection takes precedence over location. If neither is set, nothing
     * is stored, but resolveShipmentType still runs.
     */
    fun selectLocation(locationId: String) {
        if (!fetchInProgress.get()) {
            fetchInProgress.set(true)
            viewModelScope.launch {
                when {
                    // Writing into preselection means the emitted events carry the chosen
                    // destination.
                    preselection != null -> preselection.destination = locationId
                    location != null -> shipmentRepository.updateDestination(locationId, location)
                }
                resolveShipmentType()
            }
        }
    }

}
