/*
 * Links a local counting session to a shared team count through a message repository. Construction
 * starts two coroutines: one reads incoming messages and routes Info, CountDelta and Error
 * messages, and the other copies connection health into LiveData. Info messages set teamInfo, and
 * every outgoing request reads its teamCountId from there. upgradeSessionForCount supplies the
 * per-count collaborators, and only after it do local observations reach the capture buffer and
 * remote deltas become observation batches. stop flushes, says goodbye and shuts everything down
 * in a fixed order.
 */
package com.galneto.retail.domain.count.teamcount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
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
import com.galneto.retail.domain.count.models.ReaderInfoModel
import com.galneto.retail.domain.count.models.TeamInfoModel
import com.galneto.retail.domain.count.models.mapToTeamInfo
import com.galneto.retail.domain.count.repository.MessageRepository
import com.galneto.retail.domain.counting.countedstock.CountObservationBatch
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.site.legacy.SiteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.trySendBlocking
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Owns the capture buffer and message repository for one team count session.
 */
class TeamCount(
    private val clientId: String,
    private val errorHandler: ErrorHandler = ErrorHandler(),
    private val siteRepository: SiteRepository,
    internal val messageRepository: MessageRepository,
    internal val captureBuffer: CaptureBuffer,
    private val filterChangeMonitor: FilterChangeMonitor,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(ioDispatcher) {

    enum class Status {
        DISCONNECTED, CONNECTED
    }

    companion object {
        /**
         * 30 seconds, which is 30000 ms, is the wait passed to resetBlockingWithTimeout.
         */
        private val resetTimeoutMillis = TimeUnit.SECONDS.toMillis(30)
    }

    /**
     * Capacity 1: the incoming message loop blocks in sendObservationBatch until the previous
     * batch has been received.
     */
    val remoteObservations: ReceiveChannel<CountObservationBatch> = Channel(1)

    val teamInfo: LiveData<TeamInfoModel> = MutableLiveData()

    val connectionStatus: LiveData<Status> = MutableLiveData()

    val liveQueuedMessagesCount = messageRepository.liveQueuedMessagesCount

    /**
     * Each error event is turned into a new LiveData. Only UNKNOWN_TEAMCOUNT_ID emits Unit, and
     * every other error yields one that never emits.
     */
    val countClosedEvent: LiveData<Any> = errorHandler.events.switchMap(CountClosedMapper::mapToCountClosedEvent)

    val filterChangedEvent: LiveData<FilterChangedModel> = filterChangeMonitor.filterChangedEvent

    /**
     * isPartialCount, countDeltaRequester, resetDelegate and filter are all set in
     * upgradeSessionForCount and stay null or false until then.
     */
    private var isPartialCount: Boolean = false

    private var countDeltaRequester: CountDeltaRequester? = null
    private var resetDelegate: ResetDelegate? = null
    private var filter: Filter? = null

    private var sessionUpgraded = false
    /**
     * Set only after a successful join, and cleared by leave. While it is false, local
     * observations are dropped rather than queued.
     */
    internal var joined = false

    init {
        startIncomingMessageLoop()
        observeConnectionStatus()
    }

    private suspend fun checkFilter(observation: CountObservation): Boolean {
        // A full count accepts every remote observation. A partial count checks the EPC against
        // the filter set by upgradeSessionForCount.
        if (!isPartialCount) return true

        return filter!!.isAllowedThrough(observation.epcHex)
    }

    private suspend fun getCurrentSiteId() = siteRepository.getCurrentSite().id

    /**
     * Throws IllegalStateException until an Info message has been posted to teamInfo.
     */
    private fun getTeamCountId(): String = teamInfo.value?.teamCountId ?: error("Not entered a count yet!")

    /**
     * Sends a Goodbye to the BE if possible.
     */
    private suspend fun sendGoodbye() {
        withContext(ioDispatcher) {
            // The delta requester is stopped even when there is no team count to say goodbye to.
            countDeltaRequester?.stop()

            val teamCountId = teamInfo.value?.teamCountId ?: return@withContext
            // The flush comes before the goodbye so buffered observations are sent first.
            captureBuffer.flush()
            messageRepository.goodbye(Goodbye(teamCountId, getCurrentSiteId()))
        }
    }

    private fun handleError(error: Error) {
        errorHandler.handle(error)
    }

    private fun observeConnectionStatus() {
        launch {
            // postValue is needed because this loop runs on ioDispatcher rather than the main
            // thread.
            for (status in messageRepository.connectionHealthMonitor.connectionStatus) {
                (connectionStatus as MutableLiveData<Status>).postValue(status)
            }
        }
    }

    private fun forwardObservations(localObservationsToAdd: ReceiveChannel<CountObservation>) {
        launch {
            // This loop ends only when localObservationsToAdd is closed or this scope is
            // cancelled.
            for (observation in localObservationsToAdd) {
                if (joined) {
                    captureBuffer.add(observation)
                }
            }
        }
    }

    private fun startIncomingMessageLoop() {
        launch {
            for (message in messageRepository.incomingMessages) {
                handleIncomingMessage(message)
            }
        }
    }

    /**
     * clientId is passed to mapToTeamInfo along with the Info payload.
     */
    private fun postTeamInfo(update: Info) {
        (teamInfo as MutableLiveData<TeamInfoModel>).postValue(update.mapToTeamInfo(clientId))
    }

    /**
     * trySendBlocking blocks the calling thread while the channel is full. After close it returns
     * a failure, which is ignored, so the batch is dropped.
     */
    private fun sendObservationBatch(batch: CountObservationBatch) {
        (remoteObservations as Channel<CountObservationBatch>).trySendBlocking(batch)
    }

    suspend fun finish(): Boolean {
        return withContext(ioDispatcher) {
            // Flushes before Finish so buffered observations reach the repository ahead of it. The
            // result is whatever messageRepository.finish returns.
            captureBuffer.flush()
            return@withContext messageRepository.finish(Finish(getTeamCountId(), getCurrentSiteId()))
        }
    }

    suspend fun join(clientId: String) {
        withContext(ioDispatcher) {
            messageRepository.join(Join(getTeamCountId(), getCurrentSiteId(), clientId))
            // If join throws, joined stays false.
            joined = true
        }
    }

    suspend fun leave() {
        withContext(ioDispatcher) {
            // Cleared before the flush so the forwarding loop stops adding to the buffer while it
            // is being emptied.
            joined = false
            captureBuffer.flush()
            messageRepository.leave(Leave(getTeamCountId(), getCurrentSiteId()))
        }
    }

    suspend fun queuedMessagesCount() = messageRepository.queuedMessagesCount()

    suspend fun readerConnected(model: ReaderInfoModel) {
        withContext(ioDispatcher) {
            messageRepository.readerConnected(
                ReaderConnected(
                    getCurrentSiteId(),
                    getTeamCountId(),
                    model.readerFirmwareVersion,
                    model.readerModel,
                    model.readerName,
                    model.readerSerial
                )
            )
        }
    }

    suspend fun reset() = withContext(ioDispatcher) {
        captureBuffer.flush()

        // Returns null without resetting when no session upgrade has provided a delegate.
        // Otherwise it returns the delegate's result after waiting at most resetTimeoutMillis.
        val resetDelegate = resetDelegate ?: return@withContext null
        resetDelegate.resetBlockingWithTimeout(
            Reset(getTeamCountId(), getCurrentSiteId()),
            resetTimeoutMillis
        )
    }

    suspend fun resume() {
        withContext(ioDispatcher) {
            messageRepository.resume(Continue(getTeamCountId(), getCurrentSiteId()))
        }
    }

    suspend fun setFilter(filterEntries: Map<String, List<String>>): Boolean {
        return withContext(ioDispatcher) {
            messageRepository.setFilter(
                SetFilter(
                    getCurrentSiteId(), getTeamCountId(), FilterType.ARTICLE_V1, filterEntries
                )
            )
        }
    }

    fun start() {
        messageRepository.start()
    }

    /**
     * Only delta processing and delta requests stop. The filter, delegate and joined state are
     * kept.
     */
    fun onSessionStopped() {
        sessionUpgraded = false
        countDeltaRequester?.stop()
    }

    override fun stop() {
        // Passing NonCancellable detaches this job from the scope, so super.stop() cannot cut the
        // shutdown short. The goodbye runs first because it still needs the buffer and repository.
        // Closing the channel last ends any consumer loop over remoteObservations.
        launch(NonCancellable) {
            sendGoodbye()
            captureBuffer.stop()
            messageRepository.stop()
            (remoteObservations as Channel<CountObservationBatch>).close()
        }
        super.stop()
    }

    internal suspend fun upgradeSessionForCount(
        isPartialCount: Boolean,
        localObservationsToAdd: ReceiveChannel<CountObservation>,
        countDeltaRequester: CountDeltaRequester,
        resetDelegate: ResetDelegate,
        filter: Filter
    ) {
        // The fields are assigned before forwarding starts, so checkFilter and the delegates are
        // already in place when traffic arrives.
        this.isPartialCount = isPartialCount
        this.countDeltaRequester = countDeltaRequester
        this.resetDelegate = resetDelegate
        this.filter = filter

        withContext(ioDispatcher) {
            forwardObservations(localObservationsToAdd)
            messageRepository.upgradeSessionForCount()
        }

        // Set last, so CountDelta messages are turned into batches only once the repository
        // upgrade has returned.
        sessionUpgraded = true
    }

    private suspend fun handleIncomingMessage(message: IncomingMessage) {
        when (message) {
            is Info -> {
                // The buffer, requester and filter monitor each see the Info before teamInfo is
                // updated.
                captureBuffer.handleNewInfo(message)
                countDeltaRequester?.handleNewInfo(message)
                filterChangeMonitor.handleNewInfo(message.mapToTeamInfo(clientId))
                postTeamInfo(message)
            }
            is CountDelta -> {
                // The requester and reset delegate get every delta, even before the session is
                // upgraded.
                countDeltaRequester?.handleNewCurrentDelta(message.payload)
                resetDelegate?.handleNewCurrentDelta(message.payload)
                if (sessionUpgraded) {
                    processCountDelta(message)
                }
            }
            is Error -> handleError(message)
            else -> Unit
        }
    }

    /**
     * Flattens one delta into a single add/remove batch. For example, location "A" holding {e1:
     * v1} and location "REMOVED" holding {e2: v2} give adds [e1 at A], if the filter passes, and
     * removes [e2].
     */
    private suspend fun processCountDelta(countDeltas: CountDelta) {
        val observationAddList = mutableListOf<CountObservation>()
        val observationRemoveList = mutableListOf<CountObservation>()

        val payload = countDeltas.payload

        for (locationDelta in payload.locationDeltas) {
            for (entry in locationDelta.epcObservations) {

                val observation = CountObservation(
                    entry.key,
                    entry.value,
                    0L,
                    locationDelta.countLocationId
                )

                // Entries under this location id skip the filter and always go to the remove list.
                if (locationDelta.countLocationId == "REMOVED") {
                    observationRemoveList.add(observation)
                } else if (checkFilter(observation)) {
                    observationAddList.add(observation)
                }
            }
        }

        // A batch is sent even when both lists are empty.
        sendObservationBatch(CountObservationBatch(observationAddList, observationRemoveList))
    }

    private object CountClosedMapper {
        fun mapToCountClosedEvent(errorEvent: ErrorEvent): LiveData<Any> {
            val liveData = MutableLiveData<Any>()
            if(errorEvent == ErrorEvent.UNKNOWN_TEAMCOUNT_ID) {
                Timber.i("Unknown TeamCount ID, publishing count closed event")
                liveData.postValue(Unit)
            }

            return liveData
        }
    }
}
