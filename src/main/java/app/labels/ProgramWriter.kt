/*
 * Turns reader events into label writes, with at most one write running at a time, and publishes
 * each outcome through one-shot LiveData events. release() starts the inactivity timer and
 * subscribes to the reader flow. Each event fires startEvent and, while programActive is false,
 * launches a write guarded by writeInProgress. onWriteResult maps the write status to a success,
 * failure, retry, not-allowed or unsupported event, and each handled status sets finished. The
 * public methods set or clear the shared flags programActive and finished, and the inactivity
 * timeout reports an interruption only while finished is false.
 */
package app.labels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.bindings.list.TimeoutTimer
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.resources.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import reader2.LabelReadStatus
import app.labels.ErrorEvent as AccessResponseThread
import app.labels.MessageEvent as RefillResult
import tag.EpcTag

/**
 * Coordinates programming RFID labels: it subscribes to the reader flow,
 * starts a write on reader events and converts the write results into
 * screen events.
 *
 * It also handles timing: an inactivity timeout that reports an interruption
 * if no write starts in time, and a completion timeout that runs after a
 * successful write.
 *
 * A new write is skipped while the previous one is still in progress.
 */
class ProgramWriter @JvmOverloads constructor(
    private val rfidReader: Flow<RfidReaderInfo>,
    private val programSession: LabelWriter,
    private val programParameters: EpcTag,

    // Timer that reports an interruption if no write starts in time.
    private val inactivityTimer: TimeoutTimer = TimeoutTimer(
        30_000L.milliseconds,
    ),
    // Timer started after a successful write.
    private val completionTimer: TimeoutTimer = TimeoutTimer(
        2_000L.milliseconds,
    ),
) : BaseViewModel() {
    /**
     * Once true, reader events still fire startEvent but start no write. startProgram, unsupported
     * labels and successful writes of a full EPC set it to true.
     */
    private var programActive = false
    /**
     * When true, the inactivity timeout raises no interruption. Only suspendProgram clears it.
     */
    private var finished = false

    /**
     * If a target EPC URI is set, a timeout or failed write asks for a retry instead of reporting
     * errorResource. Either way the attempt counts as finished.
     */
    private fun handleTimeout(errorResource: Int) {
        if (programParameters.targetEpcUri != null) {
            (retryEvent as SingleLiveEvent<Unit>).setNullValue()
            finished = true
        } else {
            (failedData as MutableLiveData<AccessResponseThread>).value = AccessResponseThread(errorResource)
            finished = true
        }
    }

    private fun handleNotAllowed() {
        (notAllowedEvent as SingleLiveEvent<Unit>).setNullValue()
        finished = true
    }

    /**
     * After the completion timer's delay, onCompletionTimeout fires startEvent and resumeEvent,
     * unless suspendProgram cancels the timer first. For a partial EPC, programActive becomes
     * false, so the next reader event starts another write.
     */
    private fun handleSuccess() {
        completionTimer.restart()
        programActive = !programParameters.isPartialEpc
        (successEvent as SingleLiveEvent<Unit>).setNullValue()
        finished = true
    }

    private fun handleUnsupported(reader: RfidReaderInfo) {
        // No further writes are started after an unsupported label.
        programActive = true
        (unsupportedData as MutableLiveData<RefillResult>).value = RefillResult(
            resId = R.string.s3_unsupported_tag,
            value = reader.name,
        )
        finished = true
    }

    /**
     * Statuses not listed fall into the else branch, which produces no event and leaves finished
     * unchanged.
     */
    private fun onWriteResult(reader: RfidReaderInfo, status: LabelReadStatus) {
        when (status) {
            LabelReadStatus.SUCCESS -> handleSuccess()
            LabelReadStatus.NO_LABELS -> {
                (failedData as MutableLiveData<AccessResponseThread>).value = AccessResponseThread(R.string.no_tag)
                finished = true
            }
            LabelReadStatus.TOO_MANY_LABELS -> {
                (failedData as MutableLiveData<AccessResponseThread>).value = AccessResponseThread(R.string.more_tag)
                finished = true
            }
            LabelReadStatus.TIMEOUT -> handleTimeout(R.string.access_error_timeout)
            LabelReadStatus.FAILED -> handleTimeout(R.string.error_write)
            LabelReadStatus.PASSWORD_ERROR -> {
                (failedData as MutableLiveData<AccessResponseThread>).value = AccessResponseThread(R.string.access_invalid_password)
                finished = true
            }
            LabelReadStatus.NOT_ALLOWED -> handleNotAllowed()
            LabelReadStatus.UNSUPPORTED -> handleUnsupported(reader)
            else -> {}
        }
    }

    private fun onCompletionTimeout() {
        fireStart()
        emitResume()
    }

    /**
     * compareAndSet sets this before a write, and it is cleared after the result is handled, so an
     * event that arrives during a write is dropped, not queued.
     */
    private val writeInProgress = AtomicBoolean(false)

    // Runs the action for every event of the latest reader.
    private fun Flow<RfidReaderInfo>.observeReaderEvents(action: suspend (RfidReaderInfo) -> Unit) {
        // mapLatest cancels the collection for the previous reader when the flow emits a new one,
        // so only the newest reader's buttonUp events trigger action.
        mapLatest { reader ->
            reader.buttonUp().collect {
                action(reader)
            }
        }.launchIn(viewModelScope)
    }

    private fun onInactivityTimeout() {
        if (!finished) (interruptEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    val startEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    private fun fireStart() = (startEvent as SingleLiveEvent<Unit>).setNullValue()

    /**
     * The write runs in its own launched coroutine, so the reader collector keeps receiving events
     * while it runs.
     */
    private suspend fun RfidReaderInfo.startWrite(): Job {
        return viewModelScope.launch {
            if (writeInProgress.compareAndSet(false, true)) {
                // Cancelling here means no interruption is reported while a write is running.
                inactivityTimer.cancel()
                val result = programSession.program(this@startWrite, programParameters)
                onWriteResult(this@startWrite, result)
                writeInProgress.set(false)
            }
        }
    }

    /**
     * Setting programActive blocks new writes, and the parameters are published again to
     * observers.
     */
    fun startProgram() {
        programActive = true
        (parametersEvent as SingleLiveEvent<EpcTag>).value = programParameters
        finished = true
    }

    /**
     * Reopens the attempt: clears finished, restarts the inactivity countdown and cancels any
     * pending completion timeout.
     */
    fun suspendProgram() {
        finished = false
        inactivityTimer.restart()
        completionTimer.cancel()
    }

    fun markSettled() {
        finished = true
    }

    /**
     * Only cancels. The countdown runs again once suspendProgram or stopInactivityTimer calls
     * restart.
     */
    fun resumeInactivityTimer(){
        inactivityTimer.cancel()
    }

    fun emitParametersIfActive() {
        if (programActive) {
            (parametersEvent as SingleLiveEvent<EpcTag>).value = programParameters
        }
    }

    fun emitResume() {
        (resumeEvent as SingleLiveEvent<EpcTag>).value = programParameters
    }

    fun stopInactivityTimer() {
        inactivityTimer.restart()
    }

    /**
     * Both timers must be set up with their callbacks before release() starts the inactivity
     * countdown.
     */
    init {
        inactivityTimer.setup(viewModelScope) { onInactivityTimeout() }
        completionTimer.setup(viewModelScope) { onCompletionTimeout() }
    }

    /**
     * Each call starts the countdown and launches another collector of the reader flow in
     * viewModelScope.
     */
    override fun release() {
        inactivityTimer.start()
        rfidReader.observeReaderEvents { reader ->
            fireStart()
            // Writes are only started while programActive is false.
            if (!programActive) reader.startWrite()
        }
    }

    /**
     * The handlers cast these back to SingleLiveEvent or MutableLiveData to emit, while observers
     * only see the read-only LiveData type.
     */
    val successEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val failedData: LiveData<AccessResponseThread> = SingleLiveEvent<AccessResponseThread>()
    val retryEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val unsupportedData: LiveData<RefillResult> = SingleLiveEvent<RefillResult>()
    val interruptEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val resumeEvent: LiveData<EpcTag> = SingleLiveEvent<EpcTag>()
    val parametersEvent: LiveData<EpcTag> = SingleLiveEvent<EpcTag>()
    val notAllowedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    companion object
}
