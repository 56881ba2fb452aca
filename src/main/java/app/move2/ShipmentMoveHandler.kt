/*
 * Sends a shipment move through the incoming shipment sender, forwards each scan verdict it
 * publishes to the sink in the caller's scope, and turns shipment errors into a SendOutcome for
 * onFailed.
 */
package app.move2

import androidx.lifecycle.asFlow
import app.collect.model.EpcUri
import app.shipment.incoming.IncomingShipmentSender
import app.verdict.ScanVerdict
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class ShipmentMoveHandler(private val finishedShipmentsRepository: IncomingShipmentSender) : RefillQuery {
    override suspend fun query(
        scope: CoroutineScope,
        cookieScope: Set<EpcUri>,
        moveFromLocationId: String?,
        moveToLocationId: String,
        sink: (ScanVerdict) -> Unit,
        onSent: () -> Unit,
        onFailed: (SendOutcome) -> Unit,
    ) {
        // A null source location throws IllegalArgumentException before anything is sent.
        requireNotNull(moveFromLocationId) { "Move from location id is required." }
        var outcome: SendOutcome
        try {
            val liveData = finishedShipmentsRepository.sendUnpackedShipments(moveFromLocationId, moveToLocationId, cookieScope)
            // launchIn returns at once, so onSent runs as soon as the send call returns, not after
            // any verdicts arrive.
            liveData.asFlow().onEach { sink(it) }.launchIn(scope)
            onSent()
        } catch (ex: ShipmentException) {
            // Other ShipmentException subtypes produce no callback, and non-shipment exceptions
            // propagate to the caller.
            when (ex) {
                is ShipmentException.AlreadyReceived, is ShipmentException.Denied -> {
                    outcome = SendOutcome.DENIED
                    onFailed(outcome)
                }
                is ShipmentException.Failure, is ShipmentException.WillSendLater -> {
                    outcome = SendOutcome.WILL_SEND_LATER
                    onFailed(outcome)
                }
                else -> Unit
            }
        }
    }
}
