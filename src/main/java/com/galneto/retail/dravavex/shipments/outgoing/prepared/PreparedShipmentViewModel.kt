package com.galneto.retail.dravavex.shipments.outgoing.prepared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.display2.ShipmentLabel
import app.label.BoxCodeFormatter
import app.lifecycle.BaseViewModel
import app.resources.ResourceIds2
import app.resources5.StringResources
import app.shipment4.ShipmentModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository
import destination.DestinationModel
import io.Logger
import kotlinx.coroutines.launch
import shipment.DestinationSyncRepository
import shipment2.CreateShipmentContext
import summary.ShipmentData

/**
 * Creates a shipment from createShipmentContext and exposes its summary through viewState.
 */
internal class PreparedShipmentViewModel(
    private val createShipmentContext: CreateShipmentContext,
    private val shipmentRepository: OutgoingShipmentRepository,
    private val destinationRepository: DestinationSyncRepository,
    private val textProvider: StringResources,
) : BaseViewModel() {

    /* Fields */

    // The shipment created from the createShipmentContext.
    private var currentShipment: ShipmentIdentifier? = null
    // The viewState of the PreparedShipmentFragment.
    val viewState: LiveData<PreparedShipmentViewState> = MutableLiveData(PreparedShipmentViewState.Idle)
    // Emits the current shipment when requested.
    val shipmentIdEvent: LiveData<ShipmentIdentifier> = SingleLiveEvent()

    /**
     * Creation runs in viewModelScope and is cancelled together with the ViewModel. Any failure is
     * only logged at debug level, and viewState is then left as it was. If only the load step
     * fails, currentShipment is already set.
     */
    override fun release() {
        viewModelScope.launch {
            try {
                // Create the shipment.
                currentShipment = shipmentRepository.createShipment(createShipmentContext)
                // Load the shipment and post its summary.
                prepareShipment(currentShipment!!)
            } catch (e: Exception) {
                Logger.debug(e)
            }
        }
    }

    /**
     * Requires a shipment created by release(). While currentShipment is null, the !! throws a
     * NullPointerException.
     */
    fun postShipmentIdentifier() {
        (shipmentIdEvent as SingleLiveEvent<ShipmentIdentifier>).m(currentShipment!!)
    }

    /* View state */

    private fun postViewState(state: PreparedShipmentViewState) {
        (viewState as MutableLiveData<PreparedShipmentViewState>).m(state)
    }

    private suspend fun fetchDestinationName(
        destinationId: String?,
    ): String? {
        // Return null if the destinationId is null.
        if (destinationId == null) {
            return null
        }

        // A failed lookup is logged and treated as no destination, so the summary is still posted,
        // with a null name.
        val d: DestinationModel? = try {
            // Load the Destination.
            destinationRepository.fetchDestination(destinationId)
        } catch (e: Exception) {
            Logger.error(e, "Could not fetch destination name.")
            null
        }

        // Return the name of the destination.
        return try {
            d?.name
        } catch (e: Exception) {
            /* Error reading the name of the Destination */
            Logger.error(e, "Could not fetch destination name.")
            null
        }
    }

    private fun buildAddressLabel(shipment: ShipmentModel) =
        shipment.toKey().let { key ->
            when {
                // Label order is box code, then external reference, then shipment id. If all three
                // are null, the final !! throws.
                key.boxCode != null -> BoxCodeFormatter.formatBoxCode(key.boxCode!!)
                key.externalRef != null -> ShipmentLabel.shortenId(key.externalRef!!)
                else -> ShipmentLabel.shortenId(key.shipmentId!!)
            }
        }

    /**
     * A box code makes this a box shipment; without one it is labelled as a pallet shipment.
     */
    private fun getDeliveryTypeText(shipment: ShipmentModel) =
        (if (shipment.boxCode != null) {
            ResourceIds2.box_shipment
        } else {
            ResourceIds2.pallet_shipment
        }).let { resourceId ->
            textProvider
                .getString(resourceId)
                .toString()
        }

    /**
     * Loads the shipment and posts its summary as [PreparedShipmentViewState.Success] to the viewState.
     */
    private suspend fun prepareShipment(
        shipmentIdentifier: ShipmentIdentifier,
    ) {
        // Nothing is posted until loading succeeds. A failure here propagates to the catch in
        // release(), leaving viewState unchanged.
        val shipmentModel = shipmentRepository.loadShipmentWithSgtins(
            shipmentIdentifier = shipmentIdentifier,
        )

        // fetchDestinationName is awaited before posting, so Success is posted once, with the name
        // or null. shipmentReference prefers externalRef and falls back to shipmentId.
        postViewState(
            PreparedShipmentViewState.Success(
                summary = ShipmentData(
                    addressLabel = buildAddressLabel(
                        shipment = shipmentModel,
                    ),
                    deliveryTypeName = getDeliveryTypeText(
                        shipment = shipmentModel,
                    ),
                    shipmentReference = shipmentIdentifier.let { identifier ->
                        identifier.externalRef ?: identifier.shipmentId
                    },
                    numberOfSgtins = shipmentModel.shipmentType,
                    shipmentId = shipmentModel.ptc,
                    destinationName = fetchDestinationName(
                        destinationId = shipmentModel.destination,
                    ),
                ),
            ),
        )
    }
}
