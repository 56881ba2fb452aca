/*
 * Runs the pickups screen by turning the session's counted-stock state and the reader's connection
 * status into overlay and loading flags, and by passing user actions to the session as one-shot
 * events. A count update feeds hasPickups, pickupCount and both MediatorLiveData flags, while any
 * connection-status emission forces both flags to false. The _canShowOverlay flag is shared:
 * pickupCount clears it on a nonzero count, and the overlay and loading sources then stay false.
 * release() watches the reader flow and starts or stops a repeating overlay job; onClose()
 * resolves statuses in the background and reports success or failure as separate events.
 */
package app.pickups.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import app.disposition.DisplayStatus
import app.epc.state.StatusRepository
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.assignstatus.AssignStatusException
import com.galneto.retail.dravavex.pickups.scan.ScanFragmentHelper
import app.resources3.CounterItem
import com.galneto.retail.domain.pickups.session.PickupsSession
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PickupsViewModel(
    private val pickupsSession: PickupsSession,
    private val assignStatusRepository: StatusRepository,
    currentReader: LiveData<RfidReaderV2>,
    private val refreshIntervalMs: Long = 10_000,
    private val defaultOverlayConfig: () -> CounterItem = { ScanFragmentHelper.INSTANCE.createDefaultParams() },
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    // Handle to the repeating overlay loop; startPolling replaces it and stopPolling cancels it.
    private var job: Job? = null

    // --- Events ---
    private val _overlayEvent = SingleLiveEvent<CounterItem>()
    val overlayEvent: LiveData<CounterItem> = _overlayEvent

    private val _pickupEvent = SingleLiveEvent<Unit>()
    val pickupEvent: LiveData<Unit> = _pickupEvent

    private val _backEvent = SingleLiveEvent<Unit>()
    val backEvent: LiveData<Unit> = _backEvent

    private val _errorEvent = SingleLiveEvent<Unit>()
    val errorEvent: LiveData<Unit> = _errorEvent

    private val _closeEvent = SingleLiveEvent<Unit>()
    val closeEvent: LiveData<Unit> = _closeEvent

    private val _clearEvent = SingleLiveEvent<Unit>()
    val clearEvent: LiveData<Unit> = _clearEvent

    // Written by two sources in init and directly by hideOverlay, so the latest writer wins.
    private val _overlayVisible = MediatorLiveData<Boolean>()
    val overlayVisible: LiveData<Boolean> = _overlayVisible

    private val _loading = MediatorLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading

    private var _canShowOverlay = true
    val canShowOverlay: Boolean get() = _canShowOverlay

    val hasPickups: LiveData<Boolean> = pickupsSession.countedStockState.map { it.count > 0 }
    val pickupCount: LiveData<Int> = pickupsSession.countedStockState.map {
        // This side effect runs only while pickupCount has an active observer. After any count
        // above zero, _canShowOverlay stays false until setCanShowOverlay(true) is called.
        if (it.count > 0) setCanShowOverlay(false)
        it.count
    }

    val pickupList = pickupsSession.pickupListFlow(pickupsSession.locationId).asLiveData()

    init {
        // Example: count 0 with the flag still true gives true, while count 3 gives false.
        _overlayVisible.addSource(pickupsSession.countedStockState) { state ->
            _overlayVisible.value = state.count == 0 && canShowOverlay
        }
        // Any connection-status value hides the overlay, whatever it is. switchMap moves the
        // subscription to the new reader's status whenever currentReader changes.
        _overlayVisible.addSource(currentReader.switchMap { it.connectionStatus.asLiveData() }) { _overlayVisible.value = false }
        // Same rule as the overlay, but it also needs low-power mode.
        _loading.addSource(pickupsSession.countedStockState) { state ->
            _loading.value =
                pickupsSession.isLowPowerPickups && state.count == 0 && canShowOverlay
        }
        _loading.addSource(currentReader.switchMap { it.connectionStatus.asLiveData() }) { _loading.value = false }
    }

    fun onScreenShown() {
        pickupsSession.startPolling()
    }

    fun onBack(executeBackCommand: () -> Unit) {
        // With observations present, the caller's back command runs and polling keeps going.
        // Otherwise polling stops and the back event fires.
        if (pickupsSession.hasObservations()) {
            executeBackCommand.invoke()
        } else {
            pickupsSession.stopPolling()
            _backEvent.setNullValue()
        }
    }

    fun onClose() {
        pickupsSession.stopPickups()
        // The close event fires before statuses are resolved, so the screen may close while the
        // call is still running.
        _closeEvent.setNullValue()
        // Runs in viewModelScope, so clearing the view model cancels the resolution. Only
        // AssignStatusException is turned into errorEvent.
        viewModelScope.launch {
            try {
                assignStatusRepository.resolveAssignableStatuses(
                    pickupsSession.locationId,
                    pickupsSession.mappedObservations,
                    DisplayStatus.RECEIVED_ORDER,
                )
                _pickupEvent.setNullValue()
            } catch (e: AssignStatusException) {
                _errorEvent.setNullValue()
            }
        }
    }

    fun onLeave() {
        // High power is restored before the session is cleared, so the session is not left in
        // low-power mode.
        if (pickupsSession.isLowPowerPickups) pickupsSession.enableHighPowerPickups()
        pickupsSession.clear()
    }

    fun onDismiss() {
        pickupsSession.stopPickups()
        _clearEvent.setNullValue()
    }

    fun hideOverlay() {
        _overlayVisible.value = false
    }

    fun hideLoading() {
        _loading.value = false
    }

    fun onCancelPickups() {
        pickupsSession.stopPolling()
    }

    fun onScreenReopened() {
        pickupsSession.startPolling()
    }

    fun showLoading() {
        // Loading is shown together with the switch to low power, which the loading source in init
        // also requires.
        pickupsSession.enableLowPowerPickups()
        _loading.value = true
    }

    fun setCanShowOverlay(value: Boolean) {
        _canShowOverlay = value
    }

    override fun release() {
        viewModelScope.launch {
            // Each emission decides again: true with observations and not low power starts the
            // loop. Any other case stops it and resets the overlay to its default.
            pickupsSession.readerFlow.collect {
                if (it && pickupsSession.hasObservations() && !pickupsSession.isLowPowerPickups) {
                    startPolling()
                } else {
                    stopPolling()
                }
            }
        }
    }

    // Repeatedly shows the take-out overlay after each interval until the job is cancelled.
    private fun startPolling() {
        // Cancelling first means repeated true emissions restart the interval rather than running
        // several loops.
        job?.cancel()
        job = viewModelScope.launch(ioDispatcher) {
            while (true) {
                // The delay runs before each emission, so the first overlay appears one full
                // interval after start, 10 s by default. The loop runs on ioDispatcher, so the
                // overlay is posted to the main thread.
                delay(refreshIntervalMs)
                _overlayEvent.postValue(CounterItem(
                    R.string.dialog_take_out,
                    R.string.dialog_no_tag_option_take_out
                ))
            }
        }
    }

    private fun stopPolling() {
        // This uses value, not postValue, so it must run on the main thread. The default overlay
        // is emitted before the loop is cancelled.
        _overlayEvent.value = defaultOverlayConfig()
        job?.cancel()
    }
}
