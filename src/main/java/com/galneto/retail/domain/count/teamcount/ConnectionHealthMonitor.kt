@file:Suppress("DEPRECATION_ERROR")

package com.galneto.retail.domain.count.teamcount

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Tells whether the team count connection is alive: when no message came in during the last 15
 * seconds, it is taken as lost. Nothing is reported before the first message.
 */
class ConnectionHealthMonitor(
    private val getCurrentTime: () -> Long = { Date().time },
    private val checkIntervalMs: Long = 1000L,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineScopedStoppable(dispatcher) {

    @Volatile
    private var lastMessageTime: Long? = null
    private var status: TeamCount.Status? = null

    /**
     * Conflated, so a subscriber sees only the latest status.
     */
    private val statusChannel = BroadcastChannel<TeamCount.Status>(Channel.CONFLATED)

    /**
     * Each read opens a new subscription.
     */
    val connectionStatus: ReceiveChannel<TeamCount.Status>
        get() = statusChannel.openSubscription()

    fun onNewIncomingMessage() {
        lastMessageTime = getCurrentTime()
    }

    private fun isExpired(lastTime: Long) = lastTime < getCurrentTime() - TimeUnit.SECONDS.toMillis(15)

    /**
     * Checks every checkIntervalMs and sends only changes of the status.
     */
    fun start() {
        launch {
            while (isActive) {
                val lastTime = lastMessageTime
                if (lastTime != null) {
                    val newStatus = if (isExpired(lastTime)) TeamCount.Status.DISCONNECTED else TeamCount.Status.CONNECTED
                    if (newStatus != status) {
                        status = newStatus
                        statusChannel.send(newStatus)
                    }
                }
                delay(checkIntervalMs)
            }
        }
    }

    override fun stop() {
        statusChannel.close()
        super.stop()
    }
}
