/*
 * Collects observations into a buffer keyed by epcHex, keeping only the strongest rssi per key,
 * and sends them through the CountSession as Capture messages. Each message covers a single
 * location and holds at most batchSize entries. Sending is triggered when the buffer reaches
 * batchSize, on a timer every delayMillis, and on stop. An observation from a different location
 * first drains what is already buffered. Nothing is sent until setInfo supplies an Info that
 * carries a teamCountId.
 */
package app.teamcount

import app.count.session.CountSession
import app.flow3.ScopedWorker
import app.site4.SiteViewModel
import com.galneto.retail.data.count.ws.messages.Capture
import com.galneto.retail.data.count.ws.messages.Info
import count.CountObservation
import io.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class CaptureSender(
    private val messageRepository: CountSession,
    private val siteRepository: SiteViewModel,
    private val delayMillis: Long = 3000,
    private val batchSize: Int = 500,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(dispatcher) {
    private var info: Info? = null
    /**
     * Each epcHex has at most one entry, so repeated reads of one tag count once.
     */
    private val pendingCaptures = ConcurrentHashMap<String, CountObservation>(batchSize)

    init {
        startCaptureLoop()
    }

    // If there is a different location, send the captures we already have first
    private fun isDifferentFromLatest(observation: CountObservation) =
        pendingCaptures.values.firstOrNull()?.let { it.locationId != observation.locationId } ?: false

    private suspend fun sendCaptures() {
        val info = info?.payload?.teamCountId
        if (info == null) {
            Logger.log("teamCountId not known yet, not sending captures!")
            return
        }
        val site = siteRepository.loadSelectedSite()
        // The location of the first buffered value decides which group goes out. With 600 entries
        // for location A and a batchSize of 500, one call sends 500 and leaves 100.
        val locationId = pendingCaptures.values.firstOrNull()?.locationId ?: return
        val captures =
            pendingCaptures.values.filter { it.locationId == locationId }.chunked(batchSize).firstOrNull() ?: return

        captures.forEach {
            // The two-argument remove deletes an entry only if it still maps to this observation.
            // A stronger reading stored meanwhile stays for the next send.
            pendingCaptures.remove(it.epcHex, it)
        }

        messageRepository.sendCapture(
            Capture(
                info,
                site.id,
                captures.first().locationId,
                captures.associate { it.epcHex to it.rssi }
            )
        )
    }

    suspend fun addCapture(observation: CountObservation) {
        if (isDifferentFromLatest(observation)) {
            drainPending()
        }
        val existing = pendingCaptures[observation.epcHex]
        // On equal rssi the earlier observation is kept.
        if (existing == null || observation.rssi > existing.rssi) {
            pendingCaptures[observation.epcHex] = observation
        }

        // The buffer is checked only for reaching exactly batchSize.
        if (pendingCaptures.size == batchSize) {
            sendCaptures()
        }
    }

    suspend fun drainPending() {
        // Without a teamCountId nothing can be sent, so stop instead of looping forever
        while (pendingCaptures.isNotEmpty() && info?.payload?.teamCountId != null) {
            sendCaptures()
        }
    }

    fun setInfo(info: Info) {
        this.info = info
    }

    // Send the captures regularly
    private fun startCaptureLoop() {
        // Each run launches the next one after sending, so the loop stops once the worker's scope
        // is cancelled.
        launch {
            delay(delayMillis)
            if (!isActive) return@launch
            sendCaptures()
            startCaptureLoop()
        }
    }

    override fun stop() {
        // Pending captures are flushed before super.stop, so they go out while the worker is still
        // running.
        runBlocking { drainPending() }
        super.stop()
    }
}
