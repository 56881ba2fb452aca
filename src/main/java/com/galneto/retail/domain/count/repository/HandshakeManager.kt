/*
 * Keeps a WebSocket connection open and runs a handshake over it so callers can tell when messages
 * may be sent. start() begins watching socket states and then connects. An OPEN state sets the
 * status to HANDSHAKE_NEEDED and sends the message chosen by handshakeType, while CLOSED schedules
 * a reconnect after reconnectDelayMs. Ack and Info messages passed to processMessage can complete
 * the handshake and set CAN_SEND. Each handshake send arms a timeout that resends while the status
 * is still HANDSHAKE_NEEDED, and every status change is stored and broadcast to subscribers.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.galneto.retail.domain.count.repository

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.data.count.ws.SocketState
import com.galneto.retail.data.count.ws.WebSocketClient
import com.galneto.retail.data.count.ws.messages.Ack
import com.galneto.retail.data.count.ws.messages.FlushCache
import com.galneto.retail.data.count.ws.messages.Hello
import com.galneto.retail.data.count.ws.messages.IncomingMessage
import com.galneto.retail.data.count.ws.messages.Info
import com.galneto.retail.data.count.ws.messages.MessageSerializer
import com.galneto.retail.data.count.ws.messages.RetrieveSessionInfo
import com.galneto.retail.domain.count.models.DeviceInfoModel
import com.galneto.retail.domain.site.legacy.SiteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.Executors

/**
 * handshakeType is mutable because upgradeSessionForCount and an Ack with correlation id -400 both
 * replace it, and later reconnects then use the new type. The default dispatcher is a
 * single-thread executor.
 */
class HandshakeManager(
    private var handshakeType: Type,
    private val webSocketClient: WebSocketClient,
    private val siteRepository: SiteRepository,
    private val deviceInfo: DeviceInfoModel,
    private val serializer: MessageSerializer,
    private val reconnectDelayMs: Long = 1000L,
    private val handshakeTimeoutMs: Long = 5000L,
    singleThreadDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
) : CoroutineScopedStoppable(singleThreadDispatcher) {

    enum class Type {
        RETRIEVE_SESSION_INFO,
        HELLO,
        FLUSH_CACHE
    }

    /**
     * A null value means no reconnect is pending, and scheduleReconnect relies on this so that
     * repeated CLOSED states never stack up attempts.
     */
    private var reconnectJob: Job? = null
    /**
     * Holds the one pending handshake timeout, and startHandshakeTimeout cancels the previous one
     * before replacing it.
     */
    private var handshakeJob: Job? = null

    private var status: ConnectionStatus = ConnectionStatus.DISCONNECTED
    val currentStatus: ConnectionStatus
        get() = status

    /**
     * Because the channel is conflated, a slow subscriber sees only the latest status and may miss
     * the ones in between.
     */
    private val statusChannel = BroadcastChannel<ConnectionStatus>(Channel.CONFLATED)
    /**
     * Each read of this property opens a new subscription, so a caller should keep the returned
     * channel rather than read the property again.
     */
    val connectionStatus: ReceiveChannel<ConnectionStatus>
        get() = statusChannel.openSubscription()

    /**
     * Any message other than Ack or Info is ignored here.
     */
    fun processMessage(message: IncomingMessage) {
        when (message) {
            is Ack -> onAck(message)
            is Info -> onInfo()
            else -> {
            }
        }
    }


    override fun stop() {
        handshakeJob?.cancel()
        reconnectJob?.cancel()
        super.stop()
    }

    /**
     * HELLO is sent at once, whatever the current status. sendHello then arms a new timeout after
     * the old one is cancelled.
     */
    suspend fun upgradeSessionForCount() {
        Timber.i("Upgrade session for count...")
        handshakeJob?.cancel()
        handshakeType = Type.HELLO
        sendHello()
    }

    /**
     * For example, OPEN becomes HANDSHAKE_NEEDED, which sends the handshake, and CLOSED becomes
     * DISCONNECTED, which schedules a reconnect. Other socket states leave status unchanged, and
     * the second when still acts on that old value.
     */
    private suspend fun onSocketStateChanged(socketState: SocketState) {
        Timber.v("SocketState changed to: $socketState")
        when (socketState) {
            SocketState.CLOSING -> {
                updateStatus(ConnectionStatus.WAIT)
            }
            SocketState.CLOSED -> {
                updateStatus(ConnectionStatus.DISCONNECTED)
            }

            SocketState.OPEN -> {
                // Clearing the field lets the next CLOSED state schedule a fresh reconnect.
                reconnectJob?.cancel()
                reconnectJob = null
                updateStatus(ConnectionStatus.HANDSHAKE_NEEDED)
            }
            else -> {
            }
        }

        Timber.i("Status changed to: $status for handshake $handshakeType")

        when (status) {
            ConnectionStatus.DISCONNECTED -> scheduleReconnect()
            ConnectionStatus.HANDSHAKE_NEEDED -> sendHandshake()
            ConnectionStatus.CAN_SEND -> Timber.v("ConnectionStatus now is $status for handshake $handshakeType")
            else -> {
            }
        }
    }

    /**
     * Cancelling the timeout stops further resends. The check means that a duplicate Ack or Info
     * after CAN_SEND broadcasts nothing.
     */
    private fun completeHandshake() {
        handshakeJob?.cancel()
        val newStatus = ConnectionStatus.CAN_SEND

        if (status != newStatus) {
            Timber.i("Handshake $handshakeType done, setting changing status to CAN_SEND")
            updateStatus(newStatus)
        }
    }

    /**
     * Only the FLUSH_CACHE id completes the handshake here, so Acks carrying the HELLO or
     * RETRIEVE_SESSION_INFO ids fall through both checks.
     */
    private fun onAck(message: Ack) {
        when (message.payload.correlationId) {
            CORRELATION_ID_FLUSH_CACHE -> {
                completeHandshake()
            }
        }

        when (message.payload.correlationId) {
            -400L -> {
                // Fall back to a RETRIEVE_SESSION_INFO handshake
                handshakeType = Type.RETRIEVE_SESSION_INFO
                updateStatus(ConnectionStatus.HANDSHAKE_NEEDED)
                // No message is sent at this point. The retrieve request goes out only if the
                // status is still HANDSHAKE_NEEDED once handshakeTimeoutMs has passed.
                startHandshakeTimeout()
            }
        }
    }

    /**
     * An Info completes a HELLO or FLUSH_CACHE handshake but not a RETRIEVE_SESSION_INFO one.
     */
    private fun onInfo() {
        if (handshakeType != Type.RETRIEVE_SESSION_INFO) {
            completeHandshake()
        }
    }

    private fun scheduleReconnect() {
        if (reconnectJob == null) {
            reconnectJob = launch {
                Timber.v("Scheduling to reconnect in ${reconnectDelayMs}ms")
                delay(reconnectDelayMs)
                if (reconnectJob!!.isActive) {
                    Timber.i("Reconnecting...")
                    // After connecting, the field is cleared so that a later CLOSED state can
                    // schedule another attempt.
                    webSocketClient.connect()
                    reconnectJob = null
                }
            }
        }
    }

    private suspend fun sendFlushCache() {
        webSocketClient.sendMessage(
            serializer.toJson(
                FlushCache(
                    storeLocationId = siteRepository.getCurrentSite().id
                ).apply {
                    // These fixed negative ids are what onAck matches against.
                    correlationId = CORRELATION_ID_FLUSH_CACHE
                }
            )
        )

        startHandshakeTimeout()
    }

    private suspend fun sendHello() {
        webSocketClient.sendMessage(
            serializer.toJson(
                Hello(
                    storeLocationId = siteRepository.getCurrentSite().id,
                    appVersion = deviceInfo.appVersion,
                    mobileDeviceName = deviceInfo.mobileDeviceName,
                    mobileDeviceType = deviceInfo.mobileDeviceType,
                    osName = deviceInfo.osName,
                    osVersion = deviceInfo.osVersion
                ).apply {
                    correlationId = CORRELATION_ID_HELLO
                }
            )
        )

        startHandshakeTimeout()
    }

    private suspend fun sendRetrieveSessionInfo() {
        webSocketClient.sendMessage(
            serializer.toJson(
                RetrieveSessionInfo(
                    storeLocationId = siteRepository.getCurrentSite().id
                ).apply {
                    correlationId = CORRELATION_ID_RETRIEVE_SESSION_INFO
                }
            )
        )

        startHandshakeTimeout()
    }

    private suspend fun sendHandshake() {
        when (handshakeType) {
            Type.RETRIEVE_SESSION_INFO -> sendRetrieveSessionInfo()
            Type.HELLO -> sendHello()
            Type.FLUSH_CACHE -> sendFlushCache()
        }
    }

    private fun updateStatus(newStatus: ConnectionStatus) {
        status = newStatus
        // The field is set at once so currentStatus is current right away. The send is launched so
        // that callers which do not suspend can still publish.
        launch { statusChannel.send(newStatus) }
    }

    private fun observeSocketState() {
        launch {
            // States are handled one at a time and in order, until the channel closes or the scope
            // is stopped.
            for (socketState in webSocketClient.socketStateChannel) {
                onSocketStateChanged(socketState)
            }
        }
    }

    private fun startHandshakeTimeout() {
        handshakeJob?.cancel()
        handshakeJob = launch {
            delay(handshakeTimeoutMs)
            // With the default of 5000 ms and no completing Ack or Info, the handshake is resent
            // every 5 s. Each send re-arms this timeout.
            if (currentStatus == ConnectionStatus.HANDSHAKE_NEEDED && handshakeJob!!.isActive) {
                Timber.v("Repeating handshake for $handshakeType")
                sendHandshake()
            }
        }
    }

    /**
     * The state loop is launched before connecting, so it is in place when the connection starts
     * reporting states.
     */
    fun start() {
        observeSocketState()
        webSocketClient.connect()
    }

    companion object {
        /**
         * Acks carrying these values identify which handshake message they answer.
         */
        const val CORRELATION_ID_HELLO = -100L
        const val CORRELATION_ID_RETRIEVE_SESSION_INFO = -50L
        const val CORRELATION_ID_FLUSH_CACHE = -300L
    }
}
