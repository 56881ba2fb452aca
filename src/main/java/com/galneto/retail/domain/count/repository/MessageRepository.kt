/*
 * Keeps outgoing count messages in a database queue and sends them over the WebSocket one at a
 * time. Each queued message gets a non-negative correlation id, is deleted only when its ack
 * arrives, and is resent after a timeout if no ack comes. Finish, SetFilter, Goodbye and Retrieve
 * skip the queue and use the fixed negative ids from the companion object. Incoming JSON is
 * deserialized and shown to the handshake manager first. Acks are then routed here, and every
 * other message goes out through incomingMessages. start() must run before sending, and stop()
 * waits for the queue to drain, up to ungracefulStopAfterMs.
 */
package com.galneto.retail.domain.count.repository

import androidx.lifecycle.LiveData

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import queuedmessage.QueuedMessageDao
import com.galneto.retail.data.count.db.entity.QueuedMessageEntity
import com.galneto.retail.data.count.ws.WebSocketClient
import com.galneto.retail.data.count.ws.messages.Ack
import com.galneto.retail.data.count.ws.messages.Capture
import com.galneto.retail.data.count.ws.messages.Continue
import com.galneto.retail.data.count.ws.messages.Finish
import com.galneto.retail.data.count.ws.messages.Goodbye
import com.galneto.retail.data.count.ws.messages.IncomingMessage
import com.galneto.retail.data.count.ws.messages.Info
import com.galneto.retail.data.count.ws.messages.Join
import com.galneto.retail.data.count.ws.messages.Leave
import com.galneto.retail.data.count.ws.messages.MessageDeserializer
import com.galneto.retail.data.count.ws.messages.MessageSerializer
import com.galneto.retail.data.count.ws.messages.OutgoingMessage
import com.galneto.retail.data.count.ws.messages.ReaderConnected
import com.galneto.retail.data.count.ws.messages.Reset
import com.galneto.retail.data.count.ws.messages.Retrieve
import com.galneto.retail.data.count.ws.messages.SetFilter
import com.galneto.retail.domain.count.teamcount.ConnectionHealthMonitor

import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

import timber.log.Timber

/**
 * The timeouts are in milliseconds. AckTracker is the only collaborator created by default.
 */
class MessageRepository internal constructor(
    internal val entityMapper: EntityMapper,
    private val serializer: MessageSerializer,
    private val deserializer: MessageDeserializer,
    internal val queuedMessagesDao: QueuedMessageDao,
    private val webSocketClient: WebSocketClient,
    internal val connectionHealthMonitor: ConnectionHealthMonitor,
    private val ackTracker: AckTracker = AckTracker(),
    private val handshakeManager: HandshakeManager,
    private val ackMessageTimeoutMs: Long = 3_000L,
    private val finishAckMessageTimeoutMs: Long = 5_000L,
    private val setFilterAckMessageTimeoutMs: Long = 5_000L,
    private val ungracefulStopAfterMs: Long = 5_000L,
    private val gracefulStopDelayMs: Long = 100L,
    private val gracefulStopPauseMs: Long = 50L,
    private val singleThreadDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
) : CoroutineScopedStoppable(singleThreadDispatcher) {
    /**
     * Only acks with an id above this value are acted on. It only ever grows from 0.
     */
    private var highestAckedCorrelationId = 0L
    /**
     * Holds at most one pending resend timer, for the message currently at the head of the queue.
     */
    private var ackTimeoutJob: Job? = null
    private var retrieveTimeoutJob: Job? = null
    private var stopWaitJob: Job? = null
    private var ungracefulStopJob: Job? = null
    /**
     * Seeded in start() from the highest stored correlation id, so ids stay unique across
     * restarts.
     */
    internal val correlationIdCounter = AtomicLong()

    /**
     * Buffer of one. Senders suspend inside their own launched coroutines, so a slow consumer does
     * not stall socket reading.
     */
    private val incomingChannel: Channel<IncomingMessage> = Channel(1)
    // incoming messages are dispatched to this channel:
    val incomingMessages: ReceiveChannel<IncomingMessage> = incomingChannel
    val connectionStatus: ReceiveChannel<ConnectionStatus>
        get() = handshakeManager.connectionStatus
    /**
     * Row count observed from the DAO. It changes on every insert and on every delete after an
     * ack.
     */
    private val liveQueuedCount: LiveData<Int> = queuedMessagesDao.observeCount()
    val liveQueuedMessagesCount: LiveData<Int>
        get() = liveQueuedCount

    /**
     * Synchronized because both the graceful and the ungraceful stop paths can reach it. It closes
     * the incoming channel before the socket.
     */
    @Synchronized
    private fun shutdown() {
        connectionHealthMonitor.stop()
        handshakeManager.stop()
        incomingChannel.close()
        webSocketClient.close()
        webSocketClient.stop()
    }

    /**
     * The handshake manager sees every message, including acks, before it is routed.
     */
    private suspend fun handleIncoming(message: IncomingMessage) {
        handshakeManager.processMessage(message)
        when (message) {
            is Ack -> processAck(message)
            is Info -> handleInfo(message)
            else -> dispatchIncoming(message)
        }
    }

    /**
     * ackTracker is told about every ack first, so callers waiting in blockUntilAckedWithTimeout
     * are woken even for reserved ids. Only non-reserved ids advance the queue.
     */
    private suspend fun processAck(message: Ack) {
        Timber.v("Processing received ack for ${message.payload.correlationId}")
        ackTracker.processAck(message)
        when (message.payload.correlationId) {
            HELLO_CORRELATION_ID -> {
                // Nothing to do, handshakeManager takes care of this
            }
            FLUSH_CACHE_CORRELATION_ID -> {
            }
            GOODBYE_CORRELATION_ID -> {
            }
            RETRIEVE_CORRELATION_ID -> {
                retrieveTimeoutJob?.cancel()
            }
            else -> onAckReceived(message)
        }
    }

    /**
     * For example, if the highest acked id is 5 and an ack for 7 arrives, entity 7 is deleted and
     * the next head is sent. A later ack for 4 is ignored.
     */
    private suspend fun onAckReceived(message: Ack) {
        /**
         * Don't process duplicate acks
         */
        if (message.payload.correlationId > highestAckedCorrelationId) {
            ackTimeoutJob?.cancel()
            ackTimeoutJob = null
            highestAckedCorrelationId = message.payload.correlationId
            removeAckedMessage(message.payload.correlationId)
            sendNextQueuedMessage()
        }
    }

    /**
     * If no stored row has this id, the method returns and nothing is deleted.
     */
    private suspend fun removeAckedMessage(correlationId: Long) {
        val entity = queuedMessagesDao.findByCorrelationId(correlationId) ?: return
        queuedMessagesDao.delete(entity)
        Timber.v("Currently ${queuedMessagesCount()} messages queued")
    }

    /**
     * The head is only peeked here, never removed. It stays queued until its ack arrives, so a
     * timeout resends the same message. Nothing is sent unless the status is CAN_SEND.
     */
    private fun sendNextQueuedMessage() {
        ackTimeoutJob?.cancel()
        if (handshakeManager.currentStatus != ConnectionStatus.CAN_SEND) {
            return
        }
        queuedMessagesDao.peekNext()?.let { msg ->
            Timber.d("Sending queued msg with id ${msg.correlationId}")
            webSocketClient.sendMessage(msg.body)
            scheduleAckTimeout(msg.correlationId)
        } ?: run {
            Timber.v("Queue is empty, nothing to send")
        }
    }

    fun capture(capture: Capture) {
        enqueueMessage(capture)
    }

    /**
     * Sent directly even when the status is not CAN_SEND. The result is whatever the tracker
     * reports within finishAckMessageTimeoutMs.
     */
    suspend fun finish(finish: Finish): Boolean {
        finish.correlationId = FINISH_CORRELATION_ID
        webSocketClient.sendMessage(serializer.toJson(finish))
        return ackTracker.blockUntilAckedWithTimeout(FINISH_CORRELATION_ID, finishAckMessageTimeoutMs)
    }

    /**
     * If the status is not CAN_SEND, the goodbye is dropped and nothing is queued.
     */
    fun goodbye(goodbye: Goodbye) {
        when (handshakeManager.currentStatus) {
            ConnectionStatus.CAN_SEND -> {
                goodbye.correlationId = GOODBYE_CORRELATION_ID
                webSocketClient.sendMessage(serializer.toJson(goodbye))
            }
            else -> {
            }
        }
    }

    fun join(join: Join) {
        enqueueMessage(join)
    }

    fun leave(leave: Leave) {
        enqueueMessage(leave)
    }

    fun readerConnected(readerConnected: ReaderConnected) {
        enqueueMessage(readerConnected)
    }

    fun reset(reset: Reset) {
        enqueueMessage(reset)
    }

    fun resume(resume: Continue) {
        enqueueMessage(resume)
    }

    /**
     * A retrieve is resent every ackMessageTimeoutMs until its ack cancels retrieveTimeoutJob.
     * Each resend checks CAN_SEND again.
     */
    fun retrieve(retrieve: Retrieve) {
        when (handshakeManager.currentStatus) {
            ConnectionStatus.CAN_SEND -> {
                retrieveTimeoutJob?.cancel()
                retrieve.correlationId = RETRIEVE_CORRELATION_ID
                webSocketClient.sendMessage(serializer.toJson(retrieve))
                scheduleRetrieveTimeout(retrieve)
            }
            else -> {
            }
        }
    }

    /**
     * Like finish, this uses a fixed reserved id. Concurrent calls therefore share one id in the
     * ack tracker.
     */
    suspend fun setFilter(setFilter: SetFilter): Boolean {
        setFilter.correlationId = SET_FILTER_CORRELATION_ID
        webSocketClient.sendMessage(serializer.toJson(setFilter))
        return ackTracker.blockUntilAckedWithTimeout(SET_FILTER_CORRELATION_ID, setFilterAckMessageTimeoutMs)
    }

    /**
     * Starts two competing jobs: a graceful drain and a fallback timer. Whichever finishes first
     * cancels the other and shuts down.
     */
    override fun stop() {
        Timber.v("Stopping...")
        stopWaitJob = launch {
            delay(gracefulStopDelayMs)
            var queueSize = queuedMessagesCount()
            // The job checks its own active flag, so cancellation by the fallback ends the polling
            // loop.
            while (queueSize > 0 && stopWaitJob!!.isActive) {
                Timber.v("waiting until queue is empty before stopping...")
                delay(gracefulStopPauseMs)
                queueSize = queuedMessagesCount()
            }
            Timber.v("queue is empty, now stopping...")
            // The drain finished first, so the fallback timer is cancelled.
            ungracefulStopJob?.cancel()
            shutdown()
            Timber.v("Stopped")
            super@MessageRepository.stop()
        }

        // With the defaults, shutdown is forced after 5000 ms even if messages remain queued.
        ungracefulStopJob = launch {
            delay(ungracefulStopAfterMs)
            Timber.w("Stopping takes too long stopping ungraceful...")
            stopWaitJob?.cancel()
            shutdown()
            Timber.v("Stopped")
            super@MessageRepository.stop()
        }
    }

    /**
     * Queues the message and sends it right away when it is the head of the queue.
     *
     * @param message OutgoingMessage to be sent out later on
     * @return correlationId
     */
    private fun enqueueMessage(message: OutgoingMessage): Long = run {
        // Blocks the calling thread until the insert, and any send, has finished on the
        // single-thread dispatcher. The assigned id is then returned.
        runBlocking {
            withContext(singleThreadDispatcher) {
                // getAndIncrement hands out strictly increasing ids, and the queue relies on this
                // order.
                message.correlationId = correlationIdCounter.getAndIncrement()
                val entity = entityMapper.mapTo(message)
                Timber.v("Queued message with correlationId ${message.correlationId}")
                queuedMessagesDao.insert(entity)
                val queueSize = queuedMessagesCount()
                Timber.v("Currently $queueSize messages queued")
                // A send starts only if the new message is the head of the queue. Otherwise it
                // waits until earlier acks move the queue forward.
                if (isHeadOfQueue(entity)) {
                    sendNextQueuedMessage()
                }
                message.correlationId
            }
        }
    }

    /**
     * The head is whatever peekNext returns. An empty queue gives null, which never equals an
     * entity's id.
     */
    internal fun isHeadOfQueue(entity: QueuedMessageEntity): Boolean {
        return queuedMessagesDao.peekNext()?.correlationId == entity.correlationId
    }


    /**
     * Each transition to CAN_SEND resends the current head. This restarts the queue after a
     * reconnect or handshake.
     */
    private fun observeConnectionStatus() {
        launch {
            for (status in connectionStatus) {
                when (status) {
                    ConnectionStatus.CAN_SEND -> sendNextQueuedMessage()
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }

    private fun consumeIncomingMessages() {
        launch {
            // The health monitor is told before parsing, so even an unparseable frame counts as
            // traffic.
            for (json in webSocketClient.messages) {
                connectionHealthMonitor.onNewIncomingMessage()
                try {
                    val msg = deserializer.toIncomingMessage(json)
                    handleIncoming(msg)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "Failed to handle incoming message")
                }
            }
        }
    }

    private fun handleInfo(info: Info) {
        dispatchIncoming(info)
    }

    /**
     * Sent from a separate coroutine so the reading loop never waits on the channel's single slot.
     */
    private fun dispatchIncoming(message: IncomingMessage) {
        launch { incomingChannel.send(message) }
    }

    /**
     * A newer timer replaces the reference. When a timer fires, it resends whatever message is at
     * the head of the queue at that moment.
     */
    private fun scheduleAckTimeout(correlationId: Long) {
        ackTimeoutJob = launch {
            delay(ackMessageTimeoutMs)
            if (ackTimeoutJob!!.isActive) {
                Timber.i("Didn't receive Ack for correlationId $correlationId, try again...")
                sendNextQueuedMessage()
            }
        }
    }

    /**
     * Reuses ackMessageTimeoutMs. Each retry starts a new timer through retrieve().
     */
    private fun scheduleRetrieveTimeout(message: Retrieve) {
        retrieveTimeoutJob = launch {
            delay(ackMessageTimeoutMs)
            if (retrieveTimeoutJob!!.isActive) {
                Timber.i("Didn't receive Ack for Retrieve, try again...")
                retrieve(message)
            }
        }
    }

    /**
     * Runs on the single-thread dispatcher, the same one enqueueMessage uses for its inserts.
     */
    suspend fun queuedMessagesCount() =
        withContext(singleThreadDispatcher) { queuedMessagesDao.getCount() }

    /**
     * For example, if the highest stored id is 41, new messages start at 42. The counter is seeded
     * before the observers start, so nothing is sent with a stale id.
     */
    fun start() {
        launch {
            // continue numbering after the highest queued correlationId
            correlationIdCounter.set(queuedMessagesDao.getMaxCorrelationId() + 1L)
            observeConnectionStatus()
            consumeIncomingMessages()
            connectionHealthMonitor.start()
            handshakeManager.start()
        }
    }

    suspend fun upgradeSessionForCount() {
        handshakeManager.upgradeSessionForCount()
    }

    /**
     * Each reserved id is distinct and negative, so it never collides with queue ids, which start
     * at 0 or above.
     */
    companion object {
        /* correlationIDs < 0 are reserved for protocol messages */
        const val FINISH_CORRELATION_ID = -500L
        const val FLUSH_CACHE_CORRELATION_ID = -300L
        const val GOODBYE_CORRELATION_ID = -400L
        const val HELLO_CORRELATION_ID = -100L
        const val RETRIEVE_CORRELATION_ID = -200L
        const val RETRIEVE_SESSION_INFO_CORRELATION_ID = -50L
        const val SET_FILTER_CORRELATION_ID = -600L
    }
}
