/*
 * Wraps another CollectPresenter and passes every call straight through, except inputState. That
 * stream is tapped so that each successful change is written to the stored shipment as it passes.
 * loadShipment must run first. It sets the shipment that applyEvent and submit rely on, loads the
 * shipment's template into the verifier when ptc is present, and replays the stored EPC URIs into
 * the wrapped presenter. submit then deletes the stored shipment by its key.
 */
package app.lanvaria

import scanner.barcode.Barcode2
import app.collect.model.Addition
import app.collect.model.ArticleChange
import app.collect.model.EpcRemoval
import app.collect.model.EpcUri
import collectmodel.EpcUrisRemoval
import app.collect.model.GtinRemoval
import com.galneto.retail.domain.collect.CollectPresenter
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository
import shipment.identifier.ShipmentIdentifier
import kotlinx.coroutines.flow.onEach as K
import kotlinx.coroutines.flow.StateFlow as N_2
import kotlinx.coroutines.flow.Flow as g_2
import app.shipment4.ShipmentModel
import shipmentmodel.ShipmentSgtin

/**
 *  Purpose of this class:
 *      - Validating items with LanvaRiaVerifier
 *      - Restoring the previous state in CollectPresenter when loading an existing shipment
 *      - Syncing the ShipmentModel to local database after each finished collect interaction
 */
class ShipmentCollectSession(
    private val lanvaRiaVerifier: LanvaRiaVerifier,
    private val collectSession: CollectPresenter,
    private val shipmentRepository: OutgoingShipmentRepository
) : CollectPresenter {
    /**
     * Set only in loadShipment, so an event saved or a submit made before that throws because the
     * property is still uninitialized.
     */
    private lateinit var shipment: ShipmentModel

    override val scanned: N_2<*>
        get() = collectSession.scanned

    override val count: N_2<*>
        get() = collectSession.count

    override val remaining: N_2<*>
        get() = collectSession.remaining

    override val itemsState: g_2<*>
        get() = collectSession.itemsState

    override val inputState: g_2<*>
        get() = eventState

    // persists every successful collect change to the stored shipment
    private val eventState: g_2<*> = collectSession.inputState.K {
        if (it.isSuccess) {
            // getOrThrow cannot throw here, because isSuccess was checked just above.
            applyEvent(it.getOrThrow().changes)
        }
    }

    override fun onBarcodeScanned(barcode: Barcode2) =
        collectSession.onBarcodeScanned(barcode)

    override fun finishCollection() =
        collectSession.finishCollection()

    override fun startIdentify() =
        collectSession.startIdentify()

    override fun setInputMode(newType: CollectPresenter.InputMode) =
        collectSession.setInputMode(newType)

    override fun addItem(epcUri: String) =
        collectSession.addItem(epcUri)

    override fun showIdentifier(epcUri: String) =
        collectSession.showIdentifier(epcUri)

    override fun removeItem(gtin: String) =
        collectSession.removeItem(gtin)

    override fun undo() =
        collectSession.undo()

    override fun confirm() =
        collectSession.confirm()

    override fun stop() =
        collectSession.stop()

    override fun clear() {
        collectSession.clear()
    }

    override suspend fun complete() =
        collectSession.complete()

    suspend fun loadShipment(identifier: ShipmentIdentifier): ShipmentModel {
        shipment = shipmentRepository.loadShipmentWithSgtins(identifier)

        shipment.ptc?.let {
            lanvaRiaVerifier.loadTemplate(it)
        }
        syncCollectedEpcs()
        return shipment
    }

    suspend fun submit() {
        shipmentRepository.deleteShipment(shipment.toKey())
    }

    private fun extractEpcUris(epcUris: Set<EpcUri>): Set<String> {
        return epcUris.map { it.value }.toSet()
    }

    /**
     * Maps each change kind to a repository write keyed by the current shipment. An addition saves
     * one SGTIN, while each removal kind passes a set to saveSgtinSet.
     */
    private suspend fun applyEvent(event: ArticleChange) {
        val repo = shipmentRepository
        when (event) {
            is Addition -> repo.saveSgtins(ShipmentSgtin(event.epcUri), shipment.toKey())
            is EpcRemoval -> repo.saveSgtinSet(setOf(event.epcUri), shipment.toKey())
            is GtinRemoval -> repo.saveSgtinSet(extractEpcUris(event.epcUris), shipment.toKey())
            is EpcUrisRemoval -> repo.saveSgtinSet(extractEpcUris(event.epcUris), shipment.toKey())
        }
    }

    private fun syncCollectedEpcs() {
        // A shipment whose sgtins is null yields an empty set, so the presenter ends up only
        // cleared. Duplicate stored EPCs collapse in the set, so each one is added once.
        val collected = shipment.sgtins?.map { it.epcUri }?.toSet() ?: emptySet()
        // Clearing first stops items left from an earlier session from mixing with the replayed
        // ones.
        collectSession.clear()
        for (epc in collected) {
            collectSession.addItem(EpcUri.checkValue(epc))
        }
    }
}
