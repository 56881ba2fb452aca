/*
 * Runs label identification on whichever RFID reader the LiveData supplies and hands each outcome
 * to consumers through a channel. The observer, attached by resumeSession, records the reader and
 * launches its configuration for IDENTIFY inventory. Each start cancels the previous read and
 * launches a job that collects identify(), lets the scorer pick one result, and sends it.
 * pauseSession stops reading and detaches the observer, while stop also closes the channel.
 * resumeSession must run before a read starts, or reader stays null and only a warning is logged.
 */
package com.galneto.retail.domain.identify.session

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.identify.scorer.IdentifyScorer
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class IdentifySession(
    private val connectedReader: LiveData<RfidReaderV2>,
    private val scorer: IdentifyScorer,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScopedStoppable(dispatcher) {

    /**
     * This is an unbuffered rendezvous channel exposed only for receiving. Internal code casts it
     * back to Channel to send and close, so each send suspends until a consumer receives.
     */
    val identifiedResults: ReceiveChannel<IdentifyResult> = Channel()
    private var reader: RfidReaderV2? = null
    private var readJob: Job? = null

    /**
     * STOPPING/CLOSING/RESUMING SESSION
     */

    override fun stop() {
        super.stop()
        connectedReader.safeRemoveObserver(connectionObserver)
        (identifiedResults as Channel<IdentifyResult>).close()
        readJob?.cancel()
    }

    fun pauseSession() {
        stopReading()
        connectedReader.safeRemoveObserver(connectionObserver)
    }

    fun resumeSession() {
        connectedReader.safeObserveForever(connectionObserver)
    }

    /**
     * READING LABELS
     */

    suspend fun startReading() {
        startReadingAtTime(null)
    }

    suspend fun startReadingAtTime(time: Long?) {
        withContext(dispatcher) {
            // The earlier job is cancelled before readJob is overwritten, so it is not left
            // running untracked.
            stopReading()
            reader?.let {
                // Returning from let yields Unit, not null, so a disconnected reader skips the
                // read silently. The warning is logged only when no reader has been observed yet.
                if (!it.isConnected()) return@let
                identifyWithReader(it, time)
            } ?: Timber.w("startReading() called but there is no connected reader, should be fixed in calling code!")
        }
    }

    fun stopReading() {
        Timber.d("Stopping to read a label")
        readJob?.cancel()
    }

    /**
     * INTERNAL
     */

    private val connectionObserver = Observer<RfidReaderV2> {
        reader = it
        launch {
            // Configuration is launched and not awaited, so a read started right after may run
            // before it completes.
            it.configureForInventory(RfidInventoryType.IDENTIFY)
        }
    }

    private fun identifyWithReader(flowReader: RfidReaderV2, timestamp: Long?) {
        readJob = launch {
            val result = try {
                // toList waits for the identify flow to complete, so the scorer sees every label
                // from one pass.
                val labels = flowReader.identify().toList()
                scorer.bestScoredResult(labels)
            } catch (e: Exception) {
                Timber.e(e, "Reader identify throws an exception")
                // A cancellation, such as one from stopReading, becomes null so nothing is sent.
                // Any other exception becomes FailedUnknownReason.
                if(e is CancellationException) {
                    null
                } else {
                    IdentifyResult.FailedUnknownReason
                }
            }

            val resultChannel = identifiedResults as Channel<IdentifyResult>
            if(result != null && resultChannel.isClosedForSend.not()) {
                // Only Success carries a timestamp, and it is null when the read was started
                // through startReading.
                if (result is IdentifyResult.Success) {
                    resultChannel.send(result.copy(timestamp = timestamp))
                } else {
                    resultChannel.send(result)
                }
            }
        }
    }
}
