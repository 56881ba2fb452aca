/*
 * Drives the version-by-version sync of a team count over the message repository. It sends a first
 * Retrieve only once both an Info has arrived and startWhenReady has been called, in either order.
 * Each delta handed in updates progress on countDeltaSyncProgress and, while toVersion is behind
 * serverVersion, requests the next version at once. When it has caught up, it schedules one
 * delayed Retrieve and calls onCaughtUp. The mutex guards latestInfo and ready, and a DISCONNECTED
 * status clears latestInfo so the next Info starts the sequence again.
 */
package com.galneto.retail.domain.count.teamcount

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.data.count.ws.messages.Info
import com.galneto.retail.data.count.ws.messages.Retrieve
import com.galneto.retail.data.count.ws.messages.payloads.CountDeltaPayload
import com.galneto.retail.domain.count.models.CountDeltaSyncProgress
import com.galneto.retail.domain.count.repository.ConnectionStatus
import com.galneto.retail.domain.count.repository.MessageRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class CountDeltaRequester(
    private val messageRepository: MessageRepository,
    private val siteRepository: SiteRepository,
    private val onCaughtUp: suspend () -> Unit,
    private val requestDeltaIntervalMs: Long = 5_000,
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CoroutineScopedStoppable(dispatcher) {

    /**
     * The last delta handled; its toVersion becomes the starting version of the first Retrieve
     * after a reconnect, or 0 if no delta has come yet.
     */
    private var latestDelta: CountDeltaPayload? = null

    private var latestInfo: Info? = null

    /**
     * Set by startWhenReady; sendInitialRetrieve returns early until this and latestInfo are both
     * present.
     */
    private var ready: Boolean = false

    private val mutex = Mutex() // protect the latestInfo

    private var pendingRetrieveJob: Job? = null

    val countDeltaSyncProgress: ReceiveChannel<CountDeltaSyncProgress> = Channel()

    private fun sendProgress(delta: CountDeltaPayload) {
        if (!countDeltaSyncProgress.isClosedForReceive) {
            // Example: toVersion 30 of serverVersion 120 reports 0.25; when both are 0 it reports
            // 1.0 instead of dividing 0 by 0.
            val progress = if (delta.serverVersion == 0 && delta.toVersion == 0) {
                CountDeltaSyncProgress(1.0)
            } else {
                CountDeltaSyncProgress(delta.toVersion.toDouble() / delta.serverVersion)
            }
            // Channel() is a rendezvous channel, so send suspends until a receiver takes the
            // value; launching keeps the caller from waiting on the UI side.
            launch {
                (countDeltaSyncProgress as Channel<CountDeltaSyncProgress>).send(progress)
            }
        }
    }

    private suspend fun sendRetrieve(currentDelta: CountDeltaPayload) {
        // Asks for the version after the one already held, e.g. toVersion 7 requests from version
        // 8.
        messageRepository.retrieve(
            Retrieve(currentDelta.teamCountId, siteRepository.getCurrentSite().id, currentDelta.toVersion + 1)
        )
    }

    /**
     * When we catch up to the server, we won't hammer it with many requests, but we will
     * make a new request after a delay. If we missed the 'last' CountDelta or it was
     * corrupted, this retry will fix that.
     */
    private fun scheduleRetrieve(delta: CountDeltaPayload) {
        // Only one delayed retry waits at a time; further caught-up deltas arriving during the
        // delay add no second job.
        if (pendingRetrieveJob == null) {
            pendingRetrieveJob = launch (job) {
                delay(requestDeltaIntervalMs)
                if (isActive) {
                    Timber.v("waited some time, sending a Retrieve...")
                    sendRetrieve(delta)
                    pendingRetrieveJob = null
                }
            }
        }
    }

    private suspend fun sendInitialRetrieve() {
        val info = latestInfo ?: return
        if (!ready) return

        Timber.v("Starting, sending Retrieve...")

        // Unlike sendRetrieve, this passes the saved toVersion itself (or 0), not toVersion + 1.
        messageRepository.retrieve(
            Retrieve(info.payload.teamCountId, siteRepository.getCurrentSite().id, latestDelta?.toVersion ?: 0)
        )
    }

    @Synchronized
    private fun reset() {
        latestInfo = null
    }

    suspend fun handleNewCurrentDelta(currentDelta: CountDeltaPayload) {
        latestDelta = currentDelta
        sendProgress(currentDelta)
        // Each reply triggers the next request, so the loop continues until toVersion reaches
        // serverVersion.
        if (currentDelta.toVersion < currentDelta.serverVersion) {
            Timber.v("CountDelta received, sending Retrieve to get more...")
            sendRetrieve(currentDelta)
        } else {
            scheduleRetrieve(currentDelta)
            onCaughtUp()
        }
    }

    suspend fun handleNewInfo(info: Info) {
        mutex.withLock {
            // Only the first Info after construction or a reset is kept; repeats are ignored until
            // a disconnect clears it.
            if (latestInfo == null) {
                latestInfo = info
                sendInitialRetrieve()
            }
        }
    }

    suspend fun startWhenReady() {
        mutex.withLock {
            ready = true
            sendInitialRetrieve()
        }
    }

    private fun observeConnectionStatus() {
        launch {
            val stateReceiveChannel = messageRepository.connectionStatus
            for (state in stateReceiveChannel) {
                if (state == ConnectionStatus.DISCONNECTED) {
                    // Only latestInfo is cleared; ready and latestDelta stay, so the next Info
                    // resumes from the last version held.
                    mutex.withLock { reset() }
                }
            }
        }
    }

    init {
        // Watching starts at construction, so a disconnect is handled even before startWhenReady
        // is called.
        observeConnectionStatus()
    }
}
