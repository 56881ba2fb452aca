/*
 * Runs the scan screen of a prepare session. It exposes the session's list name and mapped list
 * items, and turns button-up events from whichever RFID reader is connected into start/stop
 * reading toggles. A forever observer on the reader LiveData restarts a single collection job for
 * each new reader, and onCleared tears both down. onResume and onPause gate those toggles through
 * the resumed flag and also start or stop the session's reader interaction and update timer. While
 * reading is on, image and item taps are ignored, and unexpected reader errors stop reading and
 * raise a dialog event.
 */
package com.galneto.retail.dravavex.prepare.list.scan

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.prepare.session.PrepareSession
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import app.proximity.ScanListItemUIModel
import com.galneto.retail.dravavex.prepare.list.scan.list.ScanListMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class ScanViewModel(
    private val connectedRfidReader: LiveData<RfidReaderV2>,
    private val session: PrepareSession,
    private val currentTimestamp: () -> Long,
    private val expireDuration: Long,
    private val mapper: ScanListMapper
) : ViewModel() {

    /**
     * Starts visible; dismissHelper casts it back to MutableLiveData, so this field must keep
     * holding the instance created here.
     */
    var isHelperVisible: LiveData<Boolean> = MutableLiveData(true)

    val displayName = session.searchList.map { it.name }

    val scanListItems: LiveData<List<ScanListItemUIModel>> = session.searchListItems.map {
        // The cutoff is recomputed on every list emission: for example, now 10000 with
        // expireDuration 2000 gives expireBefore 8000 for every item mapped in that pass.
        val expireBefore = currentTimestamp.invoke() - expireDuration
        it.map { mapper.mapListItemToScannedItem(it, expireBefore) }
    }

    private val articleImageTappedEvent = SingleLiveEvent<String?>()
    val onArticleImageTappedEvent: LiveData<String?> = articleImageTappedEvent

    private val unexpectedReaderErrorDialogEvent = MediatorLiveData<Unit>()
    val onUnexpectedReaderErrorDialogEvent: LiveData<Unit> = unexpectedReaderErrorDialogEvent

    private var launchedJob: Job? = null

    /**
     * Held in a field so onCleared can remove the exact instance registered in init.
     */
    private val readerObserver = Observer<RfidReaderV2> { reader ->
        observeButtonUp(reader)
    }

    private val resumed = AtomicBoolean(false)
    private val reading = AtomicBoolean(false)

    init {
        // observeForever has no lifecycle owner, so the matching removeObserver in onCleared is
        // what ends this subscription.
        connectedRfidReader.observeForever(readerObserver)
        observeReaderErrors()
    }

    /**
     * The error payload is not used, and reading is stopped before the dialog event is posted.
     */
    private fun onUnexpectedReaderError(unexpectedReaderError: Any?) {
        stopReading()
        unexpectedReaderErrorDialogEvent.postValue(Unit)
    }

    private fun toggleReading() {
        dismissHelper()
        if (reading.get()) stopReading() else startReading()
    }

    private fun observeButtonUp(reader: RfidReaderV2) {
        // Cancelling the previous collection means only the newest reader's button presses toggle
        // reading.
        launchedJob?.cancel()
        launchedJob = viewModelScope.launch {
            reader.buttonUp().collect {
                // Presses that arrive between onPause and onResume are dropped.
                if (resumed.get()) {
                    toggleReading()
                }
            }
        }
    }

    override fun onCleared() {
        launchedJob?.cancel()
        connectedRfidReader.removeObserver(readerObserver)
        super.onCleared()
    }

    fun onArticleImageTapped(optionCode: String?) {
        // While a read is active, image taps and item check toggles are both ignored.
        if (!reading.get()) {
            articleImageTappedEvent.postValue(optionCode)
        }
    }

    fun onListItemTapped(prepareItem: String) {
        if (!reading.get()) {
            session.toggleItemChecked(prepareItem)
        }
    }

    fun onPause() {
        session.disallowReaderInteraction()
        stopReading()
        session.stopUpdateTimer()
        resumed.set(false)
    }

    /**
     * resumed is set only after reader interaction is allowed, so button presses start toggling
     * only once the session accepts them.
     */
    fun onResume() {
        session.allowReaderInteraction()
        resumed.set(true)
        session.startUpdateTimer()
    }

    @VisibleForTesting
    fun startReading() {
        session.startReading()
        reading.set(true)
    }

    private fun stopReading() {
        session.stopReading()
        reading.set(false)
    }

    private fun observeReaderErrors() {
        // Every value emitted by the session's error event runs onUnexpectedReaderError through
        // the mediator.
        unexpectedReaderErrorDialogEvent.addSource(session.onUnexpectedReaderErrorEvent, ::onUnexpectedReaderError)
    }

    /**
     * postValue lets this be called from any thread, and the update reaches observers
     * asynchronously.
     */
    fun dismissHelper() {
        (isHelperVisible as MutableLiveData<Boolean>).postValue(false)
    }

    companion object {
        const val SCANNED_SINCE_DURATION = 2L
    }
}
