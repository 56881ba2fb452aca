package com.galneto.retail.domain.count.teamcount

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.data.count.ws.messages.Capture
import com.galneto.retail.data.count.ws.messages.Info
import com.galneto.retail.domain.count.repository.MessageRepository
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.site.legacy.SiteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/**
 * Collects the local observations of this device and sends them to the team count as Captures:
 * one tag once per batch with its strongest rssi, one count location per batch, at most batchSize
 * tags per Capture, and the rest every sendIntervalMs.
 */
class CaptureBuffer(
    private val messageRepository: MessageRepository,
    private val siteRepository: SiteRepository,
    private val sendIntervalMs: Long = 3000L,
    private val batchSize: Int = 500,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineScopedStoppable(dispatcher) {

    /**
     * Nothing is sent until an Info has told the team count id.
     */
    @Volatile
    private var teamCountId: String? = null
    private val pending = ConcurrentHashMap<String, CountObservation>(batchSize)

    init {
        launch {
            while (isActive) {
                delay(sendIntervalMs)
                sendBatch()
            }
        }
    }

    fun handleNewInfo(info: Info) {
        teamCountId = info.payload.teamCountId
    }

    private fun isOtherLocation(observation: CountObservation) =
        pending.values.firstOrNull()?.let { it.locationId != observation.locationId } ?: false

    suspend fun add(observation: CountObservation) {
        // A batch holds one count location, so the tags of the former location go out first.
        if (isOtherLocation(observation)) {
            flush()
        }
        val known = pending[observation.epcHex]
        if (known == null || observation.rssi > known.rssi) {
            pending[observation.epcHex] = observation
        }
        if (pending.size >= batchSize) {
            sendBatch()
        }
    }

    /**
     * Sends everything pending; without a team count id the tags stay pending.
     */
    suspend fun flush() {
        while (pending.isNotEmpty() && teamCountId != null) {
            sendBatch()
        }
    }

    private suspend fun sendBatch() {
        val id = teamCountId
        if (id == null) {
            Timber.d("teamCountId not known yet, not sending captures")
            return
        }
        val locationId = pending.values.firstOrNull()?.locationId ?: return
        val batch = pending.values.filter { it.locationId == locationId }.take(batchSize)
        if (batch.isEmpty()) return
        // Taken out before sending, so a tag read again meanwhile stays pending for the next batch.
        batch.forEach { pending.remove(it.epcHex, it) }
        messageRepository.capture(
            Capture(
                id,
                siteRepository.getCurrentSite().id,
                batch.first().locationId,
                batch.associate { it.epcHex to it.rssi }
            )
        )
    }

    /**
     * Sends what is pending before the scope ends.
     */
    override fun stop() {
        runBlocking { flush() }
        super.stop()
    }
}
