/*
 * Turns OkHttp web socket callbacks into two channels, one of connection states and one of text
 * messages, for a single consumer to read. Both channels are rendezvous channels, so each pending
 * send waits until the reader takes its value. Binary frames are decoded as UTF-8 and join the
 * text stream. Calling stop cancels waiting sends and closes both channels, which ends any
 * reader's loop.
 */
package com.galneto.retail.data.count.ws

import com.galneto.retail.architecture.util.Stoppable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * OkHttp calls these callbacks on its own thread. Each event is handed to a coroutine, so the
 * socket thread is not held while a consumer is slow; one coroutine runs at a time, so events
 * reach the channels in the order they arrived.
 */
class MessageListener(dispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)) : WebSocketListener(), CoroutineScope, Stoppable {
    /**
     * Parent of every launched send, so one cancel in stop drops them all.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext = job + dispatcher

    /**
     * Exposed read-only; the listener casts back to Channel to send.
     */
    val currentState: ReceiveChannel<SocketState> = Channel()
    val messages: ReceiveChannel<String> = Channel()

    override fun onOpen(webSocket: WebSocket, response: Response) {
        Timber.i("Connected")
        publishState(SocketState.OPEN)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        Timber.i("Closed: $reason")
        publishState(SocketState.CLOSED)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Timber.v("Closing: $reason")
        publishState(SocketState.CLOSING)
    }

    /**
     * Reported as CLOSED, so a state reader cannot tell a failure from a normal close.
     */
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Timber.w("Failing: ${t.message}")
        publishState(SocketState.CLOSED)
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        Timber.v("Receiving: $text")
        enqueueMessage(text)
    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        Timber.v("Receiving bytes: ${bytes.hex()}")
        enqueueMessage(bytes.utf8())
    }

    private fun enqueueMessage(message: String) {
        launch { (messages as Channel<String>).send(message) }
    }

    private fun publishState(state: SocketState) {
        launch { (currentState as Channel<SocketState>).send(state) }
    }

    /**
     * Cancelling first drops sends still waiting for a reader; closing then lets readers' loops
     * finish.
     */
    override fun stop() {
        job.cancel()
        (messages as Channel<String>).close()
        (currentState as Channel<SocketState>).close()
    }
}
