/*
 * Runs one device's part in a shared team count over a message session. Construction starts two
 * coroutines: one handles incoming messages and the other posts connection states. After
 * startSession, a third forwards local captures to the capture sender while joined. Info messages
 * feed the capture sender, delta handler, filter monitor and team info LiveData. That LiveData's
 * team count id is read by most outgoing messages, which throw until it is set. CountDelta
 * payloads become observation batches in a one-slot channel once counting is active, and stop
 * sends a goodbye before shutting everything down.
 */
package app.teamcount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import app.count.model.ReaderInfoModel
import app.count.model.TeamInfoMapper
import app.count.model.TeamInfoModel
import app.count.session.CountSession
import app.flow3.ScopedWorker
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countobservation.CountObservation as CountedObservation
import app.rfid.filter.ArticleFilter2
import app.site4.SiteViewModel
import com.galneto.retail.data.count.ws.messages.Continue
import com.galneto.retail.data.count.ws.messages.CountDelta
import com.galneto.retail.data.count.ws.messages.Error
import com.galneto.retail.data.count.ws.messages.Finish
import com.galneto.retail.data.count.ws.messages.Goodbye
import com.galneto.retail.data.count.ws.messages.IncomingMessage
import com.galneto.retail.data.count.ws.messages.Info
import com.galneto.retail.data.count.ws.messages.Join
import com.galneto.retail.data.count.ws.messages.Leave
import com.galneto.retail.data.count.ws.messages.ReaderConnected
import com.galneto.retail.data.count.ws.messages.Reset
import com.galneto.retail.data.count.ws.messages.SetFilter
import com.galneto.retail.data.count.ws.messages.payloads.FilterType
import count.CountObservation
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.trySendBlocking
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coordinates the lifecycle of a team count: connecting to the team count service,
 * sharing the captured observations, and publishing the team info and connection status.
 */
class TeamCountSession(
    private val clientId: String,
    private val errorHandler: TeamCountErrorHandler = TeamCountErrorHandler(),
    private val siteRepository: SiteViewModel,
    val messageRepository: CountSession,
    private val captureBuffer: CaptureSender,
    private val filterChangeMonitor: FilterChangeNotifier,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScopedWorker(ioDispatcher) {

    /**
     * Capacity one: each batch must be taken by the consumer before sendCountBatch can place the
     * next, and stop closes it.
     */
    val observationChannel: ReceiveChannel<CountObservationBatch> = Channel(1)

    /**
     * Created mutable and cast back in publishTeamInfo; its value supplies the teamCountId that
     * getCurrentCountId reads.
     */
    val teamInfoLiveData: LiveData<TeamInfoModel> = MutableLiveData()

    /**
     * Written only by publishStatuses, which posts each state reported by the session's health
     * monitor.
     */
    val statusLiveData: LiveData<ConnectionState> = MutableLiveData()

    val messageLiveData = messageRepository.state

    enum class ConnectionState {
        DISCONNECTED,
        CONNECTED
    }

    /**
     * Each error event maps to a fresh LiveData that emits Unit only for UNKNOWN_TEAMCOUNT_ID, so
     * observers see nothing for any other error.
     */
    val errorLiveData = errorHandler.getErrorEvents().switchMap { errorEvent ->
        val result = MutableLiveData<Unit>()
        if (errorEvent == TeamCountId.UNKNOWN_TEAMCOUNT_ID) {
            Logger.info("Unknown TeamCount ID, publishing count closed event")
            result.postValue(Unit)
        }
        result
    }

    val filterLiveData = filterChangeMonitor.getFilterChanged()

    /**
     * Both loops start during construction, so messages are handled before startSession. Until
     * then deltaHandler and countSender are null, and deltas produce no batches because isCounting
     * is false.
     */
    init {
        consumeIncomingMessages()
        publishStatuses()
    }

    /**
     * Gates batch building in handleIncoming; set true only at the end of startSession and cleared
     * by resetCounting.
     */
    private var isCounting = false

    /**
     * Gates forwarding of local captures; set after a Join is sent and cleared before a Leave.
     */
    private var joined: Boolean = false
    private var filterActive: Boolean = false

    private var deltaHandler: CountDeltaHandler? = null

    private var countSender: ResetScheduler? = null

    private var filterProcessor: ArticleFilter2? = null

    suspend fun awaitReady() = messageRepository.awaitHandshake()

    /**
     * Sends a reset message through the reset scheduler; returns null when no
     * scheduler is set.
     */
    suspend fun sendReset(): Unit? = withContext(ioDispatcher) {
        // Captures are drained even when the method then returns null because no scheduler has
        // been set.
        captureBuffer.drainPending()
        val sender = countSender ?: return@withContext null
        val teamCountId = getCurrentCountId()
        val siteId = fetchSiteId()

        val resetMessage = Reset(
            teamCountId = teamCountId,
            storeLocationId = siteId
        )
        // The timeout is SESSION_TIMEOUT_MILLIS, 30 s or 30000 ms.
        sender.scheduleReset(resetMessage, SESSION_TIMEOUT_MILLIS)
    }

    /**
     * Sends a continue message for the current count.
     */
    suspend fun sendContinue() {
        withContext(ioDispatcher) {
            val teamCountId = getCurrentCountId()
            val siteId = fetchSiteId()

            val continueMessage = Continue(
                teamCountId = teamCountId,
                storeLocationId = siteId
            )
            messageRepository.sendContinue(continueMessage)
        }
    }

    /**
     * Sends the given article filter for the current count.
     */
    suspend fun sendSetFilter(filter: Map<String, List<String>>) = withContext(ioDispatcher) {
        val siteId = fetchSiteId()
        val teamCountId = getCurrentCountId()
        val setFilterMessage = SetFilter(
            storeLocationId = siteId,
            teamCountId = teamCountId,
            filterType = FilterType.ARTICLE_V1,
            filterPayload = filter
        )
        messageRepository.sendSetFilter(setFilterMessage)
    }

    /**
     * The collaborators are stored before anything is launched, so the already running message
     * loop sees them at once. Deltas arriving before awaitReady returns reach the handler and
     * scheduler but yield no batches, because isCounting is set afterwards.
     */
    suspend fun startSession(
        filterActive: Boolean,
        captures: ReceiveChannel<CountObservation>,
        deltaHandler: CountDeltaHandler,
        countSender: ResetScheduler,
        filterProcessor: ArticleFilter2,
    ) {
        this.filterActive = filterActive
        this.deltaHandler = deltaHandler
        this.countSender = countSender
        this.filterProcessor = filterProcessor

        withContext(ioDispatcher) {
            // The forwarding loop is launched on the worker's own scope, so withContext does not
            // wait for it; it runs until captures is closed.
            launchObservationForwarding(captures)
            messageRepository.awaitReady()
        }

        isCounting = true
    }

    /**
     * Sends a finishes message to stop the count.
     */
    suspend fun sendFinish() = withContext(ioDispatcher) {
        // Ensure everything is sent upstream
        captureBuffer.drainPending()

        val teamCountId = getCurrentCountId()
        val siteId = fetchSiteId()
        val finishMessage = Finish(
            teamCountId = teamCountId,
            storeLocationId = siteId
        )
        messageRepository.sendFinish(finishMessage)
    }

    /**
     * The parameter shadows the constructor's clientId. joined is set only if getCurrentCountId,
     * fetchSiteId and sendJoin all complete without throwing.
     */
    suspend fun sendJoin(clientId: String) {
        withContext(ioDispatcher) {
            val teamCountId = getCurrentCountId()
            val siteId = fetchSiteId()

            messageRepository.sendJoin(
                Join(
                    teamCountId = teamCountId,
                    storeLocationId = siteId,
                    countLocationId = clientId
                )
            )
            joined = true
        }
    }

    suspend fun sendLeave() {
        withContext(ioDispatcher) {
            // Cleared first so captures arriving while the Leave is prepared are no longer
            // forwarded.
            joined = false
            captureBuffer.drainPending()

            val teamCountId = getCurrentCountId()
            val siteId = fetchSiteId()

            messageRepository.sendLeave(
                Leave(
                    teamCountId = teamCountId,
                    storeLocationId = siteId
                )
            )
        }
    }

    suspend fun sendReaderConnected(reader: ReaderInfoModel) {
        withContext(ioDispatcher) {
            val siteId = fetchSiteId()
            val teamCountId = getCurrentCountId()
            messageRepository.sendReaderConnected(
                ReaderConnected(
                    storeLocationId = siteId,
                    teamCountId = teamCountId,
                    readerFirmwareVersion = reader.readerFirmwareVersion,
                    readerModel = reader.readerModel,
                    readerName = reader.readerName,
                    readerSerial = reader.readerSerial
                )
            )
        }
    }

    fun start() = messageRepository.start()

    /**
     * The NonCancellable context keeps this coroutine from being cancelled with its scope, so its
     * steps can finish even though super.stop() follows at once. The goodbye goes first because it
     * still uses the capture sender and message session.
     */
    override fun stop() {
        launch(NonCancellable) {
            sendGoodbyeMessage()
            captureBuffer.stop()
            messageRepository.stop()
            (observationChannel as Channel<CountObservationBatch>).close()
        }
        super.stop()
    }

    /**
     * Only batch building and the delta handler stop here; joined and capture forwarding are left
     * unchanged.
     */
    fun resetCounting() {
        isCounting = false
        deltaHandler?.stop()
    }

    /**
     * Every observation passes when no filter is active. Otherwise filterProcessor is set, because
     * this runs only while isCounting, which only startSession turns on.
     */
    private suspend fun filterObservation(observation: CountObservation): Boolean {
        if (!filterActive) return true
        return filterProcessor!!.evaluate(observation.epcHex)
    }

    private suspend fun fetchSiteId(): String = siteRepository.loadSelectedSite().id

    /**
     * Because publishTeamInfo uses postValue, a new id becomes readable only after the main thread
     * applies it, and error throws IllegalStateException until then.
     */
    private fun getCurrentCountId(): String =
        teamInfoLiveData.value?.teamCountId
            ?: error("Not entered a count yet!")

    /**
     * The delta handler is stopped even when no goodbye is sent; the goodbye is skipped silently
     * without team info or an id.
     */
    private suspend fun sendGoodbyeMessage() {
        withContext(ioDispatcher) {
            deltaHandler?.stop()
            val info = teamInfoLiveData.value ?: return@withContext
            val teamCountId = info.teamCountId ?: return@withContext
            captureBuffer.drainPending()

            val siteId = fetchSiteId()
            messageRepository.sendGoodbye(
                Goodbye(
                    teamCountId = teamCountId,
                    storeLocationId = siteId
                )
            )
        }
    }

    private fun reportError(error: Error) {
        errorHandler.handleError(error)
    }

    /**
     * For Info, the sender, handler and filter monitor are updated before the team info is posted;
     * unlisted message types are ignored.
     */
    private suspend fun handleIncoming(message: IncomingMessage) {
        when (message) {
            is Info -> {
                captureBuffer.setInfo(message)
                deltaHandler?.updateInfo(message)
                filterChangeMonitor.update(TeamInfoMapper.toTeamInfoModel(message, clientId))
                publishTeamInfo(message)
            }

            is CountDelta -> {
                // Every delta reaches the handler and the scheduler, but batches are built only
                // while counting.
                deltaHandler?.onCountDelta(message.payload)
                countSender?.onCountDelta(message.payload)
                if (isCounting) {
                    processCountDelta(message)
                }
            }

            is Error -> reportError(message)

            else -> {}
        }
    }

    /**
     * Each state received from the snapshot is posted; the loop ends only when that source closes.
     */
    private fun publishStatuses() {
        launch {
            val stateFlow = messageRepository.healthMonitor.getStateSnapshot()
            for (state in stateFlow) {
                (statusLiveData as MutableLiveData<ConnectionState>).postValue(state)
            }
        }
    }

    private fun launchObservationForwarding(captures: ReceiveChannel<CountObservation>) {
        launch {
            for (capture in captures) {
                if (joined) {
                    captureBuffer.addCapture(capture)
                }
            }
        }
    }

    /**
     * Messages are handled one at a time, so a handler waiting in sendCountBatch on a full channel
     * holds back every later message.
     */
    private fun consumeIncomingMessages() {
        launch {
            val messages = messageRepository.messages
            for (message in messages) {
                handleIncoming(message)
            }
        }
    }

    private fun publishTeamInfo(info: Info) {
        (teamInfoLiveData as MutableLiveData<TeamInfoModel>).postValue(TeamInfoMapper.toTeamInfoModel(info, clientId))
    }

    /**
     * trySendBlocking blocks the calling thread until the one-slot channel has room. Its result is
     * ignored, so a batch sent after close is dropped.
     */
    private fun sendCountBatch(batch: CountObservationBatch) {
        (observationChannel as Channel<CountObservationBatch>).trySendBlocking(batch)
    }

    /**
     * Suppose location A holds e1 and e2, location REMOVED holds e3, and an active filter rejects
     * e2. The result is persisted [e1 at A] and invalidated [e3 at REMOVED]. Removed entries skip
     * the filter, and each observation gets timestamp 0.
     */
    private suspend fun processCountDelta(delta: CountDelta) {
        val regularCaptures = mutableListOf<CountObservation>()
        val deletedCaptures = mutableListOf<CountObservation>()

        val countData = delta.payload

        countData.locationDeltas
            .flatMap { location ->
                location.epcObservations.map { (epc, rssi) ->
                    CountObservation(
                        epc,
                        rssi,
                        0,
                        location.countLocationId
                    )
                }
            }
            .forEach {
                if (it.locationId == COUNT_LOCATION_REMOVED) {
                    deletedCaptures.add(it)
                } else {
                    if (filterObservation(it)) {
                        regularCaptures.add(it)
                    }
                }
            }

        sendCountBatch(
            CountObservationBatch(
                persistedObservations = regularCaptures.map { it.counted() },
                invalidatedPersistedObservations = deletedCaptures.map { it.counted() }
            )
        )
    }

    /**
     * Copies all four fields into the domain observation type used in batches.
     */
    private fun CountObservation.counted() = CountedObservation(epcHex, rssi, timestamp, locationId)

    companion object {
        // 30 seconds converted to 30000 ms, passed as the reset timeout.
        private val SESSION_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(30)

        // Location id marking observations that were removed from the count
        private const val COUNT_LOCATION_REMOVED = "REMOVED"
    }
}
