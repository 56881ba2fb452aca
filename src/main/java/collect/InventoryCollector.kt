package collect

import app.action.ActionType
import com.galneto.retail.domain.collect.CollectPresenter
import com.galneto.retail.domain.collect.LimitReachedException
import app.rfid.filter.ArticleFilter2
import flows.throttleLatest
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
import app.collect.model.CollectUpdates
import app.collect.model.EpcUri
import reader2.EpcTag
import reader2.ReaderConstants
import rfid5.RfidReaderInfo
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
    private var started = false
    private var subscribed = false
    private var job: Job? = null

    /**
     * With no replay or buffer, emit suspends until every subscriber has taken the value, and
     * values emitted while nobody collects are lost.
     */
    private val resetEvents = MutableSharedFlow<ReaderConstants.NotificationSound>()
    private val inventoryEvents = MutableSharedFlow<Result<CollectUpdates>>()

    val inventoryFlow: Flow<Result<CollectUpdates>> = inventoryEvents

    init {
        connectedReader.filterNotNull().onEach { configureReader() }.launchIn(scope)

        // transformLatest drops the previous reader's status flow when a new reader arrives.
        connectedReader.filterNotNull()
            .transformLatest { emitAll(it.statusFlow()) }
            .onEach { reconcile() }
            .launchIn(scope)

        // Sounds are throttled so a burst of tags does not flood the reader.
        resetEvents
            .throttleLatest(100.milliseconds)
            .onEach { connectedReader.value?.playSound(it) }
            .launchIn(scope)
    }

    fun start() {
        started = true
        configureReader()
    }

    fun close() {
        cancelInventory()
        Logger.info("Closed")
    }

    /**
     * Clearing started stops later status changes and reconnects from reconfiguring or restarting
     * the reader until start is called again.
     */
    fun stop() {
        started = false
        cancelInventory()
    }

    private fun configureReader() {
        if (started) {
            Logger.debug("configuring reader")
            connectedReader.value?.configure(inventoryType)
        }
    }

    private fun startInventory(info: RfidReaderInfo) {

        job = scope.launch {
            // Cancellation ends collection quietly, while other exceptions are logged and end this
            // run without restarting it.
            try {
                info.tagFlow().collect { tag ->
                    if (!isActive) return@collect
                    if (filter.evaluate(tag.epc)) {
                        handleItem(tag)
                    }
                }
            } catch (e: CancellationException) {
            } catch (e: Exception) {
                Logger.warn("Ignoring exception during inventory ${e.javaClass} ${e.message}")
            }
        }
    }

    private suspend fun handleItem(tag: EpcTag) {
        // Tags whose hex cannot be converted to an EPC URI are skipped.
        val epc = tdt.hexToEpcUri2(tag.epc) ?: return
        try {
            val change = when (collectStore.state.value) {
                CollectPresenter.EditAction.INSERTING -> collectStore.addItem(EpcUri(epc))

                CollectPresenter.EditAction.DELETING -> collectStore.removeItem(EpcUri(epc))
            }
            resetEvents.emit(ReaderConstants.NotificationSound.Subtle)
            inventoryEvents.emit(Result.success(CollectUpdates.of(collectStore.articleQuantities, change)))
        } catch (e: LimitReachedException) {
            // The alert goes straight to the reader rather than through the throttled resetEvents,
            // so it cannot be dropped.
            connectedReader.value?.playSound(ReaderConstants.NotificationSound.Alert)
            // The failure is emitted from a new coroutine because cancelInventory below cancels
            // the job running this code, and an emit suspended inside it would be cancelled with
            // it.
            scope.launch {
                inventoryEvents.emit(Result.failure(e))
            }
            cancelInventory()
        } catch (e: Exception) {
        }
    }

    // While started, every reader status change toggles the running inventory.
    private fun reconcile() {
        if (started) {
            // Each status change flips between running and cancelled, so the reader status must
            // alternate for this to stay in step.
            if (subscribed)
                cancelInventory()
            else
                connectReader()
        }
    }

    private fun connectReader() {
        // Cancels any earlier job so that only one tag collection runs.
        job?.cancel()

        val value = connectedReader.value
        if (value != null && value.isConnected()) {
            subscribed = true
            startInventory(value)
        }
    }

    fun cancelInventory() {
        job?.cancel()
        job = null
        subscribed = false
    }
}
