/*
 * Runs one RFID identify read at a time and hands each outcome to consumers through a channel.
 * Observing connectedReader keeps the latest reader and switches it to identify mode, so
 * startReading2 must come before startReadingAt; otherwise no reader is set and only a warning is
 * logged. Each read cancels the previous job, collects the reader's tag flow to completion,
 * classifies the tags and sends one ScanResult2. stop tears down the observer, the channel and any
 * running read.
 */
package app.identify2

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.action.ActionType
import app.flow3.ScopedWorker
import app.lifecycle.LiveDataExtensions
import app.scan.reader.EpcClassifier
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import java.util.concurrent.CancellationException

/**
 * Runtime session of an identify session.
 */
class IdentifyReaderSession(
    private val connectedReader: LiveData<RfidReaderInfo>,
    private val scorer: EpcClassifier,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ScopedWorker(dispatcher) {
    /**
     * Unbuffered channel: send suspends the read job until a consumer receives.
     */
    private val channel: ReceiveChannel<ScanResult2> = Channel()
    private var readJob: Job? = null
    /**
     * Set only by the observer and never cleared, so it still holds the last reader after
     * stopReading.
     */
    private var reader: RfidReaderInfo? = null

    fun getChannel(): ReceiveChannel<ScanResult2> = channel

    /**
     * Remembers the connected reader and switches it to identify mode.
     */
    private val readerCallback = Observer<RfidReaderInfo> {
        this.reader = it
        launch { it.setActionType(ActionType.IDENTIFY) }
    }

    /**
     *  Stop observing the reader stream, so that no new label will be read.
     */
    fun stopReading() {
        // Cancelling first means no label from the current read is sent after stopping.
        cancelReadJob()
        LiveDataExtensions.removeObserverOnMain(connectedReader, readerCallback)
    }

    /**
     * Starts observing the connected reader.
     */
    fun startReading2() {
        LiveDataExtensions.observeOnMainAsync(connectedReader, readerCallback)
    }

    /**
     * Starts reading a label without a timestamp.
     */
    suspend fun startReadingSuspend() {
        startReadingAt(null)
    }

    suspend fun startReadingAt(timestamp: Long?) {

        withContext(dispatcher) {
            // Keeps a single read running: any earlier job is cancelled before a new one may
            // start.
            cancelReadJob()

            val reader = this@IdentifyReaderSession.reader

            when {
                reader != null -> {
                    // A disconnected reader launches nothing and sends nothing, and unlike a
                    // missing reader it logs no warning.
                    if (reader.isConnected()) {
                        readJob = launchRead(reader, timestamp)
                    }
                }

                else -> Logger.warn("startReading() called but there is no connected reader, should be fixed in calling code!")
            }
        }
    }

    private fun launchRead(reader: RfidReaderInfo, timestamp: Long?) = launch {
        var result: ScanResult2? = null

        try {
            // toList returns only once the tag flow completes, so the read lasts as long as the
            // reader keeps emitting.
            val tags = reader.tagFlow().toList()
            result = scorer.classify(tags)
        } catch (e: Exception) {
            Logger.e(e, "Reader identify throws an exception")

            // Cancellation leaves result null so nothing is sent; any other failure is reported as
            // Timeout.
            if (e !is CancellationException) {
                result = ScanResult2.Timeout
            }
        }

        when (result) {
            null -> Unit
            else -> if (!(getChannel() as Channel<ScanResult2>).isClosedForSend) {
                // Only Success carries the caller's timestamp: startReadingAt(1000) sends a
                // Success stamped 1000, startReadingSuspend one stamped null.
                if (result is ScanResult2.Success) {
                    (getChannel() as Channel<ScanResult2>).send(result.copy(timestamp = timestamp))
                } else {
                    (getChannel() as Channel<ScanResult2>).send(result)
                }
            }
        }
    }

    private fun cancelReadJob() {
        Logger.debug("Stopping to read a label")
        readJob?.cancel()
    }

    override fun stop() {
        super.stop()
        LiveDataExtensions.removeObserverOnMain(connectedReader, readerCallback)
        (channel as Channel<ScanResult2>).close()
        readJob?.cancel()
    }
}
