/*
 * Ties an outgoing shipment to a reader-driven scanning session. loadShipment fetches the
 * shipment, passes its ptc to the verifier and, if the stored sgtins differ from the session's
 * observed EPCs, clears the session and sends each sgtin to epcOutput as a timestamped
 * observation. While scannedItems is collected, each successful reader update is written back to
 * that shipment in the repository. loadShipment must succeed first, because scannedItems and
 * deleteEmptyShipment both read the lateinit shipment.
 */
package com.galneto.retail.domain.shipments.outgoing.session

import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.articlesessions.scanneditems.Addition
import com.galneto.retail.domain.articlesessions.scanneditems.EditableContentSession
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemChanges
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifiedItemSession
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifyObservation
import com.galneto.retail.domain.identify.readable.ReaderOperable
import com.galneto.retail.domain.identify.readable.ReaderOperator
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentSgtinModel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

class SendShipmentSession(
    private val lanvaRiaVerifier: LanvaRiaVerifier,
    private val identifiedItemSession: IdentifiedItemSession,
    private val readerOperator: ReaderOperator,
    private val shipmentRepository: ShipmentRepository,
    private val epcOutput: SendChannel<in Result<IdentifyObservation>>,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() },
) : EditableContentSession, ReaderOperable {

    // Assigned only by loadShipment; any read before that throws
    // UninitializedPropertyAccessException.
    private lateinit var shipment: ShipmentModel

    // Every successful scan update is persisted to the loaded shipment.
    val scannedItems: Flow<Result<ObservedItemUpdate>> = readerOperator.updates
        .onEach {
            // Failed results pass downstream unchanged and write nothing to the repository.
            it.onSuccess { update -> applyChanges(update.changes) }
        }

    private suspend fun emitObservations(stock: Set<String>) {
        stock.forEach {
            // A failing IdentifyObservation constructor becomes a failed Result that is sent on,
            // so the loop continues; each EPC gets its own time reading.
            val result = runCatching { IdentifyObservation(it, getCurrentTime()) }
            // May suspend until the channel accepts the value.
            epcOutput.send(result)
        }
    }

    // Compares as sets: stock {a,b} against observed {b,c} gives added {a} and removed {c}, so
    // true; equal sets give false.
    private fun isStockChanged(currentStock: Set<String>): Boolean {
        val added = currentStock - identifiedItemSession.observedEpcs
        val removed = identifiedItemSession.observedEpcs - currentStock
        return added.isNotEmpty() || removed.isNotEmpty()
    }

    private suspend fun applyChanges(changes: ObservedItemChanges) {
        // An Addition stores only its first EPC and stores nothing when empty; every other change
        // kind removes all its EPCs.
        when (changes) {
            is Addition -> changes.epcUris.firstOrNull()?.let { shipmentRepository.addSgtinToShipment(ShipmentSgtinModel(it), shipment.shipmentIdentifier) }
            else -> shipmentRepository.removeSgtinsFromShipment(changes.epcUris, shipment.shipmentIdentifier)
        }
    }

    private suspend fun updateShipmentStock() {
        // Null sgtins counts as empty stock.
        val stock = shipment.sgtins?.map { it.sgtin }?.toSet() ?: emptySet()
        // When stock matches, current observations are kept and nothing is sent.
        if (isStockChanged(stock)) {
            // Clearing first makes the emitted stock replace, not merge with, the old
            // observations.
            identifiedItemSession.clear()
            emitObservations(stock)
        }
    }

    @Throws(ShipmentException.NoOutgoingShipmentException::class)
    suspend fun loadShipment(shipmentIdentifier: ShipmentIdentifier): ShipmentModel {
        // If the repository throws, the exception propagates and shipment keeps its earlier value.
        shipment = shipmentRepository.getOutgoingShipment(shipmentIdentifier)
        // The verifier is loaded only when the shipment has a ptc.
        shipment.ptc?.let { lanvaRiaVerifier.loadLanvaRia(it) }
        updateShipmentStock()
        return shipment
    }

    override fun clear() {
        identifiedItemSession.clear()
    }

    override fun delete(gtin: String) {
        identifiedItemSession.delete(gtin)
    }

    suspend fun deleteEmptyShipment() {
        shipmentRepository.deleteShipmentAndSgtins(shipment.shipmentIdentifier)
    }

    fun getObservedEpcs(): Set<String> = identifiedItemSession.observedEpcs

    override fun pause() {
        readerOperator.pause()
    }

    override fun resetMode(): EditableContentSession.Mode = identifiedItemSession.resetMode()

    override fun resume() {
        readerOperator.resume()
    }

    override fun startReading() {
        readerOperator.startReading()
    }

    override fun stopReading() {
        readerOperator.stopReading()
    }

    override fun toggleMode(): EditableContentSession.Mode = identifiedItemSession.toggleMode()
}
