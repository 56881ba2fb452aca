/*
 * Exposes an incoming-shipment counting session to a screen as LiveData: counts, loading flags and
 * one-shot events. release() checks for stale shipment observations and starts observing the
 * current reader. Each reader change cancels the previous collection of reader updates and starts
 * a new one, and every update clears both loading flags. onRetry and onCheckComplete run
 * dispatchEvents, which fires exactly one of the notice, ready or close events. onCleared removes
 * the reader observer that release added.
 */
package app.priralor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.R
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.shipment.incoming.IncomingShipmentRepository
import app.shipment2.IncomingShipmentViewModel
import com.galneto.retail.domain.observation.ObservationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import observation.ObservationRepository
import rfid.observation.ObservationType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import java.util.Date
import java.util.concurrent.TimeUnit

class PriraLorViewModel(
    private val priraLorSession: IncomingShipmentViewModel,
    private val observationRepository: ObservationRepository,
    private val noticeRepository: IncomingShipmentRepository,
    private val currentReader: LiveData<RfidReaderInfo>,
    private val noticesEnabled: Boolean,
    private val readersChecked: Boolean,
    private val shipmentsChecked: Boolean,
    private val getCurrentTime: () -> Long = { Date().time }
) : BaseViewModel() {

    private var updateJob: Job? = null
    // Set to false by shipmentCount's mapping once a positive count passes through it, and never
    // set back to true here.
    var canShowEmpty = true

    val closeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val confirmEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val reloadEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val navigateEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val noticeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val readyEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    // True only while the counted stock is zero and canShowEmpty is still true.
    val noticeLoading: LiveData<Boolean> =
        priraLorSession.countedStockLiveData
            .map { it.count == 0 && canShowEmpty }
    val readerLoading: LiveData<Boolean> = MutableLiveData<Boolean>(false)

    private val sessionState: LiveData<Boolean> =
        priraLorSession.countedStockLiveData.map { it.count > 0 }

    fun getSessionState() = priraLorSession.expectedUntaggedLiveData

    val shipmentCount: LiveData<Int> = priraLorSession.countedStockLiveData
        .map {
            if (it.count > 0) canShowEmpty = false
            it.count
        }

    private val sessionStatus = priraLorSession.differenceLiveData

    // currentCount() is read once, when the view model is built, so this flow is based on that
    // snapshot.
    val readerData = priraLorSession.findDifference(priraLorSession.currentCount())
        .asLiveData()

    // Calls findDifference separately, so it gets its own flow, and wraps each value for the
    // progress-bar widget.
    val readerFlowData = priraLorSession.findDifference(priraLorSession.currentCount()).map {
        CountProgressBarWidgetInputModel(it)
    }.asLiveData()

    override fun onCleared() {
        currentReader.removeObserver(readerObserver)
        super.onCleared()
    }

    override fun release() {
        checkStaleShipments()
        currentReader.observeForever(readerObserver)
    }

    // toList() waits for the observation flow to complete, and its lists are then flattened to
    // find the newest timestamp. No entries give null, so no event fires. An ObservationException
    // is ignored, so a failed read does nothing.
    private fun checkStaleShipments() {
        viewModelScope.launch {
            try {
                val lastEntry = observationRepository.observeByType(ObservationType.INCOMING_SHIPMENT)
                    .toList()
                    .flatten()
                    .maxOfOrNull { it.timestamp }

                if (lastEntry != null && lastEntry.isOlderThanTwoHours()) {
                    (navigateEvent as SingleLiveEvent<Unit>).setNullValue()
                }
            } catch (e: ObservationException) {
                // ignore
            }
        }
    }

    private fun restartCollection(readerInfo: RfidReaderInfo) {
        // Cancelling first means only updates from the latest reader are collected.
        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            readerInfo.updates().collect {
                (noticeLoading as MutableLiveData<Boolean>).setValue(false)
                (readerLoading as MutableLiveData<Boolean>).setValue(false)
            }
        }
    }

    // Exactly two hours counts as stale: with now = 10,000,000 ms and 2 h = 7,200,000 ms, a
    // timestamp of 2,800,000 gives 2,800,000 >= 2,800,000, which is true.
    private fun Long.isOlderThanTwoHours() =
        getCurrentTime() - TimeUnit.HOURS.toMillis(2) >= this

    private fun isNotFullyReceived() =
        priraLorSession.differenceSummary.run {
            // True while fewer items are counted than expected.
            count < countExpected
        }

    private fun dispatchEvents(showNotice: Boolean = true) {
        viewModelScope.launch {
            // The notice event needs all four checks to pass. Because of short-circuit evaluation,
            // the suspend calls run only when the earlier checks pass.
            if (!noticesEnabled || !showNotice || !fetchShipmentCount() || !countOpenNotices()) {
                when {
                    // Ready needs readersChecked, shipmentsChecked and an incomplete count. With
                    // count 8 of 10 expected and both flags true, readyEvent fires. With 10 of 10
                    // counted, closeEvent fires.
                    !readersChecked || !isNotFullyReceived() || !shipmentsChecked -> {
                        (closeEvent as SingleLiveEvent<Unit>).setNullValue()
                    }
                    else -> {
                        (readyEvent as SingleLiveEvent<Unit>).setNullValue()
                    }
                }
            } else {
                (noticeEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    private suspend fun fetchShipmentCount() =
        priraLorSession.canAddItems(5)

    private suspend fun countOpenNotices() =
        noticeRepository.loadNoticeItems()
            .count { !it.isSelected } > 0

    fun onRetry() {
        priraLorSession.resumeReader()
        dispatchEvents()
    }

    // Passing false skips the notice branch, so only ready or close can fire.
    fun onCheckComplete() {
        dispatchEvents(false)
    }

    // A getter, so the string is chosen again on each read from the current hasNoTaggedArticles
    // value.
    val title get() = StockCountModel(
        if (priraLorSession.hasNoTaggedArticles){
            R.string.container_receive_information
        }else{
            R.string.container_receive_information2
        }
    )

    val hasItems get() = sessionState

    fun resetLoading() {
        (noticeLoading as MutableLiveData<Boolean>).setValue(false)
        (readerLoading as MutableLiveData<Boolean>).setValue(false)
    }

    // readerLoading stays true until resetLoading runs or the reader's next update clears it.
    fun onConfirm() {
        (confirmEvent as SingleLiveEvent<Unit>).setNullValue()
        (readerLoading as MutableLiveData<Boolean>).setValue(true)
    }

    fun onClose() {
        (closeEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    // The lock covers only launching the coroutine. invalidateObservations runs later, inside the
    // coroutine, outside the lock.
    @Synchronized
    fun syncSession() {
        viewModelScope.launch {
            priraLorSession.invalidateObservations()
        }
    }

    fun onReload() {
        priraLorSession.startReader()
        (reloadEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun onCancel() {
        priraLorSession.pauseReader()
    }

    fun onResume() {
        priraLorSession.resumeReader()
    }

    fun onDismiss() {
        priraLorSession.pauseReader()
    }

    // Registered in release and removed in onCleared. Each reader it receives restarts update
    // collection.
    private val readerObserver = Observer<RfidReaderInfo> { restartCollection(it) }

}
