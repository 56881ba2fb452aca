/*
 * Drives the incoming-shipment count screen. It turns the session's count and difference-list data
 * into LiveData for the UI, and turns user taps into one-shot events that pick the next dialog or
 * screen. start() must be called to look for stale earlier scans and to begin observing the
 * current reader, and onCleared removes that observer again. Each reader change cancels the
 * previous button-up collection and starts a new one that hides both helper animations. Reader
 * interaction is allowed or disallowed on the session as the user moves between dialogs and other
 * screens.
 */
package com.galneto.retail.dravavex.shipments.incoming.count

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel
import com.galneto.retail.domain.observation.ObservationException
import com.galneto.retail.domain.observation.ObservationRepository
import com.galneto.retail.domain.observation.model.Observation
import com.galneto.retail.domain.observation.model.ObservationType
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSession
import com.galneto.retail.domain.shipments.incoming.repository.NoticeRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch

class CountViewModel(
    private val priraLorSession: PriraLorSession,
    private val observationRepository: ObservationRepository,
    private val noticeRepository: NoticeRepository,
    private val currentReader: LiveData<RfidReaderV2>,
    private val warnOnNoticesPossiblyNotSelected: Boolean,
    private val isPrintFeatureEnabled: Boolean,
    private val isPrintMissingLabelsEnabled: Boolean,
    private val getCurrentTime: () -> Long = { Date().time },
) : StartableViewModel() {

    // Holds the collection of the current reader's button-up flow, so that a new reader replaces
    // the old collection rather than adding a second one.
    private var readerJob: Job? = null

    // Events for the printing flow
    val navigateToQuadaTiaEvent: LiveData<Unit> = SingleLiveEvent()
    val showPromptPrintRemainingLabelsDialogEvent: LiveData<Unit> = SingleLiveEvent()

    // Registered with observeForever in start, so it has no lifecycle owner and stays attached
    // until onCleared removes it.
    private val currentReaderObserver = Observer<RfidReaderV2> { currentReader ->
        readerJob?.cancel()
        readerJob = viewModelScope.launch {
            currentReader.buttonUp().collect {
                (showScanBoxesHelperAnimation as MutableLiveData<Boolean>).postValue(false)
                (showScanPrintedLabelsHelperAnimation as MutableLiveData<Boolean>).postValue(false)
            }
        }
    }

    val navigateToCheckEvent: LiveData<Unit> = SingleLiveEvent()

    @VisibleForTesting
    internal var shouldShowScanBoxesHelper = true

    // True only while nothing is counted and the flag is still set. The flag is read only when a
    // new count arrives, so clearing it does not by itself emit a new value.
    val showScanBoxesHelperAnimation: LiveData<Boolean> = priraLorSession.countInfo.map { countInfo ->
        countInfo.count == 0 && shouldShowScanBoxesHelper
    }

    val showScanPrintedLabelsHelperAnimation: LiveData<Boolean> = MutableLiveData(false)

    val isResetEnabled: LiveData<Boolean> = priraLorSession.countInfo.map { it.count > 0 }

    // Side effect: once this mapping sees a count above zero, it clears shouldShowScanBoxesHelper.
    // Later zero counts, for example after a reset, then no longer bring back the box-scanning
    // helper.
    val itemCount: LiveData<Int> = priraLorSession.countInfo.map {
        if (it.count > 0) {
            shouldShowScanBoxesHelper = false
        }
        it.count
    }

    val expectedStockStatus: LiveData<DifferenceList.ExpectedStockStatus> = priraLorSession.expectedStockStatus

    val differenceListStructure: LiveData<DifferenceListInfoModel> =
        priraLorSession.getDifferenceListInfoFlow(priraLorSession.locationId).asLiveData()

    // Calls getDifferenceListInfoFlow again rather than reusing the source of
    // differenceListStructure, so each LiveData collects its own flow.
    val countProgress: LiveData<CountProgressBarWidgetInputModel> =
        priraLorSession
            .getDifferenceListInfoFlow(priraLorSession.locationId)
            .map { CountProgressBarWidgetInputModel(it) }
            .asLiveData()

    val additionalExpectedUntaggedItems: LiveData<Int>
        get() = priraLorSession.additionalExpectedUntaggedItems


    val showResetDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showPromptClearPreviouslyScannedItemsDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showManyOversWarningDialogEvent: LiveData<Unit> = SingleLiveEvent()

    // The message is chosen on each read, depending on whether the session has no tagged articles.
    val countProgressBarResourceConfig: StockCountModel
        get() {
            val stringRes = if (priraLorSession.hasNoTaggedArticles)
                R.string.receive_scan_shipments_nothing_tagged
            else
                R.string.receive_scan_shipments_none_selected

            return StockCountModel(stringRes)
        }

    // Overs are countInclOvers minus count. For example, 12 including overs against 8 counted
    // gives 4, which is not many, while 13 gives 5, which is.
    private fun hasManyOvers(): Boolean {
        return priraLorSession.differenceListSnapshot.let {
            it.countInclOvers - it.count >= 5
        }
    }

    // For example, 8 counted of 10 expected means there are uncounted items.
    private fun hasUncountedItems(): Boolean {
        return priraLorSession.differenceListSnapshot.let {
            it.count < it.countExpected
        }
    }

    // Loads every notice and returns true if at least one is not selected.
    private suspend fun hasUnselectedNotices(): Boolean {
        return noticeRepository.getNotices().count { !it.isSelected } > 0
    }

    // Picks exactly one outcome, in priority order. First comes the many-overs warning, then the
    // print-remaining-labels prompt, and otherwise navigation to check. The conditions
    // short-circuit left to right, so the notice repository is queried only when the flag, the
    // check and the overs test all pass.
    private fun showNextStepDialog(checkManyOvers: Boolean = true) {
        viewModelScope.launch {
            if (warnOnNoticesPossiblyNotSelected &&
                checkManyOvers &&
                hasManyOvers() &&
                hasUnselectedNotices()) {
                (showManyOversWarningDialogEvent as SingleLiveEvent<Unit>).call()
                return@launch
            } else if (isPrintFeatureEnabled && hasUncountedItems() && isPrintMissingLabelsEnabled) {
                (showPromptPrintRemainingLabelsDialogEvent as SingleLiveEvent<Unit>).call()
            } else {
                (navigateToCheckEvent as SingleLiveEvent<Unit>).call()
            }
        }
    }

    private fun checkPreviouslyScannedItems() {
        viewModelScope.launch {
            try {
                // Collects all chunks of incoming-shipment observations into a list. An
                // ObservationException while collecting ends the coroutine, and no prompt is
                // shown.
                observationRepository.retrieveByType(ObservationType.INCOMING_SHIPMENT).toList()
            } catch (e: ObservationException) {
                return@launch
            }.also { observationChunks: List<List<Observation>> ->
                try {
                    // Takes the newest timestamp across all chunks. If there are no observations
                    // the result is null, and the prompt is not shown.
                    observationChunks.flatten().maxOfOrNull { it.timestamp }.let { timestamp ->
                        if (timestamp != null && isOlderThanTwoHours(timestamp)) {
                            (showPromptClearPreviouslyScannedItemsDialogEvent as SingleLiveEvent<Unit>).call()
                        }
                    }
                } catch (e: ObservationException) {
                    // ignored, the prompt is simply not shown
                }
            }
        }
    }

    // At exactly two hours old a timestamp counts as stale. For example, with the current time at
    // 10,000,000 ms, the cutoff is 2,800,000, so any timestamp at or below that value prompts.
    private fun isOlderThanTwoHours(timestamp: Long) =
        getCurrentTime() - TimeUnit.HOURS.toMillis(2) >= timestamp

    override fun onCleared() {
        currentReader.removeObserver(currentReaderObserver)
        super.onCleared()
    }

    // Reader interaction is disabled before the next step is chosen. onResume or
    // onTooManyOversWarningDialogCanceled enable it again.
    fun onCheckTapped() {
        priraLorSession.disallowReaderInteraction()
        showNextStepDialog()
    }

    fun onHelperTapped() {
        (showScanBoxesHelperAnimation as MutableLiveData<Boolean>).postValue(false)
        (showScanPrintedLabelsHelperAnimation as MutableLiveData<Boolean>).postValue(false)
    }

    // Opens the printing flow and turns on the printed-label helper, ready for when the user comes
    // back to this screen.
    fun onPrintRemainingLabelsConfirmed() {
        (navigateToQuadaTiaEvent as SingleLiveEvent<Unit>).call()
        (showScanPrintedLabelsHelperAnimation as MutableLiveData<Boolean>).postValue(true)
    }

    // The lock covers only the launch call, not the invalidation running inside the coroutine.
    @Synchronized
    fun onResetConfirmed() {
        viewModelScope.launch {
            priraLorSession.invalidateAllObservations()
        }
    }

    fun onResetTapped() {
        // Reading stops as soon as reset is tapped. Observations are invalidated only if the user
        // then confirms in onResetConfirmed.
        priraLorSession.stopReading()
        (showResetDialogEvent as SingleLiveEvent<Unit>).call()
    }

    override fun start() {
        checkPreviouslyScannedItems()
        currentReader.observeForever(currentReaderObserver)
    }

    fun onConfirmIgnoreManyOversWarning() {
        // The user chose to ignore the many-overs warning, so skip that check.
        showNextStepDialog(checkManyOvers = false)
    }

    // Declining to print goes straight to check, without re-running the overs or uncounted-item
    // tests.
    fun onPrintRemainingLabelsDismissed() {
        (navigateToCheckEvent as SingleLiveEvent<Unit>).call()
    }

    fun onResume() {
        priraLorSession.allowReaderInteraction()
    }

    fun onStartingIdentifyNavigation() {
        priraLorSession.disallowReaderInteraction()
    }

    // Re-enables the reader interaction that onCheckTapped disabled, since cancelling the warning
    // keeps the user on this screen.
    fun onTooManyOversWarningDialogCanceled() {
        priraLorSession.allowReaderInteraction()
    }
}
