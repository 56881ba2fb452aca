/*
 * Drives the destination picker for an outgoing shipment, which is either a new one described by a
 * CreateShipmentContext or an existing one found by ShipmentIdentifier. start loads the
 * destinations for the resolved shipment type and publishes a view state. A tap records the chosen
 * destination, then proceedToNextStep emits exactly one navigation event. The tap guard set in
 * onDestinationTapped is cleared only by onResume.
 */
package com.galneto.retail.dravavex.shipments.outgoing.destination.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import timber.log.Timber

class DestinationListViewModel(
    private val shipmentRepository: ShipmentRepository,
    private val destinationRepository: DestinationRepository,
    private val shipmentTypeRepository: ShipmentTypeRepository,
    private val shipmentIdentifier: ShipmentIdentifier?,
    private val createShipmentContext: CreateShipmentContext?,
) : StartableViewModel() {

    /**
     * Events are exposed read-only and cast back to SingleLiveEvent inside the class to emit them;
     * the forward events carry the context with its destination already set.
     */
    val navigateToPTCEvent: LiveData<CreateShipmentContext> = SingleLiveEvent<CreateShipmentContext>()
    val navigateToPreparedShipmentEvent: LiveData<CreateShipmentContext> = SingleLiveEvent<CreateShipmentContext>()
    val navigateToScanExternalRefEvent: LiveData<CreateShipmentContext> = SingleLiveEvent<CreateShipmentContext>()
    val navigateBackEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    /**
     * Starts as Loading so the screen has a state before start finishes.
     */
    val viewState: LiveData<DestinationListViewState> =
        MutableLiveData<DestinationListViewState>(DestinationListViewState.Loading)

    // Guards against handling a second tap until the screen is resumed again
    private var tapInProgress = AtomicBoolean(false)

    /**
     * The context's type wins; the stored shipment is loaded only when the context has no type,
     * and null results when there is neither a typed context nor an identifier.
     */
    private suspend fun resolveShipmentType(): String? {
        if (createShipmentContext?.type != null) return createShipmentContext.type
        val identifier = shipmentIdentifier ?: return null
        val shipment = shipmentRepository.getOutgoingShipment(identifier)
        return shipment.shipmentType
    }

    private suspend fun proceedToNextStep() {
        val identifier = shipmentIdentifier
        // An existing shipment was already saved with its new destination in onDestinationTapped,
        // so the flow just goes back.
        if (identifier != null) {
            (navigateBackEvent as SingleLiveEvent<Unit>).call()
            return
        }

        val resolvedShipmentTypeName = resolveShipmentType()
        // With no type there are no requirements to check, so the flow goes straight to the
        // prepared-shipment screen.
        if (resolvedShipmentTypeName == null) {
            (navigateToPreparedShipmentEvent as SingleLiveEvent<CreateShipmentContext>).postValue(createShipmentContext)
            return
        }

        val resolvedShipmentType = shipmentTypeRepository.getShipmentTypeByName(resolvedShipmentTypeName)
        // Order matters: a type requiring both a code and an external reference triggers
        // navigateToPTCEvent, because requiresLanvaRiaCode is checked first.
        if (resolvedShipmentType.requiresLanvaRiaCode) {
            (navigateToPTCEvent as SingleLiveEvent<CreateShipmentContext>).postValue(createShipmentContext)
        } else if (resolvedShipmentType.requiresExternalRef) {
            (navigateToScanExternalRefEvent as SingleLiveEvent<CreateShipmentContext>).postValue(createShipmentContext)
        } else {
            (navigateToPreparedShipmentEvent as SingleLiveEvent<CreateShipmentContext>).postValue(createShipmentContext)
        }
    }

    fun onDestinationTapped(locationId: String) {
        // The flag is not cleared when the coroutine ends, so later taps are ignored until
        // onResume runs.
        if (!tapInProgress.get()) {
            tapInProgress.set(true)
            viewModelScope.launch {
                // A new shipment only has its in-memory context updated, while an existing one is
                // persisted through the repository; if both are null nothing is stored but
                // navigation still proceeds.
                if (createShipmentContext != null) {
                    createShipmentContext.destination = locationId
                } else if (shipmentIdentifier != null) {
                    shipmentRepository.updateShipmentDestination(
                        locationId,
                        shipmentIdentifier,
                    )
                }
                proceedToNextStep()
            }
        }
    }

    private fun postViewState(state: DestinationListViewState) {
        (viewState as MutableLiveData<DestinationListViewState>).postValue(state)
    }

    fun onResume() {
        tapInProgress.set(false)
    }

    override fun start() {
        viewModelScope.launch {
            try {
                val typeName = resolveShipmentType()
                // typeName may be null when there is neither a context type nor an identifier, and
                // it is passed on unchanged.
                val destinations = destinationRepository.getStoredDestinationsByShipmentType(typeName)

                if (destinations.isEmpty()) {
                    postViewState(DestinationListViewState.NoResults)
                } else {
                    postViewState(DestinationListViewState.Success(destinations))
                }
            } catch (e: ShipmentException) {
                Timber.e(e.message, "Error fetching destinations")
                postViewState(DestinationListViewState.Error)
            }
        }
    }
}
