/*
 * Sends refill suggestions between two sub-locations and turns the outcome into Compose state
 * flags a screen can read. submitShipments passes the sub-location IDs and suggestions to the
 * sender, which returns LiveData of verdicts that is collected as a flow. A timeout job sets
 * retry-later unless an accepted or denied verdict cancels it first. A ShipmentException thrown
 * while sending is mapped to either error or retry-later. reset clears the three result flags, and
 * cancelSubmitting clears only the submitting flag.
 */
package app.refill7

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.refill2.RefillSuggestions
import app.shipment.incoming.IncomingShipmentSender
import refill3.RefillSubLocations
import app.verdict.ScanVerdict

class RefillShipmentViewModel(
    private val subLocations: RefillSubLocations,
    private val finishedShipmentsRepository: IncomingShipmentSender,
    private val refillSession: RefillSuggestions,
    private val timeoutMillis: Duration = 10.toDuration(DurationUnit.SECONDS),
) : ViewModel() {
    /**
     * Each flag is Compose state, so readers of the public getters recompose when it changes, and
     * only the private setters write it.
     */
    private val submitting = mutableStateOf(false)
    val Submitting: Boolean get() = submitting.value
    private fun setSubmitting(value: Boolean) { submitting.value = value }
    private val error = mutableStateOf(false)
    val Error: Boolean get() = error.value
    private fun setError(value: Boolean) { error.value = value }
    private val completed = mutableStateOf(false)
    val Completed: Boolean get() = completed.value
    private fun setCompleted(value: Boolean) { completed.value = value }
    private val retryLater = mutableStateOf(false)
    val RetryLater: Boolean get() = retryLater.value
    private fun setRetryLater(value: Boolean) { retryLater.value = value }

    /**
     * Holds the one pending timeout, which a final verdict cancels.
     */
    private var refillJob: Job? = null

    // Flags retry-later when no result has arrived before the timeout
    private fun scheduleRetryTimeout() {
        // Cancelling first keeps at most one timeout alive when another submission starts.
        refillJob?.cancel()
        refillJob = viewModelScope.launch {
            delay(timeoutMillis)
            setRetryLater(true)
        }
    }

    private fun handleShipmentError(e: ShipmentException) {
        // AlreadyReceived and Denied end in error, while Failure and WillSendLater mean the send
        // can be retried later.
        when (e) {
            is ShipmentException.AlreadyReceived,
            is ShipmentException.Denied,
            -> setError(true)

            is ShipmentException.Failure,
            is ShipmentException.WillSendLater,
            -> setRetryLater(true)
        }
    }

    /**
     * Accepted and Denied cancel the timeout so that it cannot later set retry-later on top of the
     * final result.
     */
    private fun handleResult (verdict: ScanVerdict) {
        when (verdict) {
            ScanVerdict.Accepted -> {
                refillJob?.cancel()
                setCompleted(true)
            }
            is ScanVerdict.Denied -> {
                refillJob?.cancel()
                setError(true)
            }
            // Still being sent: the pending timeout keeps running.
            ScanVerdict.Pending -> Unit
        }
    }

    fun submitShipments() {
        setSubmitting(true)
        viewModelScope
        .launch {
            try {
                val fromSubLocID = subLocations.fromSubLocationID
                val toSubLocID = subLocations.toSubLocationID
                // A null suggestion list is sent as an empty list.
                val refillsuggestions = refillSession.getSuggestions2List() ?: listOf()

                // The timeout is pending before the verdict flow is collected in its own
                // coroutine, so a verdict that is already there cancels it.
                val verdicts = finishedShipmentsRepository
                    .sendRefillSuggestions(fromSubLocID, toSubLocID, refillsuggestions)
                scheduleRetryTimeout()
                // Collection is launched in viewModelScope rather than in this coroutine, so it
                // ends only when the view model is cleared.
                verdicts
                    .asFlow()
                    .onEach {
                        handleResult (it)
                    }
                    .launchIn(this@RefillShipmentViewModel.viewModelScope)
            } catch (e: ShipmentException) {
                // Only exceptions thrown before collection starts reach this handler, because the
                // verdict collection runs in its own coroutine.
                handleShipmentError(e)
            }
        }
    }

    /**
     * The submitting flag is left as it is here.
     */
    fun reset() {
        setCompleted(false)
        setError(false)
        setRetryLater(false)
    }

    fun cancelSubmitting() {
        setSubmitting(false)
    }
}
