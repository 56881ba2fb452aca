/*
 * Drives the finish step of an incoming shipment: it saves the session's shipments, watches the
 * returned work progress and turns the outcome into one-shot UI events. release() publishes a
 * ViewState first, then loads expected quantities before attaching the session's counted-stock
 * source, so pending status reflects both. startRefill() and retryRefill() set finishing and start
 * a delayMillis watchdog. An Accepted or Denied state cancels that watchdog, while a timeout emits
 * finishEvent or, when retryCount is exactly 3, retryLiveData. The finishing flag gates the idle,
 * message and timeout outcomes and closeIfNotPending(), and onCleared() detaches the forever
 * observer.
 */
package app.shipments.finish

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.resources.R
import app.settings2.SettingsRepository
import app.shipment.incoming.ShipmentRepository
import app.shipment2.IncomingShipmentViewModel
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import com.galneto.retail.domain.work.watcher.WorkProgressState
import io.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IncomingFinishViewModel(
    private val session: IncomingShipmentViewModel,
    private val shipmentRepository: ShipmentRepository,
    private val settingsRepository: SettingsRepository,
    private val delayMillis: Long = 10000L
) : BaseViewModel() {

    val viewState: LiveData<ViewState> = MediatorLiveData()
    val closeEvent: LiveData<Unit> = SingleLiveEvent()
    val startEvent: LiveData<Unit> = SingleLiveEvent()
    val finishEvent: LiveData<Unit> = SingleLiveEvent()
    val messageLiveData: LiveData<Int> = SingleLiveEvent()
    val idleLiveData: LiveData<Unit> = MutableLiveData()
    val retryLiveData: LiveData<Unit> = MutableLiveData()
    val refillMessageLiveData: LiveData<String> = MutableLiveData()
    val confirmLiveData: LiveData<Unit> = MutableLiveData()
    val refillPromptEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * Kept as a field so onCleared() can remove the observer attached with observeForever.
     */
    private var shipmentLiveData: LiveData<WorkProgressState>? = null
    private var stateE: WorkProgressState? = null
    private var resourceId = R.string.shipment_failed
    private var hasShipments = false

    private var jobFinish: Job? = null
    private var finishing = false
    private var retryCount = 0
    private var hasPendingItems = false

    /**
     * Caches the last progress state in stateE so retryRefill() can re-evaluate it without waiting
     * for a new emission.
     */
    private val observer = Observer<WorkProgressState> { state ->
        stateE = state
        updateInternal()
    }

    private fun updateInternal() {
        val state = stateE
        // Either final state cancels the watchdog, but the UI is told only while a finish is in
        // progress.
        if (state == WorkProgressState.Accepted) {
            jobFinish?.cancel()
            if (finishing) {
                (idleLiveData as MutableLiveData<Unit>).value = Unit
            }
        } else if (state is WorkProgressState.Denied) {
            jobFinish?.cancel()
            if (finishing) {
                (messageLiveData as MutableLiveData<Int>).value = state.text.takeIf { it != 0 } ?: R.string.error_generic
            }
        }
    }

    // Runs when no final progress state arrived within delayMillis.
    private fun handleIdle() {
        if (finishing) {
            finishing = false
            // retryCount is incremented by each start and retry, so the third timed-out attempt
            // asks for a retry. The first and second timeouts, and any after the third, emit
            // finishEvent instead.
            if (retryCount == 3) {
                (retryLiveData as MutableLiveData<Unit>).value = Unit
            } else {
                (finishEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    private fun updateState() {
        (viewState as MediatorLiveData<ViewState>).value = ViewState(hasPendingItems, resourceId)
    }

    private fun updateJob() {
        // Cancelling first keeps at most one watchdog running, so repeated starts restart the full
        // delay (10000 ms by default).
        jobFinish?.cancel()
        jobFinish = viewModelScope.launch {
            delay(delayMillis)
            handleIdle()
        }
    }

    fun checkRefillSetting() {
        viewModelScope.launch {
            val enabled = settingsRepository.getSettingValue(Settings.IsRefillFromShipmentsEnabled) as Boolean
            if (!enabled) {
                dismissRefillPrompt()
                return@launch
            }
            val hasRefill = shipmentRepository.hasRefillQuantities()
            if (hasRefill) {
                (refillMessageLiveData as MutableLiveData<String>).value = session.locationId
            } else {
                dismissRefillPrompt()
            }
        }
    }

    fun startRefill() {
        retryCount++
        finishing = true
        (startEvent as SingleLiveEvent<Unit>).setNullValue()
        viewModelScope.launch {
            try {
                shipmentLiveData = session.saveIncomingShipments()
                // The watchdog must exist before observing: if the LiveData already holds a value,
                // observeForever delivers it at once, and updateInternal() then cancels this job.
                updateJob()
                shipmentLiveData?.observeForever(observer)
            } catch (e: ShipmentException) {
                // A save failure skips the watchdog, clears finishing and goes straight to
                // finishEvent.
                setFinishPending(false)
                (finishEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    fun retryRefill() {
        (startEvent as SingleLiveEvent<Unit>).setNullValue()
        retryCount++
        finishing = true
        updateJob()
        // If the cached state is already Accepted or Denied, this cancels the new watchdog and
        // emits the outcome immediately.
        updateInternal()
    }

    fun closeIfNotPending() {
        if (!finishing) {
            (closeEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    fun dismissRefillPrompt() {
        (refillPromptEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun requestConfirm() {
        (confirmLiveData as MutableLiveData<Unit>).value = Unit
    }

    fun showRetryPrompt() {
        (retryLiveData as MutableLiveData<Unit>).value = Unit
    }

    fun setFinishPending(pending: Boolean) {
        finishing = pending
    }

    override fun onCleared() {
        shipmentLiveData?.removeObserver(observer)
        super.onCleared()
    }

    private fun loadShipments() {
        viewModelScope.launch {
            try {
                val collected = shipmentRepository.getExpectedGtinQuantities()
                // On failure hasShipments keeps its previous value (false initially), and progress
                // is still observed afterwards.
                hasShipments = collected.isNotEmpty()
            } catch (e: Exception) {
                Logger.d(e)
            }
            observeSessionProgress()
        }
    }

    private fun observeSessionProgress() {
        (viewState as MediatorLiveData<ViewState>).addSource(session.countedStockLiveData) { progress ->
            hasPendingItems = progress.count > 0 || hasShipments
            updateState()
        }
    }

    override fun release() {
        // Publishes an initial state right away, before the asynchronous load finishes.
        updateState()
        loadShipments()
    }

    companion object
}
