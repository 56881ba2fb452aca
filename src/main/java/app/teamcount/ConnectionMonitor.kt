/*
 * Derives a connected or disconnected state from how recently recordTime was called. Only changes
 * of state are published to subscribers. start begins a loop that checks the last recorded time
 * once a second against getCurrentTime, and a time older than 15 seconds means disconnected. No
 * state is published before the first recordTime.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.teamcount

import app.teamcount.TeamCountSession.ConnectionState
import app.flow3.ScopedWorker
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/*
Check if the connection isn't broken. If no time was recorded in the last 15 seconds, assume we're
disconnected.
 */
class ConnectionMonitor @JvmOverloads constructor(
    private val getCurrentTime: () -> Long = { Date().time },
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(dispatcher) {
    @Volatile
    private var lastRecordedTime: Long? = null
    private var connectionState: ConnectionState? = null
    // Because the channel is conflated, a slow or late subscriber sees only the newest state.
    private val stateFlow = BroadcastChannel<ConnectionState>(Channel.CONFLATED)

    // Every call opens a separate subscription.
    fun getStateSnapshot(): ReceiveChannel<ConnectionState> = stateFlow.openSubscription()

    private fun isExpired(): Boolean {
        // With a last time of 10000 and a current time of 26000, 10000 < 11000 means expired. With
        // no recorded time the result is false.
        return lastRecordedTime?.let { it < getCurrentTime() - TimeUnit.SECONDS.toMillis(15) } == true
    }

    fun recordTime() {
        lastRecordedTime = getCurrentTime()
    }

    fun pollConnection() {
        launch {
            val state = if (isExpired()) ConnectionState.DISCONNECTED else ConnectionState.CONNECTED
            // connectionState holds the last published state, so a repeated state is not sent
            // again.
            if (lastRecordedTime != null && connectionState != state) {
                stateFlow.send(state)
                connectionState = state
            }
            delay(1000)
            pollConnection()
        }
    }

    fun start() {
        pollConnection()
    }

    companion object
}
