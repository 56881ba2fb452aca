package app.move2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.collect.model.EpcUri
import app.verdict.ScanVerdict
import com.galneto.retail.architecture.util.Stoppable
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.collect.CollectPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scanner.barcode.Barcode2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Wraps a collect session and finalizes the collected items as a move to [moveToLocationId].
 */
class MoveSession(
    private val sessionId: String?,
    private val moveToLocationId: String,
    private val collectSession: CollectPresenter,
    private val moveFinalizable: RefillQuery,
    private val timeout: Duration = 10.toDuration(DurationUnit.SECONDS),
) : Stoppable, CollectPresenter by collectSession {

    /**
     * Once stop cancels this scope, later launches never run, so a stopped session cannot finalize
     * again.
     */
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)
    private var timeoutJob: Job? = null

    /**
     * Set when the work state is accepted while finalizing
     */
    val completedEvent: LiveData<Unit> = MutableLiveData<Unit>()

    /**
     * Triggered when the capture will be sent later, or when the wait for a work state timed out
     * while finalizing
     */
    val errorCaptureEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Triggered when the capture is denied
     */
    val onErrorPushEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * Triggered when finalizing starts
     */
    val timeoutEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    /**
     * This should be set false again in the reset fun
     */
    val finalizing = AtomicBoolean(false)

    /**
     * Stops the pending timeout and reports an accepted or denied work state while finalizing.
     */
    private fun handleNewWorkState(workState: ScanVerdict) {
        when (workState) {
            ScanVerdict.Accepted -> {
                // The timeout is cancelled even when not finalizing, so a late Accepted still
                // clears a pending timeout.
                timeoutJob?.cancel()
                if (finalizing.get()) {
                    (completedEvent as MutableLiveData<Unit>).postValue(null)
                }
            }
            is ScanVerdict.Denied -> {
                timeoutJob?.cancel()
                if (finalizing.get()) {
                    (onErrorPushEvent as SingleLiveEvent<Unit>).postValue(null)
                }
            }
            else -> {}
        }
    }

    /**
     * Waits for the timeout; if still finalizing afterwards, the error capture event is triggered.
     */
    private fun waitForTimeout() {
        // Only one timeout is pending at a time, and a new wait replaces the previous one.
        timeoutJob?.cancel()
        timeoutJob = coroutineScope.launch {
            // The default wait is 10 seconds.
            delay(timeout)

            // If reset cleared the flag during the wait, no error is reported.
            if (finalizing.get()) {
                (errorCaptureEvent as SingleLiveEvent<Unit>).postValue(null)
            }
        }
    }

    private fun handleErrorState(errorState: SendOutcome) {
        when (errorState) {
            SendOutcome.WILL_SEND_LATER -> {
                (errorCaptureEvent as SingleLiveEvent<Unit>).postValue(null)
            }
            SendOutcome.DENIED -> {
                (onErrorPushEvent as SingleLiveEvent<Unit>).postValue(null)
            }
            else -> Unit
        }
    }

    override fun onBarcodeScanned(barcode: Barcode2) = collectSession.onBarcodeScanned(barcode)

    fun reset() {
        // The flag is cleared only after confirm, so finalizeMove cannot start a new run before
        // the session is confirmed.
        confirm()
        finalizing.set(false)
    }

    override fun stop() {
        // This also stops the timeout and the work state collection, since both run in this scope.
        coroutineScope.cancel()
        (collectSession as? Stoppable)?.stop()
    }

    /**
     * Starts finalizing the move once; further calls are ignored until [reset].
     */
    fun finalizeMove() {
        // getAndSet makes the check and the claim one atomic step, so concurrent calls start at
        // most one finalization.
        if (!finalizing.getAndSet(true)) {
            undo()
            (timeoutEvent as SingleLiveEvent<Unit>).setNullValue()
            // query suspends, and submit() is evaluated here on the background dispatcher rather
            // than on the caller's thread.
            coroutineScope.launch {
                @Suppress("UNCHECKED_CAST")
                moveFinalizable.query(
                    coroutineScope = coroutineScope,
                    epcUris = submit() as Set<EpcUri>,
                    sessionId = sessionId,
                    toLocationId = moveToLocationId,
                    onWorkStateUpdate = ::handleNewWorkState,
                    onTimeout = ::waitForTimeout,
                    onError = ::handleErrorState
                )
            }
        }
    }
}
