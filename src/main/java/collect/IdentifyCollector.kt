/*
 * Turns identify readings into collect store edits. While started, each trigger release on
 * whichever reader is connected starts a reading in identifySession. Results arrive on the
 * observations channel, which a coroutine launched at construction drains one by one into handle.
 * handle filters the EPC, drops quick repeats, adds or removes the EPC according to the store's
 * edit mode, and reports the outcome as reader feedback and on identifyFlow. After stop, start may
 * be called again; close also stops the interpreter and the session.
 */
package collect

import app.collect.model.CollectUpdate
import app.collect.model.CollectUpdates
import app.collect2.CollectSession
import app.rfid.filter.ArticleFilter2
import app.tdt.TdtModule
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifyObservation
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifyResultInterpreter
import com.galneto.retail.domain.collect.CollectPresenter.EditAction
import com.galneto.retail.domain.identify.session.IdentifySession
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Identify input of a collect session: while started, each trigger release of the connected reader
 * identifies one label, which is then added to or removed from the collect store.
 */
class IdentifyCollector(
    private val collectStore: CollectSession,
    private val connectedReader: StateFlow<RfidReaderV2?>,
    private val identifySession: IdentifySession,
    private val interpreter: IdentifyResultInterpreter,
    observations: ReceiveChannel<Result<IdentifyObservation>>,
    private val filter: ArticleFilter2,
    private val tdt: TdtModule,
    private val repeatDelayMillis: Long,
    private val scope: CoroutineScope,
) {
    /**
     * With no replay or buffer, an emit while nobody collects is dropped, and an emit while
     * someone collects waits for them, which holds back the next observation.
     */
    private val identifyEvents = MutableSharedFlow<Result<CollectUpdate>>()
    private var triggerJob: Job? = null

    /** When each EPC was last identified, for skipping repeats within repeatDelayMillis. */
    private val lastIdentified = mutableMapOf<String, Long>()

    val identifyFlow: Flow<Result<CollectUpdate>> = identifyEvents

    init {
        // This loop runs for the channel's whole life, including while stopped, and ends only when
        // the channel is closed or scope is cancelled.
        scope.launch {
            for (observation in observations) handle(observation)
        }
    }

    fun start() {
        // A second start without this check would leave the first trigger job running with nothing
        // left to cancel it.
        if (triggerJob != null) return
        identifySession.resumeSession()
        // transformLatest drops the old reader's button flow when another reader connects, so only
        // the current reader's releases start readings.
        triggerJob = connectedReader.filterNotNull()
            .transformLatest { emitAll(it.buttonUp()) }
            .onEach { identifySession.startReadingAtTime(System.currentTimeMillis()) }
            .launchIn(scope)
    }

    fun stop() {
        triggerJob?.cancel()
        triggerJob = null
        identifySession.pauseSession()
    }

    fun close() {
        stop()
        interpreter.stop()
        identifySession.stop()
        Logger.info("Closed")
    }

    private suspend fun handle(observation: Result<IdentifyObservation>) {
        val identified = observation.getOrElse {
            connectedReader.value?.feedback(RfidReaderCommon.Feedback.Failure)
            identifyEvents.emit(Result.failure(it))
            return
        }
        val epc = identified.epc
        // Labels the filter rejects are ignored, as in inventory.
        if (!filter.evaluate(tdt.epcUriToHexString(epc))) return
        // The map is updated even for a skipped repeat, so the window runs from the latest
        // sighting: with repeatDelayMillis 2000, sightings at 1000, 2500 and 4000 keep only the
        // first.
        val previous = lastIdentified.put(epc, identified.timestamp)
        if (previous != null && identified.timestamp - previous < repeatDelayMillis) return

        // A failing store call becomes a failed Result, which gives Failure feedback and a failure
        // event instead of ending the observation loop.
        val update = runCatching {
            val change = when (collectStore.state.value) {
                EditAction.INSERTING -> collectStore.addItem(epc)
                EditAction.DELETING -> collectStore.removeItem(epc)
            }
            CollectUpdates.of(collectStore.getArticleQuantities(), change)
        }
        val feedback = if (update.isSuccess) RfidReaderCommon.Feedback.Success else RfidReaderCommon.Feedback.Failure
        connectedReader.value?.feedback(feedback)
        identifyEvents.emit(update)
    }
}
