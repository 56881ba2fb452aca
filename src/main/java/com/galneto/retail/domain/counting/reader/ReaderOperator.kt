/*
 * Bridges an RFID reader supplied through LiveData to a channel of count observations. When the
 * reader changes, reading stops if it is a different reader, the reader is configured for the
 * inventory type once interaction is allowed, and its button releases are collected. Each button
 * release either starts or stops reading, or only alerts once the count limit has been reached.
 * While reading, cycle-count EPC observations that pass the filter are paired with the current
 * location and sent to the output channel. A separate loop gives subtle reader feedback for every
 * fed-back observation, and stop() cancels the jobs, closes the output and removes the reader
 * observer.
 */
package com.galneto.retail.domain.counting.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.architecture.util.lifecycle.safeRemoveObserver
import com.galneto.retail.domain.counting.countedstock.CountInfoModel
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.session.LimitedSession
import com.galneto.retail.domain.counting.session.ReaderSession
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

import timber.log.Timber

class ReaderOperator(
        countInfo: LiveData<CountInfoModel>,
        private val readerChanges: LiveData<RfidReaderV2>,
        private val output: Channel<CountObservation>,
        private val readerFeedbackInput: ReceiveChannel<CountObservation>,
        private val currentLocation: LiveData<String>,
        private var filter: Filter,
        private val countLimit: Int = Int.MAX_VALUE,
        inventoryType: RfidInventoryType,
        dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : CoroutineScopedStoppable(dispatcher), ReaderSession, LimitedSession {
    /**
     * Recomputed on each count update. Below the limit, the flag is cleared and nothing is
     * emitted. At or above it, the limit is emitted only on the first crossing, but reading is
     * stopped every time. With countLimit 100, counts 99, 100 and 101 emit 100 once, and a later
     * drop to 50 rearms it.
     */
    override val showLimitReachedDialog = countInfo.switchMap {
        liveData {
            if (it.count < countLimit) limitReached = false
            else {
                if (!limitReached) emit(countLimit)
                limitReached = true
                stopReading()
            }
        }
    }

    private var limitReached = false // keeps track this device has a 'limit-reached' state

    /**
     * Setting the type reconfigures the current reader immediately, but only while interaction is
     * allowed.
     */
    var inventoryType: RfidInventoryType = inventoryType
        set(value) {
            field = value
            configureIfAllowed()
        }

    /**
     * Controls whether the operator allows starting the reader during this time.
     */
    private var interactionAllowed = false

    private var reading = false

    private val readerObserver = Observer<RfidReaderV2> { onReaderChanged(it) }

    private var reader: RfidReaderV2? = null
    private var readerJob: Job? = null

    private var cycleCountJob: Job? = null
    private var connectedReader: RfidReaderV2? = null
    /**
     * Configuration runs in a launched coroutine, so it finishes after this call returns, and it
     * does nothing while no reader has been set.
     */
    private fun configureIfAllowed() = synchronized(this) {
        if(interactionAllowed) launch {
            Timber.i("Configuring reader for $inventoryType")
            reader?.configureForInventory(inventoryType)
        }
    }

    override fun allowReaderInteraction() = synchronized(this) {
        interactionAllowed = true
        configureIfAllowed()
    }

    /**
     * Revoking interaction also ends any reading in progress.
     */
    override fun disallowReaderInteraction() = synchronized(this) {
        interactionAllowed = false
        stopReading()
    }

    /**
     * connectedReader is what reading and feedback use, while reader is what configuration and the
     * limit alert use; both get the same value here.
     */
    private fun onReaderChanged(reader: RfidReaderV2) {
        connectedReader = reader
        setReader(reader)
    }

    private suspend fun emitCountObservation(observation: EpcObservation) {
        // Observations that arrive before any location is known are dropped rather than queued.
        val currentLocation = currentLocation.value ?: return
        output.send(CountObservation(observation, currentLocation))
    }

    private fun updateReadingState() {
        synchronized(this) {
            // Once the limit is reached, a button press only alerts and re-posts the limit.
            // Otherwise it toggles reading, and starting also requires interaction to be allowed.
            if (limitReached) {
                reader?.feedback(RfidReaderCommon.Feedback.Alert)
                (showLimitReachedDialog as MutableLiveData).postValue(countLimit)
            }
            else if (reading) stopReading()
            else if (interactionAllowed) startReading()
        }
    }

    /**
     * Has no replay, so a collector that subscribes late does not see the last state.
     */
    private val observing = MutableSharedFlow<Boolean>()
    val isObserving: Flow<Boolean>
        get() = observing
    val isReading: Boolean
        get() = reading

    val readerActiveStatus: LiveData<Boolean>?
        get() = reader?.activeStatus
    private fun setReader(reader: RfidReaderV2) {
        // An equal reader arriving again keeps an ongoing read running.
        if (this.reader != reader) {
            stopReading()
        }

        this.reader = reader

        configureIfAllowed()

        // observe for button press on this reader
        readerJob?.cancel()
        // The previous button job is cancelled first so that only the newest reader's releases are
        // collected.
        readerJob = launch {
            reader.buttonUp().collect(ButtonUpCollector(this@ReaderOperator))
        }
    }

    private class ButtonUpCollector(private val operator: ReaderOperator) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) = onButtonUp(value)

        private fun onButtonUp(unit: Unit) {
            operator.updateReadingState()
        }
    }

    private fun startReading() = synchronized(this) {
        // After stop() has cancelled the scope's job, reading is never restarted.
        if (job.isCancelled) {
            Timber.w("Already stopped!")
            return@synchronized
        }
        // Cancelling any leftover count keeps at most one cycle count running.
        cycleCountJob?.cancel()
        // A present but disconnected reader is silently ignored; the warning is logged only when
        // connectedReader is null.
        connectedReader?.let {
            if (it.isConnected()) {
                launch { observing.emit(true) }
                reading = true
                startCycleCounting(it)
            }
        }
                ?: Timber.w("startReading() called but there is no connected reader, should be fixed in calling code!")
    }

    override fun stopReading() = synchronized(this) {
        launch { observing.emit(false) }
        cycleCountJob?.cancel()
        cycleCountJob = null
        reading = false
    }

    /**
     * The collector reads operator.filter on each observation, so the new filter applies from the
     * next tag onward; the old filter is not stopped here.
     */
    fun swapFilter(newFilter: Filter) {
        filter = newFilter
    }

    /************
     * Cycle counting
     ***********/
    private fun startCycleCounting(reader: RfidReaderV2) {
        cycleCountJob = launch {
            try {
                reader.cycleCount().collect(CycleCountCollector(this, this@ReaderOperator))
            }
            catch (e: Exception) {
                // Cancellation also lands here, but the job is then inactive, so only a real
                // failure resets the reading state.
                Timber.w("Ignoring exception while cycle counting ${e.javaClass} ${e.message}")
                if (isActive) stopReading()
            }
        }
    }

    private class CycleCountCollector(private val scope: CoroutineScope, private val operator: ReaderOperator) : FlowCollector<EpcObservation> {
        override suspend fun emit(value: EpcObservation) = onObservation(value)

        private suspend fun onObservation(observation: EpcObservation) {
            // drop all incoming observations if this job is canceled
            if (!scope.isActive) return

            // Tags rejected by the filter are neither sent nor counted.
            if (operator.filter.isAllowedThrough(observation.epcHex))
                operator.emitCountObservation(observation)
        }
    }


    /**
     * Jobs are cancelled before the output is closed, then the observer is removed and the base
     * scope is stopped last.
     */
    override fun stop() {
        readerJob?.cancel()
        cycleCountJob?.cancel()
        filter.stop()
        output.close()

        safeRemoveObserver(readerChanges, readerObserver)
        super.stop()
    }

    init {
        safeObserveForever(readerChanges, readerObserver)

        // give subtle feedback on the connected reader for every observation fed back
        launch {
            // Loops until the feedback channel is closed; yield lets other coroutines run between
            // feedback calls.
            for (countObservation in readerFeedbackInput) {
                connectedReader?.feedback(RfidReaderCommon.Feedback.Subtle)
                yield()
            }
        }
    }
}
