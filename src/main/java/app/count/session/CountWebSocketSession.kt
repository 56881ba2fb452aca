@file:Suppress("DEPRECATION_ERROR")

package app.count.session

import app.count.model.DeviceInfoModel
import app.flow3.ScopedWorker
import app.net.SocketClient
import app.net.ConnectionState as SocketState
import app.site4.SiteViewModel
import com.galneto.retail.data.count.ws.messages.Ack
import com.galneto.retail.data.count.ws.messages.FlushCache
import com.galneto.retail.data.count.ws.messages.Hello
import com.galneto.retail.data.count.ws.messages.IncomingMessage
import com.galneto.retail.data.count.ws.messages.Info
import com.galneto.retail.data.count.ws.messages.RetrieveSessionInfo
import countjson.OutgoingMessageSerializer
import io.Logger
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Count session handshake on top of the websocket.
 * When the socket opens, the handshake message for the current handshake type is sent
 * (RetrieveSessionInfo, Hello or FlushCache) and retried until it is answered.
 * An Ack for FlushCache or an Info (outside RetrieveSessionInfo) sets the connection status to CAN_SEND.
 */

class CountWebSocketSession @JvmOverloads constructor(
	private var handshakeType: HandshakeType,
	private val webSocketClient: SocketClient,
	private val siteRepository: SiteViewModel,
	private val deviceInfo: DeviceInfoModel,
	private val serializer: OutgoingMessageSerializer,
	private val reconnectDelay: Long = 1000L,
	private val handshakeRetryDelay: Long = 5000L,
	singleThreadDispatcher: CoroutineDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher(),
) : ScopedWorker(singleThreadDispatcher)  {
	private var reconnectJob: Job? = null
	private var handshakeRetryJob: Job? = null

	var connectionStatus = ConnectionState.DISCONNECTED
		private set
	// Conflated channel holding the latest connection status
	private val sessionState: BroadcastChannel<ConnectionState> = BroadcastChannel(Channel.CONFLATED)

	/**
	 * Each read of this property opens a new subscription.
	 */
	val currentSession: ReceiveChannel<ConnectionState>
		get() = sessionState.openSubscription()

	private fun observeSocketStates() {
		launch {
			for (state in webSocketClient.stateChannel) {
				// This is executed on every state change in the socket connection
				handleSocketState(state)
				}
		}
	}

	private suspend fun handleSocketState(state: SocketState) {
		Logger.debug("SocketState changed to: $state")
		when (state) {
			SocketState.CLOSING -> setConnectionStatus(ConnectionState.WAIT)
			SocketState.CLOSED -> setConnectionStatus(ConnectionState.DISCONNECTED)
			// After the connection is opened we need to send the handshake
			SocketState.OPEN -> {
				// Cancel the Reconnect job
				reconnectJob?.cancel()
				reconnectJob = null
				// Set connection status to handshake_needed, so that in the next job we can proceed with the right handshake
				setConnectionStatus(ConnectionState.HANDSHAKE_NEEDED)
			}
			else -> {
				// Do nothing
			}
		}
		Logger.info("Status changed to: $connectionStatus for handshake $handshakeType")
		// This reads the status just set above. CLOSING leaves WAIT, which does nothing, and only
		// CLOSED leads to a reconnect.
		when (connectionStatus) {
			ConnectionState.DISCONNECTED -> {
				// Schedule a reconnect
				scheduleReconnect()
			}
			ConnectionState.HANDSHAKE_NEEDED -> {
				sendHandshake()
			}
			ConnectionState.CAN_SEND -> {
				// Connection is ready and can be used
				Logger.debug("ConnectionStatus now is $connectionStatus for handshake $handshakeType")
			}
			else -> {
			}
		}
	}

	private fun markCanSend() {
		// Cancel any pending retry job
		handshakeRetryJob?.cancel()
		// A duplicate Ack or Info does not publish CAN_SEND again.
		if (connectionStatus != ConnectionState.CAN_SEND) {
			// Set connection status to CAN_SEND
			Logger.info("Handshake $handshakeType done, setting changing status to CAN_SEND")
			setConnectionStatus(ConnectionState.CAN_SEND)
		}
	}

	private fun handleAck(ack: Ack) {
		// -300L is FlushCache, so if acknowledged we are done with the handshake
		if (ack.payload.correlationId == -300L) {
			markCanSend()
		}
		// The handshake falls back to RetrieveSessionInfo. It is not sent at once; the retry sends
		// it after handshakeRetryDelay if the status is still HANDSHAKE_NEEDED.
		if (ack.payload.correlationId == -400L) {
			// Reset handshake to RetrieveSessionInfo
			handshakeType = HandshakeType.RETRIEVE_SESSION_INFO
			// Set connection status to HANDSHAKE_NEEDED, so that in the next job we can proceed with the right handshake
			setConnectionStatus(ConnectionState.HANDSHAKE_NEEDED)
			// Schedule the retry to proceed with Retrieve Session info
			scheduleHandshakeRetry()
		}
	}

	private fun handleInfo() {
		// During RETRIEVE_SESSION_INFO an Info leaves the retry job running.
		if (handshakeType == HandshakeType.RETRIEVE_SESSION_INFO) {
			// During a RetrieveSessionInfo handshake an Info does not complete the handshake, so do not set CAN_SEND yet.
			return
		} else {
			markCanSend()
		}
	}

	private fun scheduleHandshakeRetry() {
		// Cancel any earlier retry so only one retry chain is pending
		handshakeRetryJob?.cancel()
		// Launch job to schedule a new handshake
		handshakeRetryJob = launch {
			delay(handshakeRetryDelay)
			// Status is rechecked after the delay, so retries stop once CAN_SEND is reached. Each
			// send schedules another retry, so an unanswered handshake is resent every
			// handshakeRetryDelay (5000 ms by default).
			if (connectionStatus == ConnectionState.HANDSHAKE_NEEDED && handshakeRetryJob!!.isActive) {
				Logger.debug("Repeating handshake for $handshakeType")
				sendHandshake()
			}
		}
	}

	private fun scheduleReconnect() {
		// The null check keeps at most one reconnect pending. The field is cleared after connect()
		// and on OPEN, so a later DISCONNECTED can schedule again.
		if (reconnectJob == null) {
			reconnectJob = launch {
				Logger.debug("Scheduling to reconnect in ${reconnectDelay}ms")
				delay(reconnectDelay)
				if (reconnectJob!!.isActive) {
					Logger.info("Reconnecting...")
					webSocketClient.connect()
					reconnectJob = null
				}
			}
		}
	}

	private suspend fun sendFlushCache() {
		// Send FlushCache with correlationId -300
		val site = siteRepository.loadSelectedSite()
		val flushCache = FlushCache(site.id)
		flushCache.correlationId = -300L
		webSocketClient.send(serializer.toJson2(flushCache))
		// Schedule a handshake retry
		scheduleHandshakeRetry()
	}

	private suspend fun sendHello() {
		// Send hello with correlationId -100
		val site = siteRepository.loadSelectedSite()
		val appVersion = deviceInfo.appVersion
		val deviceName = deviceInfo.mobileDeviceName
		val deviceType = deviceInfo.mobileDeviceType
		val osName = deviceInfo.osName
		val osVersion = deviceInfo.osVersion
		val hello = Hello(site.id, appVersion, deviceName, deviceType, osName, osVersion)
		// Only -300 is matched in handleAck. A Hello is completed by an Info, not an Ack.
		hello.correlationId = -100L
		webSocketClient.send(serializer.toJson2(hello))
		// Schedule a handshake retry
		scheduleHandshakeRetry()
	}

	private suspend fun sendRetrieveSessionInfo() {
		// Send RetrieveSessionInfo with correlationId -50
		val site = siteRepository.loadSelectedSite()
		val sessionInfo = RetrieveSessionInfo(site.id)
		sessionInfo.correlationId = -50L
		webSocketClient.send(serializer.toJson2(sessionInfo))
		// Schedule a handshake retry
		scheduleHandshakeRetry()
	}

	private suspend fun sendHandshake() {
		when (handshakeType) {
			HandshakeType.RETRIEVE_SESSION_INFO -> sendRetrieveSessionInfo()
			HandshakeType.HELLO -> sendHello()
			HandshakeType.FLUSH_CACHE -> sendFlushCache()
		}
	}

	/**
	 * The field is set at once so callers see the new value immediately. Subscribers get it
	 * asynchronously, and with a conflated channel they may see only the latest.
	 */
	private fun setConnectionStatus(status: ConnectionState) {
		connectionStatus = status
		launch {
			sessionState.send(status)
		}
	}

	fun onIncomingMessage(message: IncomingMessage) {
		if (message is Ack) {
			handleAck(message)
		} else if (message is Info) {
			handleInfo()
		}
	}

	fun start() {
		// Observation starts before connecting so the states caused by connect() are handled.
		observeSocketStates()
		webSocketClient.connect()

	}

	override fun stop() {
		// The pending jobs are cancelled before the worker itself stops.
		handshakeRetryJob?.cancel()
		reconnectJob?.cancel()
		super.stop()
	}

	enum class HandshakeType { RETRIEVE_SESSION_INFO, HELLO, FLUSH_CACHE }

	suspend fun upgradeSession() {
		Logger.info("Upgrade session for count...")
		// Cancelling the pending retry keeps it from resending the old handshake type. sendHello
		// then schedules its own retry.
		handshakeRetryJob?.cancel()
		handshakeType = HandshakeType.HELLO
		sendHello()
	}
}
