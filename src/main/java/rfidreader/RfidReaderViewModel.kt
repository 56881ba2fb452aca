package rfidreader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.expectedstock6.SearchListSession
import app.lifecycle.SingleLiveEvent
import app.proximity.ItemMapper
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Drives the RFID search list. Reader state emissions alternate the session between its two
 * reading modes while processing is on.
 */
class RfidReaderViewModel(
    private val connectedRfidReader: LiveData<RfidReaderInfo>,
    private val session: SearchListSession,
    private val currentTimestamp: () -> Long,
    private val readerStartTime: Long,
    private val mapper: ItemMapper,
) : ViewModel() {

    /**
     * Starts true. resetActive only ever sets it to false.
     */
    var readerActive: LiveData<Boolean> = MutableLiveData(true)
        private set
    val articleNames = session.searchListLiveData.map { it.name }
    val itemList =
        session.itemsLiveData.map { models ->
            val offset = currentTimestamp.invoke() - readerStartTime
            models.map { mapper.mapItem(it, offset) }
        }

    val inputEvent: LiveData<String?> = SingleLiveEvent<String?>()
    val finishedEvent: LiveData<Unit> = MediatorLiveData<Unit>()

    private val readerObserver = Observer<RfidReaderInfo> { reader -> startReading(reader) }
    private val paused = AtomicBoolean(false)
    private val processing = AtomicBoolean(false)
    private var readerJob: Job? = null

    /**
     * observeForever has no lifecycle, so onCleared must remove this observer.
     */
    init {
        connectedRfidReader.observeForever(readerObserver)
        observeSession()
    }

    private class ReaderStateCollector(
        private val viewModel: RfidReaderViewModel
    ) : FlowCollector<Unit> {

        /**
         * Reader states are ignored outside beginProcessing..finishSession.
         */
        override suspend fun emit(value: Unit) {
            if (viewModel.processing.get()) {
                viewModel.updateState()
            }
        }

    }

    /**
     * Each emission flips the mode. When paused, resumeSession stops reading and clears paused.
     * Otherwise pauseSession restarts reading and sets paused.
     */
    private fun updateState() {
        resetActive()
        val paused = paused.get()
        when {
            paused -> {
                resumeSession()
            }
            !paused -> {
                pauseSession()
            }
        }
    }

    private fun startReading(rfidReader: RfidReaderInfo) {
        // Cancelling the old job leaves only the newest reader's state flow driving updates.
        readerJob?.cancel()
        readerJob = viewModelScope.launch {
            rfidReader.stateFlow.collect(ReaderStateCollector(this@RfidReaderViewModel))
        }
    }

    fun beginProcessing() {
        session.onResume()
        processing.set(true)
        session.startScan()
    }

    private fun observeSession() {
        (finishedEvent as MediatorLiveData<Unit>).addSource(session.errorEvent) {
            resumeSession()
            finishedEvent.value = Unit
        }
    }

    fun pauseSession() {
        session.restartReading()
        paused.set(true)
    }

    private fun resumeSession() {
        session.stopReading()
        paused.set(false)
    }

    override fun onCleared() {
        readerJob?.cancel()
        connectedRfidReader.removeObserver(readerObserver)
        super.onCleared()
    }

    fun resetActive() {
        (readerActive as MutableLiveData<Boolean>).value = false
    }

    fun postInput(input: String?) {
        // Input is dropped while paused.
        if (!paused.get()) {
            (inputEvent as SingleLiveEvent<String?>).value = input
        }
    }

    fun sendPrepareItem(prepareItem: String) {
        if (!paused.get()) {
            session.toggleItem(epcUri = prepareItem)
        }
    }

    fun finishSession() {
        // paused and processing are both cleared here, so later reader states and input start from
        // an unpaused, idle state.
        session.onPause()
        resumeSession()
        session.stopScan()
        processing.set(false)
    }

    companion object

}
