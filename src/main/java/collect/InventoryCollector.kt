/*
 * Runs an RFID inventory for a collect session and turns each tag the reader reports into an added
 * or removed item. The init block watches the connected reader: it reconfigures the reader when
 * one appears and toggles inventory on each emission of the reader's buttonUp flow. start and stop
 * set the started flag, and nothing runs while it is false. Each accepted tag updates
 * collectStore, then sends a throttled sound cue and a Result on inventoryFlow. The started,
 * subscribed and job fields are shared by these callbacks.
 */
package collect

import app.action.ActionType
import com.galneto.retail.domain.collect.CollectPresenter
import com.galneto.retail.domain.collect.LimitReachedException
import app.rfid.filter.ArticleFilter2
import app.flow3.throttleLatest
import io.Logger
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.collect.model.CollectUpdate
import app.collect.model.CollectUpdates
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import app.collect2.CollectSession
import app.tdt.TdtModule

class InventoryCollector(
    private val collectStore: CollectSession,
    private val connectedReader: StateFlow<RfidReaderInfo?>,
    private val inventoryType: ActionType,
    private var filter: ArticleFilter2,
    private val tdt: TdtModule,
    private val scope: CoroutineScope,
) {
    /**
     * Set only by start and cleared by stop and close. It gates both reader configuration and
     * reconcile.
     */
    private var started = false
    /**
     * True while an inventory job is meant to run. reconcile reads it to choose between starting
     * and cancelling.
     */
    private var subscribed = false
    private var job: Job? = null

    private val resetEvents = MutableSharedFlow<RfidReaderCommon.Feedback>()
    /**
     * No replay or buffer, so emit suspends until every current collector takes the value. With no
     * collector, updates are dropped.
     */
    private val inventoryEvents = MutableSharedFlow<Result<CollectUpdate>>()

    val inventoryFlow: Flow<Result<CollectUpdate>> = inventoryEvents

    init {
        connectedReader.filterNotNull().onEach { configureReader() }.launchIn(scope)

        // transformLatest drops the previous reader's buttonUp flow when a new reader is
        // published, so only the newest reader's button toggles inventory.
        connectedReader.filterNotNull()
            .transformLatest { emitAll(it.buttonUp()) }
            .onEach { reconcile() }
            .launchIn(scope)

        // Sounds are throttled so a burst of tags does not flood the reader.
        resetEvents
            .throttleLatest(100.milliseconds)
            .onEach { connectedReader.value?.feedback(it) }
            .launchIn(scope)
    }

    fun start() {
        started = true
        configureReader()
    }

    fun close() {
        started = false
        cancelInventory()
        Logger.info("Closed")
    }

    fun stop() {
        started = false
        cancelInventory()
    }

    private fun configureReader() {
        if (started) {
            Logger.debug("configuring reader")
            // Does nothing for action types that toReaderType maps to null, or when no reader is
            // present.
            inventoryType.toReaderType()?.let { connectedReader.value?.configureForInventory(it) }
        }
    }

    private fun startInventory(info: RfidReaderInfo) {

        // The job is a child of scope, so cancelInventory stops only this collection and leaves
        // the init-block listeners running.
        job = scope.launch {
            try {
                info.cycleCount().collect { tag ->
                    if (!isActive) return@collect
                    // Tags rejected by filter are skipped without feedback or updates.
                    if (filter.evaluate(tag.epcHex)) {
                        handleItem(tag)
                    }
                }
            } catch (e: CancellationException) {
            } catch (e: Exception) {
                Logger.warn("Ignoring exception during inventory ${e.javaClass} ${e.message}")
            }
        }
    }

    private suspend fun handleItem(tag: EpcObservation) {
        // A hex EPC that tdt cannot convert is ignored silently.
        val epc = tdt.hexToEpcUri(tag.epcHex) ?: return
        try {
            val change = when (collectStore.state.value) {
                CollectPresenter.EditAction.INSERTING -> collectStore.addItem(epc)

                CollectPresenter.EditAction.DELETING -> collectStore.removeItem(epc)
            }
            // Feedback goes through the throttled flow, so a burst of tags gives at most one sound
            // per 100 ms.
            resetEvents.emit(RfidReaderCommon.Feedback.Subtle)
            inventoryEvents.emit(Result.success(CollectUpdates.of(collectStore.getArticleQuantities(), change)))
        } catch (e: LimitReachedException) {
            connectedReader.value?.feedback(RfidReaderCommon.Feedback.Alert)
            // The failure is emitted in scope rather than in the inventory job, so the
            // cancelInventory call below cannot cancel it before collectors see it.
            scope.launch {
                inventoryEvents.emit(Result.failure(e))
            }
            cancelInventory()
        } catch (e: Exception) {
            // Cancellation is rethrown so the job can stop. Other errors are reported and the
            // collection continues with the next tag.
            if (e is CancellationException) throw e
            Logger.warn("Failed to update collect for tag ${e.javaClass} ${e.message}")
            inventoryEvents.emit(Result.failure(e))
        }
    }

    // While started, every reader status change toggles the running inventory.
    private fun reconcile() {
        if (started) {
            if (subscribed)
                cancelInventory()
            else
                connectReader()
        }
    }

    private fun connectReader() {
        // Cancels a leftover job before a new one replaces it. If the reader is missing or
        // disconnected, subscribed stays false and the next button press tries again.
        job?.cancel()

        val value = connectedReader.value
        if (value != null && value.isConnected()) {
            subscribed = true
            startInventory(value)
        }
    }

    /**
     * Safe to call repeatedly; once job is null, later calls only reset subscribed.
     */
    fun cancelInventory() {
        job?.cancel()
        job = null
        subscribed = false
    }
}

/**
 * The reader setting of an action type. The two reservation releases have none, so the reader keeps
 * its setting for them.
 */
private fun ActionType.toReaderType(): RfidInventoryType? = when (this) {
    // Other action types go through valueOf and must share a constant name with RfidInventoryType,
    // or it throws IllegalArgumentException.
    ActionType.PICKUPS_HIGH -> RfidInventoryType.PICKUPS_MAX
    ActionType.PICKUPS_LOW -> RfidInventoryType.PICKUPS_MIN
    ActionType.PROGRAM_WRITE -> RfidInventoryType.WRITE
    ActionType.RESERVED_FOR_PEAK_RELEASE, ActionType.RESERVED_FOR_CUSTOMER_RELEASE -> null
    else -> RfidInventoryType.valueOf(name)
}
