/*
 * Wraps an OkHttp WebSocket whose callbacks go to a shared MessageListener. Messages are exposed
 * through the listener's own channel, while connection states are relayed through this client's
 * channel and the latest one is cached. Callers connect(), read messageChannel and stateChannel,
 * send() while OPEN, and finish with closeSocket() and stop().
 */
package app.net

import app.flow3.ScopedWorker
import app.net.ConnectionState.OPEN
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket

class SocketClient(
    private val okHttpClient: OkHttpClient,
    private val endpoint: String,
    private val messageListener: MessageListener,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(defaultDispatcher) {

    private var socket: WebSocket? = null
    /**
     * Stays null until the first state is relayed, so send() drops any message made before onOpen
     * reaches this client.
     */
    private var state: ConnectionState? = null

    val stateChannel: ReceiveChannel<ConnectionState> = Channel()
    val messageChannel = messageListener.messageChannel

    init {
        // This loop ends only when the listener's stateChannel is closed, which the listener's
        // stop() does.
        launch { forwardStates() }
    }

    // Remembers the latest state of the listener and relays it to this client's subscribers.
    private suspend fun forwardStates() {
        for (s in messageListener.stateChannel) {
            // The cache is updated before the relay send, which suspends until a subscriber
            // receives the state, so no later state is read until then.
            state = s
            (stateChannel as Channel<ConnectionState>).send(s)
        }
    }

    fun closeSocket() {
        Logger.info("Closing...")
        // Sends a normal close with code 1000, then cancels the socket and every call queued or
        // running on the client's dispatcher.
        socket?.close(1000, "done")
        socket?.cancel()
        okHttpClient.dispatcher.cancelAll()
    }

    fun connect() {
        Logger.info("Connecting to $endpoint")
        val request = Request.Builder().url(endpoint).build()
        socket = okHttpClient.newWebSocket(request, messageListener)
    }

    fun send(json: String) {
        if (state == OPEN) {
            Logger.debug("Sending: $json")
            socket?.send(json)
        } else
            Logger.warn("Do not try to send messages when not connected!")
    }

    override fun stop() {
        Logger.info("Shutting down OkHttp's executor service...")
        // Stopping the listener first closes its channels, which ends the forwarding loop.
        messageListener.stop()
        okHttpClient.dispatcher.executorService.shutdown()
        super.stop()
    }

    companion object
}
