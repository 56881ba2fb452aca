/*
 * Keeps outgoing count messages in a database-backed queue and sends them over a websocket one at
 * a time. The head of the queue is deleted only when an Ack with a newer correlation id arrives,
 * and it is re-sent if no Ack comes before a timer fires. Incoming text is parsed, passed to the
 * handshake manager, and then either drives the queue (Ack) or goes into a one-slot channel for
 * consumers. Finish, Goodbye, Retrieve and SetFilter skip the queue and use fixed negative
 * correlation ids. stop() races a graceful drain against a forced timeout.
 */
package app.count.session

import androidx.lifecycle.LiveData
import countjson.IncomingMessageParser
import countjson.OutgoingMessageSerializer
import app.flow3.ScopedWorker
import app.net.SocketClient
import app.teamcount.ConnectionMonitor
import com.galneto.retail.data.count.db.entity.QueuedMessageEntity
import com.galneto.retail.data.count.ws.messages.Ack
import com.galneto.retail.data.count.ws.messages.Capture
import com.galneto.retail.data.count.ws.messages.Continue
import com.galneto.retail.data.count.ws.messages.Finish
import com.galneto.retail.data.count.ws.messages.Goodbye
import com.galneto.retail.data.count.ws.messages.IncomingMessage
import com.galneto.retail.data.count.ws.messages.Info
import com.galneto.retail.data.count.ws.messages.Join
import com.galneto.retail.data.count.ws.messages.Leave
import com.galneto.retail.data.count.ws.messages.OutgoingMessage
import com.galneto.retail.data.count.ws.messages.ReaderConnected
import com.galneto.retail.data.count.ws.messages.Reset
import com.galneto.retail.data.count.ws.messages.Retrieve
import com.galneto.retail.data.count.ws.messages.SetFilter
import timber.log.Timber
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
import queuedmessage.QueuedMessageDao

/**
 * Defaults are all in milliseconds: 3000 for the ack timer, 5000 for the retrieve, filter and stop
 * limits, a 100 grace delay and a 50 poll interval.
 */
class CountSession2 @JvmOverloads constructor(
    private val entityMapper: QueuedMessageFactory,
    private val serializer: OutgoingMessageSerializer,
    private val deserializer: IncomingMessageParser,
    private val queuedMessagesDao: QueuedMessageDao,
    private val webSocketClient: SocketClient,
    private val connectionHealthMonitor: ConnectionMonitor,
    private val ackTracker: AckTracker = AckTracker(),
    private val handshakeManager: CountWebSocketSession,
    private val ackTimeoutMs: Long = 3*1000,
    private val retrieveTimeoutMs: Long = 5*1000,
    private val filterTimeoutMs: Long = 5*1000,
    private val stopTimeoutMs: Long = 5*1000,
    private val stopGraceMs: Long = 100,
    private val stopPollMs: Long = 50,
    private val singleThreadDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
    ): ScopedWorker(singleThreadDispatcher), CountSession {

    /**
     * Highest queued correlation id acknowledged so far. An Ack at or below it is ignored, so a
     * duplicate Ack cannot delete a message or trigger a send twice.
     */
    private var lastAckCorrelationId : Long = 0

    /**
     * Holds at most one pending resend timer, for the current head of the queue.
     */
    private var ackTimeoutJob: Job? = null
    private var retrieveTimeoutJob: Job? = null
    private var stopJob: Job? = null
    private var forceStopJob: Job? = null
    /**
     * Seeded in start() from the largest stored id plus one, so persisted messages keep their ids.
     * If the stored maximum is 41, the next message gets 42.
     */
    private var correlationIdCounter: AtomicLong = AtomicLong()

    /**
     * Capacity 1. dispatchMessage sends from its own coroutine, so a slow consumer does not stall
     * the reading loop.
     */
    private val messageChannel = Channel<IncomingMessage>(1)
    override fun getMessages() = messageChannel

    private val queueCountLiveData: LiveData<Int> = queuedMessagesDao.observeCount()
    override fun getState(): LiveData<Int> = queueCountLiveData

    override fun getOutgoing() = handshakeManager.currentSession

    override fun getHealthMonitor() = connectionHealthMonitor

    /**
     * Despite its name, this returns the number of queued messages, read on the single-thread
     * dispatcher. stop() polls it and the log lines report it.
     */
    override suspend fun awaitHandshake() = withContext(singleThreadDispatcher) { queuedMessagesDao.getCount() }

    override suspend fun awaitReady() {
        handshakeManager.upgradeSession()
    }

    /**
     * The counter is set before the loops start, so the first new message cannot reuse an id
     * already in the database.
     */
    override fun start() {
        launch {
            correlationIdCounter.set(queuedMessagesDao.getMaxCorrelationId() + 1)

            drainQueue()
            runSendLoop()

            healthMonitor.start()
            handshakeManager.start()
        }
    }

    override fun stop() {
        Timber.v("Stopping...")
        // Two coroutines race here, and whichever finishes first cancels the other. The graceful
        // one waits stopGraceMs, then polls every stopPollMs until the queue is empty. The forced
        // one fires after stopTimeoutMs regardless.
        stopJob = launch {
            delay(stopGraceMs)

            var queueLength = awaitHandshake()
            // The isActive check ends the wait as soon as the forced path has cancelled this job.
            while(queueLength > 0 && stopJob!!.isActive) {
                Timber.v( "waiting until queue is empty before stopping...")
                delay(stopPollMs)
                queueLength = awaitHandshake()
            }

            Timber.v( "queue is empty, now stopping...")
            forceStopJob?.cancel()
            shutdown()
            Timber.v( "Stopped")
            super.stop()
        }

        forceStopJob = launch {
            delay(stopTimeoutMs)
            Timber.w( "Stopping takes too long stopping ungraceful...")
            stopJob?.cancel()
            shutdown()
            Timber.v( "Stopped")
            super.stop()
        }
    }

    private suspend fun resendAfterAck(ack: Ack) {
        // For example, after 7 has been acknowledged, a repeated Ack for 7 does nothing, while an
        // Ack for 8 cancels the timer, deletes message 8 and sends the next one.
        val isNewAck = ack.payload.correlationId > lastAckCorrelationId
        if (isNewAck) {
            ackTimeoutJob?.cancel()
            ackTimeoutJob = null
            lastAckCorrelationId = ack.payload.correlationId
            removeQueuedMessage(ack.payload.correlationId)
            sendNextQueued()
        }
    }

    private fun dispatchMessage(message: IncomingMessage) {
        launch {
            messageChannel.send(message)
        }
    }

    private suspend fun removeQueuedMessage(correlationId: Long) {
        val msgEntity =
            queuedMessagesDao.findByCorrelationId(correlationId) ?: return
        queuedMessagesDao.delete(msgEntity)

        val queueLength = awaitHandshake()
        Timber.v( "Currently $queueLength messages queued")
    }

    /**
     * When the timer fires, sendNextQueued re-sends the same head and arms a new timer. This
     * repeats until the Ack arrives or sending is not allowed.
     */
    private fun scheduleAckTimeout(correlationId: Long) {
        ackTimeoutJob = launch {
            delay(ackTimeoutMs)
            // The timer re-checks the stored job's state, so a job already cancelled through the
            // field does not resend.
            val timeoutStillPresent = ackTimeoutJob!!.isActive
            if (timeoutStillPresent) {
                Timber.i( "Didn't receive Ack for correlationId $correlationId, try again...")
                sendNextQueued()
            }
        }
    }

    private fun scheduleRetrieveTimeout(retrieve: Retrieve) {
        retrieveTimeoutJob = launch {
            delay(ackTimeoutMs)
            val timeoutStillPresent = retrieveTimeoutJob!!.isActive
            if (timeoutStillPresent) {
                Timber.i("Didn't receive Ack for Retrieve, try again...")
                sendRetrieve(retrieve)
            }
        }
    }

    /**
     * The previous timer is cancelled first, so only one resend timer exists at a time. When the
     * connection cannot send, nothing happens; drainQueue calls this again once the state becomes
     * CAN_SEND.
     */
    private fun sendNextQueued() {
        ackTimeoutJob?.cancel()

        if (handshakeManager.connectionStatus != ConnectionState.CAN_SEND) {
            return
        }

        // peekNext only reads the head. The row stays in the database until its Ack removes it.
        val queuedMessageEntity = queuedMessagesDao.peekNext()
        if (queuedMessageEntity != null) {
            Timber.d( "Sending queued msg with id ${queuedMessageEntity.correlationId}")
            webSocketClient.send(queuedMessageEntity.body)
            scheduleAckTimeout(queuedMessageEntity.correlationId)
        } else {
            Timber.v( "Queue is empty, nothing to send")
        }
    }

    /**
     * Synchronized because both the graceful and the forced stop path can call it.
     */
    @Synchronized
    private fun shutdown() {
        healthMonitor.stop()
        handshakeManager.stop()
        messageChannel.close()
        webSocketClient.closeSocket()
        webSocketClient.stop()
    }

    /**
     * Blocks the caller until the message is stored, then returns the id assigned to it.
     */
    private fun sendOutgoing(message: OutgoingMessage): Long {
        return runBlocking {
            withContext(singleThreadDispatcher) {
                message.correlationId = correlationIdCounter.getAndIncrement()

                val queuedMessageEntity = entityMapper.toQueuedMessage(message)
                Timber.v("Queued message with correlationId ${message.correlationId}")
                queuedMessagesDao.insert(queuedMessageEntity)

                val queueLength = awaitHandshake()
                Timber.v("Currently $queueLength messages queued")

                // The message is sent at once only if it became the head of the queue. Otherwise
                // an earlier message is still waiting for its Ack, and this one goes out after
                // that Ack through resendAfterAck.
                val queuedMessageFirst = isHeadEntityCheck(queuedMessageEntity)
                if (queuedMessageFirst) {
                    sendNextQueued()
                }
                message.correlationId
            }
        }
    }

    private suspend fun processIncoming(message: IncomingMessage) {
        // The handshake manager sees every parsed message before it is routed.
        handshakeManager.onIncomingMessage(message)

        if (message is Ack) {
            processAck(message)
        } else if (message is Info) {
            processInfo(message)
        } else {
            dispatchMessage(message)
        }
    }

    private fun isHeadEntityCheck(queuedMessageEntity: QueuedMessageEntity): Boolean {
        val next = queuedMessagesDao.peekNext()
        val queuedMessageFirst = next != null && next.correlationId == queuedMessageEntity.correlationId
        return queuedMessageFirst
    }

    /**
     * Each time the connection state becomes CAN_SEND, the queue head is sent, which resumes
     * delivery after a reconnect.
     */
    private fun drainQueue() {
        launch {
            for (state in outgoing) {
                if (state == ConnectionState.CAN_SEND)
                    sendNextQueued()
            }
        }
    }

    private fun runSendLoop() {
        launch {
            // The health monitor records activity before parsing, so text that fails to parse
            // still counts as traffic.
            for (text in webSocketClient.messageChannel) {
                healthMonitor.recordTime()
                try {
                    val message = deserializer.parseIncoming(text)
                    processIncoming(message)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Timber.e(e, "Failed to handle incoming message")
                }
            }
        }
    }

    private suspend fun processAck(ack: Ack) {
        Timber.v("Processing received ack for ${ack.payload.correlationId}")
        // The tracker is told about every Ack, which is how the waits in sendFinish and
        // sendSetFilter complete.
        ackTracker.onAck(ack)

        // Fixed negative ids belong to messages sent outside the queue. Only positive, queued ids
        // reach resendAfterAck.
        when (ack.payload.correlationId) {
            // These acks need no further handling
            -100L -> {
            }
            -300L -> {
            }
            // Goodbye
            -400L -> {
            }
            // Retrieve
            -200L ->
                retrieveTimeoutJob?.cancel()
            else ->
                resendAfterAck(ack)
        }
    }

    private fun processInfo(info: Info) {
        dispatchMessage(info)
    }

    override suspend fun sendFinish(finish: Finish) {
        // Finish skips the queue and suspends until the tracker clears id -500 or
        // retrieveTimeoutMs (5000 by default) passes.
        finish.correlationId = -500L
        webSocketClient.send(serializer.toJson2(finish))
        ackTracker.waitUntilClear(-500L, retrieveTimeoutMs)
    }

    override fun sendContinue(resume: Continue) {
        sendOutgoing(resume)
    }


    override fun sendCapture(capture: Capture) {
        sendOutgoing(capture)
    }

    override fun sendReset(reset: Reset) {
        sendOutgoing(reset)
    }


    override fun sendReaderConnected(readerConnected: ReaderConnected) {
        sendOutgoing(readerConnected)
    }

    override fun sendJoin(join: Join) {
        sendOutgoing(join)
    }

    override fun sendLeave(leave: Leave) {
        sendOutgoing(leave)
    }


    override fun sendGoodbye(goodbye: Goodbye) {

        // A Goodbye is dropped without an error when the connection cannot send.
        if (handshakeManager.connectionStatus == ConnectionState.CAN_SEND) {
            goodbye.correlationId = -400L
            webSocketClient.send(serializer.toJson2(goodbye))
        }
    }

    override fun sendRetrieve(retrieve: Retrieve) {
        // Any earlier retrieve timer is cancelled first. The request is then re-sent by its timer
        // until an Ack with id -200 cancels it.
        if (handshakeManager.connectionStatus == ConnectionState.CAN_SEND) {
            retrieveTimeoutJob?.cancel()
            retrieve.correlationId = -200L
            webSocketClient.send(serializer.toJson2(retrieve))
            scheduleRetrieveTimeout(retrieve)
        }
    }

    override suspend fun sendSetFilter(filter: SetFilter) {
        // Like Finish, the filter skips the queue and waits up to filterTimeoutMs for the tracker
        // to clear id -600.
        filter.correlationId = -600L
        webSocketClient.send(serializer.toJson2(filter))
        ackTracker.waitUntilClear(-600L, filterTimeoutMs)
    }
}
