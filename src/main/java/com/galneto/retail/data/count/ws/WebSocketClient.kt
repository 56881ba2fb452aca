/*
 * Opens, uses and closes one OkHttp web socket whose callbacks go to the given listener. A
 * coroutine started at construction relays every listener state into socketStateChannel and keeps
 * the latest in socketState, which sendMessage checks before writing. Messages are passed straight
 * through from the listener. connect must run before anything can be sent.
 */
package com.galneto.retail.data.count.ws

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import timber.log.Timber

class WebSocketClient(
    private val okHttpClient: OkHttpClient,
    private val endpoint: String,
    private val messageListener: MessageListener,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(defaultDispatcher) {
    private var webSocket: WebSocket? = null
    /**
     * Written by the forwarding coroutine and read by callers of sendMessage on other threads.
     */
    @Volatile
    private var socketState: SocketState? = null

    val socketStateChannel: ReceiveChannel<SocketState> = Channel()
    val messages: ReceiveChannel<String> = messageListener.messages

    /**
     * With rendezvous channels, each state waits here until someone reads socketStateChannel.
     */
    init { launch { forwardStates() } }

    private suspend fun forwardStates() {
        for (state in messageListener.currentState) {
            socketState = state
            (socketStateChannel as Channel<SocketState>).send(state)
        }
    }

    fun connect() {
        Timber.i("Connecting to $endpoint")
        webSocket = okHttpClient.newWebSocket(
            Request.Builder()
                .url(endpoint)
                .build(),
            messageListener)
    }

    fun close() {
        Timber.i("Closing...")
        // 1000 is the normal closure code; cancel then drops the connection without waiting for
        // the reply.
        webSocket?.close(1000, "done")
        webSocket?.cancel()
        okHttpClient.dispatcher.cancelAll()
    }

    fun sendMessage(json: String) {
        // Messages are dropped with a warning until the first OPEN state arrives, and after any
        // later state.
        if (socketState == SocketState.OPEN) {
            Timber.v("Sending: $json")
            webSocket?.send(json)
        } else {
            Timber.w("Do not try to send messages when not connected!")
        }
    }

    /**
     * Closes the listener's channels first, then stops OkHttp's threads, then the scope.
     */
    override fun stop() {
        Timber.i("Shutting down OkHttp's executor service...")
        messageListener.stop()
        okHttpClient.dispatcher.executorService.shutdown()
        super.stop()
    }

    companion object
}
