/*
 * Drives RFID tag identification for a screen. Each button release on a connected reader starts an
 * identify read on the session. Each result the session delivers goes either to identifyResult or
 * to one of the failure events, along with failure feedback. Two atomic flags gate reads:
 * inProgress blocks a second read until a result arrives, and stopping blocks reads while the
 * session is paused. Changes to the activity stack pause or resume the session, depending on
 * automaticHandling and the allowed activity names.
 */
package app.identify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.hal.feedback.Feedback
import com.galneto.retail.hal.feedback.DeviceFeedback as FeedbackPlayer
import com.galneto.retail.domain.identify.session.IdentifySession
import com.galneto.retail.domain.identify.session.IdentifyResult
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.reflect.KClass
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2

/**
 * resultsThatShouldNotBeHandledAutomatically lists non-success results that still go to
 * identifyResult instead of the failure events.
 */
class RfidIdentifyViewModel(
    private val rfidReader: LiveData<RfidReaderV2>,
    private val identifySession: IdentifySession,
    private val resultsThatShouldNotBeHandledAutomatically: Set<IdentifyResult>,
    private val allowedScanActivities: Set<String>,
    private val activityStackChanges: Flow<List<KClass<*>>>,
    private val deviceFeedback: FeedbackPlayer,
    showMessageBarWidget: Boolean
) : ViewModel() {

    /**
     * Holds the last connected reader and is cleared when a disconnected reader is reported.
     */
    private var reader: RfidReaderV2? = null
    /**
     * Button collector for the current reader; it is replaced on each newly connected reader so
     * only one collector runs.
     */
    private var readerJob: Job? = null
    val noticeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val identifyResult: LiveData<IdentifyResult> = SingleLiveEvent<IdentifyResult>()
    val cancelledEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val invalidEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val errorEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val failedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    /**
     * The initial view state comes from the constructor flag.
     */
    val scanState: LiveData<ViewState> = MutableLiveData(ViewState(showMessageBarWidget))
    /**
     * True from the start of a read until the session delivers its result; identifyTag sets it and
     * processScanResults clears it.
     */
    private val inProgress = AtomicBoolean(false)
    /**
     * True while the activity stack observer has paused the session; it blocks new reads.
     */
    private val stopping = AtomicBoolean(false)
    /**
     * While true, every stack change resumes identifying whatever the top activity is.
     */
    private var automaticHandling = true

    private val readerListener = Observer<RfidReaderV2> { reader ->
        onReaderConnected(reader)
    }

    init {
        // observeForever is needed because a ViewModel has no lifecycle owner; onCleared removes
        // the observer.
        rfidReader.observeForever(readerListener)

        processScanResults()
        observeActivityStack()
    }

    private fun isInSet(item: String?, set: Set<String>): Boolean {
        return item in set
    }

    private fun observeActivityStack() {
        activityStackChanges.onEach { navBackStack ->
            if (automaticHandling || isInSet(resolveResultClassName(navBackStack), allowedScanActivities)) {
                resumeIdentify()
            } else {
                pauseIdentify()
            }


        }.launchIn(viewModelScope)
    }

    private fun processScanResults() {
        viewModelScope.launch {
            // Each result delivered by the session is handled in order, inside viewModelScope.
            for (result in identifySession.identifiedResults) {
                if (result is IdentifyResult.Success || resultsThatShouldNotBeHandledAutomatically.contains(result)) {
                    postResult(result)
                } else {
                    handleFailedResult(result)
                }
                // Cleared after every result, success or failure, so the next button release can
                // start a read.
                inProgress.set(false)
            }
        }
    }

    // starts an identify read unless one is running or identifying is paused
    private suspend fun identifyTag() {
        if (!inProgress.get() && !stopping.get()) {
            (noticeEvent as SingleLiveEvent<Unit>).call()
            inProgress.set(true)
            identifySession.startReading()
        }
    }

    /**
     * Maps each failure type to its event; TooManyLabels and FailedToTranslateToGtin share
     * cancelledEvent, and any other result type throws IllegalStateException.
     */
    private fun handleFailedResult(result: IdentifyResult) {
        (when (result) {
            is IdentifyResult.FailedUnknownReason -> errorEvent
            is IdentifyResult.NoLabels -> invalidEvent
            is IdentifyResult.TooManyLabels -> cancelledEvent
            is IdentifyResult.FailedNotProgrammed -> failedEvent
            is IdentifyResult.FailedToTranslateToGtin -> cancelledEvent
            else -> error("Only handles failed identify results")
        } as SingleLiveEvent<Unit>).call()
        // Feedback plays in its own coroutine, so the event call does not wait for it.
        viewModelScope.launch { deviceFeedback(Feedback.FAILURE) }
    }

    private fun attachReader(reader: RfidReaderV2) {
        // Stops collecting buttons from any previous reader before the new one is attached.
        readerJob?.cancel()
        readerJob = viewModelScope.launch {
            // Each buttonUp emission tries to start a read.
            reader.buttonUp().collect { identifyTag() }
        }
    }

    private fun onReaderConnected(reader: RfidReaderV2) {
        // A disconnected reader only clears the stored reference.
        if (reader.isConnected()) {
            this.reader = reader
            attachReader(reader)
        } else {
            this.reader = null
        }
    }

    private fun pauseIdentify() {
        stopping.set(true)
        identifySession.pauseSession()
    }

    private fun resumeIdentify() {
        stopping.set(false)
        identifySession.resumeSession()
    }

    // canonical class name of the first destination in the stack
    private fun resolveResultClassName(navBackStack: List<KClass<*>>) = navBackStack.firstOrNull()?.let {
        it.java.canonicalName
    }

    /**
     * Sets value, so it must run on the main thread; processScanResults calls it from
     * viewModelScope, which uses the main dispatcher.
     */
    private fun postResult(result: IdentifyResult) {
        (identifyResult as SingleLiveEvent<IdentifyResult>).value = result
    }

    /**
     * With auto handling off, identifying resumes only when the first stack entry is an allowed
     * activity; the change applies at the next stack update.
     */
    fun disableAutoHandling() {
        automaticHandling = false
    }

    fun enableAutoHandling() {

        automaticHandling = true
    }

    override fun onCleared() {
        // Removes the forever observer, then stops any read before stopping the session itself.
        rfidReader.removeObserver(readerListener)
        identifySession.stopReading()
        identifySession.stop()
        super.onCleared()
    }
}
