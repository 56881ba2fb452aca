/*
 * Keeps a team count in sync by sending Retrieve requests over the count session. Each count delta
 * reports progress. It then either requests the next versions at once or, if caught up, calls
 * onCaughtUp and schedules a delayed Retrieve. A start Retrieve goes out only after an Info is
 * stored and markCaughtUp has run, in either order, both under one mutex. A disconnect clears the
 * Info so the next one can restart this.
 */
package app.teamcount

import app.count.model.CountDeltaSyncProgress
import app.count.session.ConnectionState
import app.count.session.CountSession
import app.flow3.ScopedWorker
import io.Logger as DebugLogger
import app.site4.SiteViewModel
import com.galneto.retail.data.count.ws.messages.Info
import com.galneto.retail.data.count.ws.messages.Retrieve
import com.galneto.retail.data.count.ws.messages.payloads.CountDeltaPayload
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class CountDeltaHandler(
    private val messageRepository: CountSession,
    private val siteRepository: SiteViewModel,
    private val onCaughtUp: suspend () -> Unit,
    private val waitMillis: Long = 5000,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) :
    ScopedWorker(dispatcher) {
    private var latestInfo: Info? = null
    private var caughtUp = false
    private var retrieveJob: Job? = null
    private var pendingPayload: CountDeltaPayload? = null
    val progressChannel: ReceiveChannel<CountDeltaSyncProgress> = Channel(Channel.RENDEZVOUS)
    private val mutex = Mutex()

    init {
        watchConnection()
    }

    private fun reportProgress(payload: CountDeltaPayload) {
        if (!progressChannel.isClosedForReceive) {
            // The channel is rendezvous, so send waits for a receiver; sending in its own
            // coroutine keeps onCountDelta from waiting. Example: toVersion 30 of serverVersion
            // 120 gives 0.25.
            launch {
                // An empty count (both versions 0) counts as fully synced
                val progress =
                    if (payload.serverVersion == 0 && payload.toVersion == 0) 1.0 else payload.toVersion.toDouble() / payload.serverVersion.toDouble()
                (progressChannel as Channel<CountDeltaSyncProgress>).send(CountDeltaSyncProgress(progress))
            }
        }
    }

    /**
     * Asks for versions after the payload's toVersion, e.g. toVersion 40 asks from 41, for the
     * currently selected site.
     */
    private suspend fun sendRetrieve(payload: CountDeltaPayload) {
        val site = siteRepository.loadSelectedSite()
        messageRepository.sendRetrieve(
            Retrieve(
                payload.teamCountId,
                site.id,
                payload.toVersion + 1
            )
        )
    }

    @Synchronized
    private fun clearInfo() {
        latestInfo = null
    }

    private fun watchConnection() {
        launch {
            for (state in messageRepository.outgoing) {
                if (state == ConnectionState.DISCONNECTED) {
                    // Clearing lets updateInfo accept the next Info and retry the start Retrieve;
                    // caughtUp stays set.
                    mutex.withLock { clearInfo() }
                }
            }
        }
    }

    private fun scheduleRetrieve(payload: CountDeltaPayload) {
        // At most one delayed Retrieve is pending, and it uses the payload captured here; later
        // caught-up deltas schedule nothing until it has sent.
        if (retrieveJob == null) {
            retrieveJob = launch(dispatcher) {
                delay(waitMillis)
                if (isActive) {
                    DebugLogger.info("waited some time, sending a Retrieve...")
                    sendRetrieve(payload)
                    retrieveJob = null
                }
            }
        }
    }

    private suspend fun retrieveIfReady() {
        // Needs both a stored Info and caughtUp; the start version is the last delta's toVersion,
        // or 0 if no delta arrived yet.
        val info = latestInfo
        if (info == null || !caughtUp) return
        DebugLogger.info("Starting, sending Retrieve...")
        val site = siteRepository.loadSelectedSite()
        messageRepository.sendRetrieve(
            Retrieve(
                info.payload.teamCountId,
                site.id,
                pendingPayload?.toVersion ?: 0
            )
        )
    }

    suspend fun updateInfo(info: Info) {
        mutex.withLock {
            // Only the first Info since start or since the last disconnect is kept; later ones are
            // dropped.
            if (latestInfo == null) {
                latestInfo = info
                retrieveIfReady()
            }
        }
    }

    suspend fun markCaughtUp() {
        mutex.withLock {
            caughtUp = true
            retrieveIfReady()
        }
    }

    suspend fun onCountDelta(payload: CountDeltaPayload) {
        pendingPayload = payload
        reportProgress(payload)
        // Still behind the server: fetch the next batch now. Otherwise caught up: notify, then
        // poll again after waitMillis.
        if (payload.toVersion < payload.serverVersion) {
            DebugLogger.info("CountDelta received, sending Retrieve to get more...")
            sendRetrieve(payload)
        } else {
            scheduleRetrieve(payload)
            onCaughtUp()
        }
    }
}
