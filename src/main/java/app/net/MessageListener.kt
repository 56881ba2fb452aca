/*
 * Turns OkHttp WebSocket callbacks into two coroutine channels. Incoming text and binary frames go
 * to messageChannel as strings, and open, closing, closed and failure events go to stateChannel as
 * ConnectionState values. Each callback only launches a coroutine that does the channel send, so
 * the OkHttp callback thread never waits for a consumer. stop() cancels those coroutines and
 * closes both channels, which ends any loop reading them.
 */
package app.net

import app.lifecycle.Stoppable
import app.net.ConnectionState.CLOSED
import app.net.ConnectionState.CLOSING
import app.net.ConnectionState.OPEN
import io.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class MessageListener(dispatcher: CoroutineDispatcher = Dispatchers.Default) : WebSocketListener(),
    CoroutineScope, Stoppable {

    private val job = Job()
    @OptIn(ExperimentalCoroutinesApi::class)
    override val coroutineContext: CoroutineContext = job + dispatcher.limitedParallelism(1)

    /**
     * Both channels are rendezvous channels, so each launched send stays suspended until a reader
     * takes its value.
     */
    val stateChannel: ReceiveChannel<ConnectionState> = Channel()
    val messageChannel: ReceiveChannel<String> = Channel()

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        Logger.debug("Receiving bytes: " + bytes.size)
        // Binary frames are decoded as UTF-8 and delivered on the same channel as text frames.
        sendMessage(bytes.utf8())
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        Logger.debug("Receiving: $text")
        sendMessage(text)
    }

    private fun sendMessage(text: String) {
        launch {
            (messageChannel as Channel<String>).send(text)
        }
    }

    private fun updateState(newState: ConnectionState) {
        launch {
            (stateChannel as Channel<ConnectionState>).send(newState)
        }
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Logger.info("Closed: $reason")
        updateState(CLOSED)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Logger.debug("Closing: $reason")
        updateState(CLOSING)
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        // A failure is reported as CLOSED, the same state that a normal close produces.
        Logger.warn("Failing: ${t.message}")
        updateState(CLOSED)
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Logger.info("Connected")
        updateState(OPEN)
    }

    override fun stop() {
        // Cancelling the job first drops any sends still waiting for a reader before the channels
        // are closed.
        job.cancel()
        (messageChannel as Channel<String>).close()
        (stateChannel as Channel<ConnectionState>).close()
    }
}
