/*
 * Turns identify-session reads into feedback on the connected RFID reader. While resumed, it
 * observes the reader LiveData and keeps the last connected reader. startReading launches one
 * coroutine that records a start timestamp, starts the session at that time, and waits on the
 * session's child jobs. Collecting updates gives failure feedback for each failed result, and
 * success feedback when a result's timestamp matches a recorded start.
 */
package com.galneto.retail.domain.identify.readable

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.identify.session.IdentifySession
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import kotlin.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ReaderOperator(
    private val connectedRfidReader: LiveData<RfidReaderV2>,
    private val identifySession: IdentifySession,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() },
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
    observedItemUpdates: Flow<Result<ObservedItemUpdate>>
) : ReaderOperable {
    // Only set when the emitted reader is connected and never cleared, so feedback goes to the
    // last connected reader; it is skipped while null.
    private var reader: RfidReaderV2? = null

    private var readingJob: Job? = null
    // Feedback happens only as a side effect of collecting this flow, so nothing reaches the
    // reader unless something collects updates.
    private val feedbackUpdates = observedItemUpdates.onEach { produceReaderFeedback(it) }

    val updates: Flow<Result<ObservedItemUpdate>>
        get() = feedbackUpdates

    private val scope = CoroutineScope(dispatcher)

    private val readerObserver = Observer<RfidReaderV2>(::acceptConnectedReader)
    private val recentTimestamps = mutableSetOf<Long>()

    private fun produceReaderFeedback(result: Result<ObservedItemUpdate>) {
        if (result.isFailure) reader?.feedback(RfidReaderCommon.Feedback.Failure)
        // Example: a read starts at 5000 and an update stamped 5000 gives success feedback and
        // removes 5000, so a second update stamped 5000 gives none.
        if (result.isSuccess && recentTimestamps.contains(result.getOrThrow().timestamp)) {
            recentTimestamps.remove(result.getOrThrow().timestamp)
            reader?.feedback(RfidReaderCommon.Feedback.Success)
        }
    }

    private fun acceptConnectedReader(reader: RfidReaderV2) {
        if (reader.isConnected()) {
            this.reader = reader
        }
    }

    // Entries more than 1000 ms older than now are dropped before adding; at 7000, 5000 is dropped
    // and 6500 stays.
    private fun recordTimestamp(): Long {
        val currentTimeMillis = getCurrentTime()
        recentTimestamps.removeAll { currentTimeMillis - it > 1000 }
        recentTimestamps.add(currentTimeMillis)
        return currentTimeMillis
    }

    // The observer is removed first, so a reader emitted while paused is not taken.
    override fun pause() {
        connectedRfidReader.removeObserver(readerObserver)
        identifySession.pauseSession()
        readingJob?.cancel()
        readingJob = null
    }

    override fun resume() {
        connectedRfidReader.observeForever(readerObserver)
        identifySession.resumeSession()
    }

    override fun startReading() {
        // A call while a read job is still active is ignored.
        if (readingJob?.isActive == true) return

        readingJob = scope.launch {
            val timestamp = recordTimestamp()
            recentTimestamps.add(timestamp)
            identifySession.startReadingAtTime(timestamp)
            // Keeps readingJob active until the session's current child jobs finish, which is what
            // the guard in startReading checks.
            identifySession.job.children.forEach { it.join() }
        }
    }

    override fun stopReading() {
        identifySession.stopReading()
        readingJob?.cancel()
        readingJob = null
    }

    companion object
}
