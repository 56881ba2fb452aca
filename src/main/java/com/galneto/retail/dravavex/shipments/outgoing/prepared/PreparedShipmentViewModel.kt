/*
 * Creates an outgoing shipment from a CreateShipmentContext and turns it into a screen summary.
 * release() launches the work in viewModelScope: the repository creates the shipment and its
 * identifier is kept in currentShipment. prepareShipment then loads the model, resolves the
 * destination name and posts a single Success. viewState starts as Loading and stays there if any
 * step throws, since the failure is only logged. onStartScanningTapped later emits the kept
 * identifier on shipmentIdEvent for the host to act on.
 */
package com.galneto.retail.dravavex.shipments.outgoing.prepared

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.display2.ShipmentLabel
import app.label.BoxCodeFormatter
import app.lifecycle.BaseViewModel
import app.resources.ResourceIds2
import app.resources5.StringResources
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.destination.model.DestinationModel
import io.Logger
import kotlinx.coroutines.launch
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext

internal class PreparedShipmentViewModel(
    private val createShipmentContext: CreateShipmentContext,
    private val shipmentRepository: ShipmentRepository,
    private val destinationRepository: DestinationRepository,
    private val textProvider: StringResources,
) : BaseViewModel() {

    /* Fields */

    // The shipment created from the createShipmentContext.
    private var currentShipment: ShipmentIdentifier? = null
    // The viewState of the PreparedShipmentFragment.
    val viewState: LiveData<PreparedShipmentViewState> = MutableLiveData(PreparedShipmentViewState.Loading)
    // Emits the current shipment when requested.
    val shipmentIdEvent: LiveData<ShipmentIdentifier> = SingleLiveEvent()

    override fun release() {
        viewModelScope.launch {
            try {
                // Create the shipment.
                currentShipment = shipmentRepository.createShipment(createShipmentContext)
                // Load the shipment and post its summary.
                prepareShipment(currentShipment!!)
            } catch (e: Exception) {
                // This is a debug-level log only. No error state is posted, so the screen keeps
                // showing Loading.
                Logger.debug(e)
            }
        }
    }

    /**
     * Needs currentShipment set by release(). If it is tapped before createShipment has returned,
     * or after that call failed, the !! throws.
     */
    fun onStartScanningTapped() {
        (shipmentIdEvent as SingleLiveEvent<ShipmentIdentifier>).postValue(currentShipment!!)
    }

    /* View state */

    private fun postViewState(state: PreparedShipmentViewState) {
        (viewState as MutableLiveData<PreparedShipmentViewState>).postValue(state)
    }

    /**
     * Resolves a destination id to its name, giving null for a null id, for a lookup that throws,
     * or when no destination is stored. Failures are logged as errors rather than passed on, so a
     * missing name never stops Success being posted.
     */
    private suspend fun fetchDestinationName(
        destinationId: String?,
    ): String? {
        // Return null if the destinationId is null.
        if (destinationId == null) {
            return null
        }

        val destination: DestinationModel? = try {
            // Load the Destination.
            destinationRepository.getStoredDestinationById(destinationId)
        } catch (e: Exception) {
            Logger.error(e, "Could not fetch destination name.")
            null
        }

        // Return the name of the destination.
        return try {
            // The safe call yields null when the repository returned null or the catch above set
            // null.
            destination?.name
        } catch (e: Exception) {
            /* Error reading the name of the Destination */
            Logger.error(e, "Could not fetch destination name.")
            null
        }
    }

    /**
     * Picks the box label by priority: formatted boxCode, else shortened externalRef, else
     * shortened shipmentId. For example, an identifier with no boxCode but with an externalRef
     * shows the shortened externalRef. If all three are null, the last !! throws, which release()
     * catches and logs.
     */
    private fun buildAddressLabel(shipment: ShipmentModel) =
        shipment.shipmentIdentifier.let { key ->
            when {
                key.boxCode != null -> BoxCodeFormatter.INSTANCE.formatBoxCode(key.boxCode!!)
                key.externalRef != null -> ShipmentLabel.instance.shortenId(key.externalRef!!)
                else -> ShipmentLabel.instance.shortenId(key.shipmentId!!)
            }
        }

    /**
     * Chooses box_shipment when the model has a boxCode and pallet_shipment otherwise, then
     * resolves the text through textProvider. This reads the model's boxCode, while
     * buildAddressLabel reads the identifier's.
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
        // Any exception from this load, or from building the model, propagates to release(), so no
        // Success is posted.
        val shipmentModel = shipmentRepository.getOutgoingShipment(
            shipmentIdentifier = shipmentIdentifier,
        )

        // fetchDestinationName is awaited before posting, so Success is posted once, with the name
        // or null. fullShipmentId prefers externalRef and falls back to shipmentId.
        postViewState(
            PreparedShipmentViewState.Success(
                model = PreparedShipmentModel(
                    formattedValueOnBox = buildAddressLabel(
                        shipment = shipmentModel,
                    ),
                    labelOnBox = getDeliveryTypeText(
                        shipment = shipmentModel,
                    ),
                    fullShipmentId = shipmentIdentifier.let { identifier ->
                        identifier.externalRef ?: identifier.shipmentId
                    },
                    shipmentType = shipmentModel.shipmentType,
                    lanvaRiaCode = shipmentModel.ptc,
                    destination = fetchDestinationName(
                        destinationId = shipmentModel.destination,
                    ),
                ),
            ),
        )
    }
}
