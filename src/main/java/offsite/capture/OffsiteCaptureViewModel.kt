/*
 * Runs one offsite capture and exposes its outcome as LiveData events. startCapture raises a
 * started event, sets the capturing flag, loads a verdict LiveData from the session, starts a
 * timeout and then observes verdicts. An accepted or denied verdict cancels the timeout and raises
 * the completed or denied event, but only while capturing. A CaptureException raises
 * will-send-later or denied instead, and the timeout raises will-send-later if no verdict has
 * arrived. Progress, difference info and item presence are mapped straight from the session's
 * flows.
 */
package offsite.capture

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.countprogress.CountProgressBarWidgetInputModel
import app.inventory.sync.StockCountViewModel
import app.lifecycle.SingleLiveEvent
import app.stockcount.DifferenceListInfoModel
import app.stockcount.DifferenceListViewModel
import app.verdict.ScanVerdict
import com.galneto.retail.domain.capture.CaptureException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map

@Suppress("TooManyFunctions")
class OffsiteCaptureViewModel(
    private val offsiteSession: StockCountViewModel,
    private val timeoutMillis: Long = 10_000L,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    companion object

    /**
     * Gates every outcome event, and while it is set requestClose does nothing.
     */
    var isCapturing = AtomicBoolean(false)
        private set
    /**
     * Holds the pending timeout so that a verdict or a new timeout can cancel it.
     */
    private var job: Job? = null
    /**
     * Kept because observeForever is not tied to a lifecycle, so the observer has to be removed by
     * hand on the next start and in onCleared.
     */
    private var sessionLiveData: LiveData<ScanVerdict>? = null

    val showErrorEvent: LiveData<Unit> = SingleLiveEvent()
    val sessionState: LiveData<DifferenceListInfoModel> =
        offsiteSession.differenceInfoFlow(offsiteSession.locationId).asLiveData()
    val mappedState: LiveData<CountProgressBarWidgetInputModel> =
        offsiteSession.differenceInfoFlow(offsiteSession.locationId)
            .map { CountProgressBarWidgetInputModel(it) }
            .asLiveData()
    val retryEvent: LiveData<Unit> = SingleLiveEvent()
    val navigateBackEvent: LiveData<Unit> = SingleLiveEvent()
    val captureStartedEvent: LiveData<Unit> = SingleLiveEvent()
    val deniedEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * These are plain MutableLiveData, so they keep their last value and a new observer receives
     * it again.
     */
    val completedEvent: LiveData<Unit> = MutableLiveData()
    val willSendLaterEvent: LiveData<Unit> = MutableLiveData()

    val captureState = offsiteSession.differenceFlow

    private val stateObserver = Observer<ScanVerdict> { state ->
        handleState(state)
    }

    /**
     * True when this location's count is above zero: a count of 0 gives false and a count of 3
     * gives true.
     */
    val hasItemsLiveData: LiveData<Boolean> =
        offsiteSession.countedStockFlow.map { it.getCountForLocation(offsiteSession.locationId) > 0 }

    @Suppress("NestedBlockDepth")
    private fun handleState(state: ScanVerdict) {
        when (state) {
            ScanVerdict.Accepted -> {
                // Cancelling first stops a late will-send-later from following the completed
                // event.
                job?.cancel()
                if (isCapturing.get()) {
                    (completedEvent as MutableLiveData<Unit>).postValue(Unit)
                }
            }

            is ScanVerdict.Denied -> {
                job?.cancel()
                if (isCapturing.get()) {
                    (deniedEvent as SingleLiveEvent<Unit>).setNullValue()
                }
            }
            // Leaves the timeout running, so a verdict that stays pending ends as will-send-later.
            ScanVerdict.Pending -> Unit
        }
    }

    /**
     * Handles only the two failure kinds shown: will-send-later and denied.
     */
    private fun handleCaptureException(e: CaptureException) {
        when (e) {
            is CaptureException.WillSendLater -> {
                (willSendLaterEvent as MutableLiveData<Unit>).postValue(Unit)
            }
            is CaptureException.Denied -> {
                (deniedEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    fun isSendable(): Boolean {
        // A null value or any state other than Loaded gives false, as does Loaded without the
        // expected stock.
        val state = captureState.value
        return state is DifferenceListViewModel.State.Loaded && state.isExceptedStockLoaded
    }

    fun requestRetry() {
        (retryEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun stopCapturing() {
        isCapturing.set(false)
    }

    fun startCapture() {
        (captureStartedEvent as SingleLiveEvent<Unit>).setNullValue()

        isCapturing.set(true)

        viewModelScope.launch {
            try {
                // Detaches the previous verdict source so that repeated starts do not leave
                // several observers reacting to verdicts.
                sessionLiveData?.removeObserver(stateObserver)
                sessionLiveData = offsiteSession.loadByUseCase()
                // The timeout starts only after loading succeeds; a CaptureException skips it and
                // reports the failure instead. Started before observing, so a verdict delivered at
                // once cancels it.
                watchTimeout()
                sessionLiveData?.observeForever(stateObserver)
            } catch (e: CaptureException) {
                handleCaptureException(e)
            }
        }
    }

    fun requestClose() {
        if (!isCapturing.get()) {
            (navigateBackEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    fun showErrorMessage() {
        (showErrorEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    // Without a verdict in time, the capture is reported as sent later.
    private fun watchTimeout() {
        job?.cancel()
        // Runs on ioDispatcher, which is why the event is sent with postValue rather than
        // setValue.
        job = viewModelScope.launch(ioDispatcher) {
            delay(timeoutMillis)
            // If stopCapturing was called before the delay ends, no event is raised.
            if (isCapturing.get()) {
                (willSendLaterEvent as MutableLiveData<Unit>).postValue(Unit)
            }
        }
    }

    fun dismissError() {
        (showErrorEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    override fun onCleared() {
        // Without this, the forever-observer would keep this ViewModel reachable after it is
        // cleared.
        sessionLiveData?.removeObserver(stateObserver)
        super.onCleared()
    }
}
