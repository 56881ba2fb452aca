/*
 * Turns tag reads from the currently observed RFID reader into CountObservation values that carry
 * the current location, and sends them to the output channel. Reader changes arrive through a
 * LiveData observer, which switches the active reader and collects its feedback. Each feedback
 * signal runs applyState, which starts or stops cycle counting depending on started, readingActive
 * and the threshold flag. resume must be called before a feedback signal can start reading, and
 * pause or a reached threshold cancels the running cycle job. A separate loop plays a subtle sound
 * for every observation that arrives on the feedback channel.
 */
package app.counting2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.action.ActionType
import app.flow3.ScopedWorker
import app.lifecycle.observeOnMainAsync
import app.lifecycle.removeObserverOnMain
import app.observation2.CountInfoModel
import app.rfid.filter.ArticleFilter2
import count.CountObservation
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import reader2.EpcTag
import reader2.ReaderConstants.NotificationSound
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo

class CycleCounter(
    countInfo: LiveData<CountInfoModel>,
    private val readerChanges: LiveData<RfidReaderInfo>,
    private val output: Channel<CountObservation>,
    private val readerFeedbackInput: ReceiveChannel<CountObservation>,
    private val currentLocation: LiveData<String?>,
    filter: ArticleFilter2,
    private val threshold: Int = Integer.MAX_VALUE,
    inventoryType: ActionType,
    dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(dispatcher) {

    /**
     * A MutableSharedFlow with no replay, so collectors only see values emitted after they
     * subscribe; each emit is launched in its own coroutine because emit can suspend.
     */
    var runningFlow: Flow<Boolean> = MutableSharedFlow()
        private set

    /**
     * Stays true from the moment the count reaches the threshold until the count drops below it
     * again, so the threshold is emitted only once per crossing.
     */
    private var aboveThreshold = false

    var inventoryType: ActionType = inventoryType
        set(value) {
            // Reconfiguring only takes effect while started; otherwise the new type is applied on
            // the next resume.
            field = value; configureReader()
        }

    private var started = false

    /**
     * True while a cycle job collects tags; applyState relies on it to decide whether a feedback
     * signal stops or starts reading.
     */
    private var readingActive = false

    private fun configureReader() {
        synchronized(this) {
            // The configure call runs in a launched coroutine, so the caller holding the lock does
            // not wait on the reader.
            if (started) launch {
                Logger.info("Configuring reader for $inventoryType")
                activeReader?.configure(inventoryType)
            }
        }
    }

    private inner class TagCollector(private val scope: CoroutineScope) : FlowCollector<EpcTag> {
        override suspend fun emit(value: EpcTag) {
            // Tags delivered after the cycle coroutine is cancelled are dropped.
            if (!scope.isActive) {
                return
            }
            if (filter.matches(value.epc)) {
                onTagRead(value)
            }
        }
    }

    private inner class ReaderStateSink : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            applyState()
        }
    }

    private var activeReader: RfidReaderInfo? = null
    private var readerJob: Job? = null
    private var cycleJob: Job? = null
    private var latestReader: RfidReaderInfo? = null
    /**
     * latestReader is kept separately for startReading3 and for playing feedback sounds.
     */
    private val readerListener = Observer<RfidReaderInfo> {
        latestReader = it
        switchReader(it)
    }
    private var filter = filter

    // Emits the threshold once when the count reaches it and stops the cycle count
    val countInfo: LiveData<Int> =
        countInfo.switchMap { m ->
            liveData {
                // With threshold 100: a count of 99 clears the flag; 100 emits 100, sets the flag
                // and cancels the cycle; 101 emits nothing and cancels again.
                if (m.count < threshold) {
                    aboveThreshold = false
                } else {
                    if (!aboveThreshold) {
                        emit(threshold)
                    }
                    aboveThreshold = true
                    cancelCycleCount()
                }
            }
        }

    val activeReaderStatus
        get() = activeReader?.status()

    init {
        readerChanges.observeOnMainAsync(readerListener)

        observeFeedback()
    }

    fun resume() {
        synchronized(this) {
            started = true
            configureReader()
        }
    }

    private fun observeFeedback() {
        launch {
            // The loop ends when readerFeedbackInput is closed; yield lets other coroutines on the
            // dispatcher run between sounds.
            for (observation in readerFeedbackInput) {
                latestReader?.playSound(NotificationSound.Subtle)

                yield()
            }
        }
    }

    fun pause() {
        synchronized(this) {
            started = false
            cancelCycleCount()
        }
    }

    fun setFilter(newFilter: ArticleFilter2) {
        filter = newFilter
    }

    fun cancelCycleCount() {
        synchronized(this) {
            launch {
                (runningFlow as MutableSharedFlow<Boolean>).emit(false)
            }
            // When no cycle is running, the job is null and the cancel is skipped, but false is
            // still emitted.
            cycleJob?.cancel()
            cycleJob = null
            readingActive = false
        }
    }

    override fun stop() {
        readerJob?.cancel()
        cycleJob?.cancel()
        filter.stop()
        // Closing output ends the iteration of any consumer of the channel.
        output.close()
        readerChanges.removeObserverOnMain(readerListener)
        super.stop()
    }

    private fun switchReader(reader: RfidReaderInfo) {
        // different reader
        if (activeReader != reader) cancelCycleCount()
        activeReader = reader
        configureReader()
        readerJob?.cancel()
        readerJob = launch {
            reader.feedback().collect(ReaderStateSink())
        }
    }

    private suspend fun onTagRead(tag: EpcTag) {
        // A read made while the location is null is dropped instead of being sent.
        currentLocation.value?.let { position ->
            output.send(CountObservation(tag, position))
        }
    }

    private fun launchCycleCounting(reader: RfidReaderInfo) {
        cycleJob = launch {
            try {
                reader.tags().collect(TagCollector(this))
            } catch (x: Exception) {
                Logger.warn("Ignoring exception while cycle counting ${x::class.java} ${x.message}")
                // CancellationException is also an Exception; the isActive check avoids cancelling
                // the cycle again when cancellation caused the failure.
                if (isActive) cancelCycleCount()
            }
        }
    }

    /**
     * Above the threshold, it plays an alert and reposts the threshold; while reading, it stops;
     * when idle and started, it starts. Repeated feedback signals therefore toggle reading.
     */
    private fun applyState() {
        synchronized(this) {
            if (aboveThreshold) {
                activeReader?.playSound(NotificationSound.Alert)
                (countInfo as MutableLiveData<Int>).postValue(threshold)
            } else {
                if (readingActive) {
                    cancelCycleCount()
                } else {
                    if (started) {
                        startReading3()
                    }
                }
            }
        }
    }

    private fun startReading3() {
        synchronized(this) {
            // Once the worker's job is cancelled, no new cycle is launched.
            if (job.isCancelled) {
                Logger.warn("Already stopped!")
                return
            }
            cycleJob?.cancel()
            val reader = latestReader
            if (reader != null) {
                // A disconnected reader leaves the state unchanged, so the next feedback signal
                // tries again.
                if (reader.isConnected()) {
                    launch {
                        (runningFlow as MutableSharedFlow<Boolean>).emit(true)
                    }

                    readingActive = true
                    launchCycleCounting(reader)
                }
            } else {
                Logger.warn("startReading() called but there is no connected reader, should be fixed in calling code!")
            }
        }
    }
}
