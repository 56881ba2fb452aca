/*
 * Drives the offsite check screen's finish flow. A confirmed finish shows a progress dialog, sets
 * a processing flag, starts the session's finish work and observes its progress state. A timer
 * races that work: if the timeout passes while still processing, the will-upload-later dialog is
 * posted, while a Finished or Denied state cancels the timer and shows the thumbs-up or failed
 * dialog. The processing flag, cleared when a dialog is dismissed, gates the timer and
 * progress-state dialogs so that late results are dropped. Count, difference list and expected
 * stock data are passed through from the session as LiveData.
 */
package com.galneto.retail.dravavex.offsite.check

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.capture.CaptureException
import com.galneto.retail.domain.counting.differencelist.DifferenceList.ExpectedStockStatus
import com.galneto.retail.domain.offsite.OffsiteSession
import com.galneto.retail.domain.work.watcher.WorkProgressState
import app.countprogress.CountProgressBarWidgetInputModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The timeout is in milliseconds because it is handed to delay, so the default is 10 seconds; the
 * dispatcher is used only by the upload-later timer.
 */
class CheckViewModel(
    private val offsiteSession: OffsiteSession,
    private val timeout: Long = 10_000,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private var finishResult: LiveData<WorkProgressState>? = null
    /**
     * Kept as one instance so the same observer can be removed from an earlier finish result and
     * in onCleared.
     */
    private val stateObserver = Observer<WorkProgressState> { onWorkProgressChanged(it) }
    private var uploadLaterJob: Job? = null

    @VisibleForTesting
    var isProcessing = AtomicBoolean(false)

    fun onFinishTapped() {
        // Taps are ignored while a finish is in progress, so the confirmation cannot open a second
        // time.
        if (!isProcessing.get()) {
            (showFinishConfirmationDialogEvent as SingleLiveEvent<Unit>).call()
        }
    }

    fun onBackPressed() {
        (closeScreenEvent as SingleLiveEvent<Unit>).call()
    }

    fun onFinishConfirmed() {
        (showProgressDialogEvent as SingleLiveEvent<Unit>).call()
        isProcessing.set(true)

        viewModelScope.launch {
            try {
                // Detaches from a previous attempt's LiveData before replacing it, so an old
                // result cannot raise dialogs.
                finishResult?.removeObserver(stateObserver)
                finishResult = offsiteSession.finish()
                // Started before observing, so a Finished or Denied delivered at once cancels it.
                startUploadLaterTimer()
                finishResult?.observeForever(stateObserver)
            } catch (exception: CaptureException) {
                // Only WillSendLater and Denied lead to a dialog; any other CaptureException
                // subtype shows nothing, and isProcessing stays true until a dialog is dismissed.
                handleCaptureException(exception)
            }
        }
    }

    fun onDialogDismissed() {
        isProcessing.set(false)
    }

    fun onThumbsUpDialogDismissed() {
        (closeFeatureEvent as SingleLiveEvent<Unit>).call()
    }

    fun onWillUploadLaterDialogDismissed() {
        (closeFeatureEvent as SingleLiveEvent<Unit>).call()
    }

    private fun startUploadLaterTimer() {
        // Cancels the timer from an earlier attempt so only one can fire.
        uploadLaterJob?.cancel()
        uploadLaterJob = viewModelScope.launch(ioDispatcher) {
            // This runs on ioDispatcher rather than the main thread, which is why the dialog event
            // below is set with postValue.
            delay(timeout)
            // show dialog if we still haven't uploaded yet
            if (isProcessing.get()) {
                (showWillUploadLaterDialogEvent as MutableLiveData<Unit>).postValue(Unit)
            }
        }
    }

    private fun handleCaptureException(captureException: CaptureException) {
        if (captureException is CaptureException.WillSendLater) {
            (showWillUploadLaterDialogEvent as MutableLiveData<Unit>).postValue(Unit)
        } else if (captureException is CaptureException.Denied) {
            (showFailedDialogEvent as SingleLiveEvent<Unit>).call()
        }
    }

    private fun onWorkProgressChanged(state: WorkProgressState) {
        when (state) {
            // Running does nothing; only the timer decides when the upload-later dialog appears.
            WorkProgressState.Running -> {
            }
            WorkProgressState.Finished -> {
                uploadLaterJob?.cancel()
                // we finished processing if the dialog is still open
                if (isProcessing.get()) {
                    (showThumbsUpDialogEvent as MutableLiveData<Unit>).postValue(Unit)
                }
            }
            is WorkProgressState.Denied -> {
                uploadLaterJob?.cancel()

                if (isProcessing.get()) {
                    (showFailedDialogEvent as SingleLiveEvent<Unit>).call()
                }
            }
        }
    }

    /**
     * Returns true only for a Loaded status with article data; a null or other status gives false.
     */
    fun isExpectedStockIsLoadedWithArticleData(): Boolean {
        val status = currentExpectedStockStatus.value
        return status is ExpectedStockStatus.Loaded && status.withArticleData
    }

    // ----------------------------- Lifecycle -----------------------------------

    override fun onCleared() {
        // observeForever is not tied to a lifecycle, so the observer must be removed here or it
        // outlives the ViewModel.
        finishResult?.removeObserver(stateObserver)
        super.onCleared()
    }

    // ----------------------------- Live Data -----------------------------------

    val closeFeatureEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val useCase = offsiteSession.useCase
    val locationId: String = offsiteSession.locationId
    val justCountedInfo = offsiteSession.justCountedInfo

    val differenceListInfo = offsiteSession.getDifferenceListInfoFlow(offsiteSession.locationId).asLiveData()
    /**
     * Collects the difference-list flow a second time, turning each info into count, expected
     * count and loaded flag for the progress bar.
     */
    val countProgress =
        offsiteSession.getDifferenceListInfoFlow(offsiteSession.locationId).map { CountProgressBarWidgetInputModel(it.count, it.countExpected, it.isExceptedStockLoaded) }.asLiveData()

    val closeScreenEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val showFinishConfirmationDialogEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val showProgressDialogEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val showFailedDialogEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    /**
     * These two are plain MutableLiveData, set with postValue, so their last value stays stored
     * and is passed to any observer that attaches later.
     */
    val showThumbsUpDialogEvent: LiveData<Unit> = MutableLiveData<Unit>()
    val showWillUploadLaterDialogEvent: LiveData<Unit> = MutableLiveData<Unit>()

    private val expectedStockStatus = offsiteSession.expectedStockStatus
    val currentExpectedStockStatus: LiveData<ExpectedStockStatus> get() = expectedStockStatus

    /**
     * Enabled only when this location's count is above zero, so a count of 0 disables finishing.
     */
    val isFinishEnabled: LiveData<Boolean> = offsiteSession.countInfo.map { it.countForLocation(offsiteSession.locationId) > 0 }

    companion object
}
