/*
 * Drives the scan screen for moving RFID-counted items to the location held in moveInput. start
 * loads that location's name and collects the counted-items session's updates, turning each one
 * into an item count and a list of rows sorted newest first. Reader button releases dismiss the
 * helper animation. Remove mode switches the session between inserting, with reader listening on,
 * and deleting, with it off. Tapping move captures the observed EPCs and watches the returned work
 * progress for a confirmation or failure dialog, while a timer shows the upload-later dialog if
 * the capture is still processing when it fires. The processing flag blocks repeat taps and gates
 * the observer and timer dialogs until onDialogDismissed clears it.
 */
package com.galneto.retail.dravavex.move.scan

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.articlesessions.scanneditems.EditableContentSession
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.articlesessions.scanneditems.count.CountedItemsSession
import com.galneto.retail.domain.capture.CaptureException
import com.galneto.retail.domain.capture.repository.CaptureRepository
import app.capture2.CaptureType
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.domain.work.watcher.WorkProgressState
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.move.scan.model.MoveInput
import com.galneto.retail.dravavex.shipments.outgoing.scan.ItemToClear
import com.galneto.retail.dravavex.widget.article.util.ArticleFormatter
import com.galneto.retail.dravavex.widget.helper.Animation
import com.galneto.retail.dravavex.widget.itemcount.model.ItemCountModel
import com.galneto.retail.dravavex.widget.scanlist.ScannedItemModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScanViewModel(
    private val countedItemsSession: CountedItemsSession,
    private val siteRepository: SiteRepository,
    private val captureRepository: CaptureRepository,
    private val moveInput: MoveInput,
    private val currentReader: LiveData<RfidReaderV2>,
    private val articleFormatter: ArticleFormatter = ArticleFormatter(),
    private val timeoutMillis: Long = DIALOG_TIMEOUT_MILLIS,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : StartableViewModel() {
    companion object {
        /**
         * With the default of 10_000 ms, the upload-later dialog appears 10 seconds after a
         * capture starts if processing is still true by then.
         */
        private const val DIALOG_TIMEOUT_MILLIS = 10_000L
    }

    private val removeMode = MutableLiveData(false)
    private val itemToClear = SingleLiveEvent<ItemToClear>()
    private val confirmationDialog = SingleLiveEvent<Any?>()
    private val willUploadLaterDialog = SingleLiveEvent<Any>()
    private val failedToMoveDialog = SingleLiveEvent<Any>()
    private val processingDialog = SingleLiveEvent<Any>()
    val showClearScannedItemsDialogEvent: LiveData<ItemToClear> = itemToClear
    val showConfirmationDialogEvent: LiveData<Any?> = confirmationDialog
    val showFailedDialogEvent: LiveData<Any> = failedToMoveDialog
    val showProcessingDialogEvent: LiveData<Any> = processingDialog
    val showWillUploadLaterDialogEvent: LiveData<Any> = willUploadLaterDialog

    private var readerJob: Job? = null
    private var uploadLaterJob: Job? = null
    /**
     * Kept so its observer can be removed before a new capture replaces it and again in onCleared.
     */
    private var captureResult: LiveData<WorkProgressState>? = null
    /**
     * Makes dismissHelper one-shot, so later button releases post nothing more.
     */
    private var helperDismissed = false
    /**
     * Set to true once a capture starts and cleared only by onDialogDismissed. While true it
     * rejects further move taps and lets the progress and timer dialogs show.
     */
    private val processing = AtomicBoolean(false)

    /**
     * These are exposed read-only but created as MutableLiveData, so the class casts them back to
     * post values.
     */
    val displayName: LiveData<String> = MutableLiveData()
    private val helperVisible = MutableLiveData(false)
    val isHelperVisible: LiveData<Boolean> = helperVisible
    val hasScannedItems: LiveData<Boolean> = MutableLiveData(false)
    var helperAnimation: LiveData<Animation> = MutableLiveData()
    val itemCount: LiveData<ItemCountModel> = MutableLiveData(ItemCountModel(0))
    val isRemoveModeOn: LiveData<Boolean> = removeMode
    val scannedItems: LiveData<List<ScannedItemModel>> = MutableLiveData<List<ScannedItemModel>>(listOf())

    @VisibleForTesting
    internal val isProcessing: AtomicBoolean
        get() = processing

    internal fun dismissHelper() {
        if (!helperDismissed) {
            helperDismissed = true
            helperVisible.postValue(false)
        }
    }

    private suspend fun loadLocationName(): String {
        return siteRepository.getLocationById(moveInput.toLocationId)!!.name
    }

    private fun handleCaptureError(captureException: CaptureException) {
        when (captureException) {
            is CaptureException.WillSendLater -> {
                willUploadLaterDialog.call()
            }
            is CaptureException.Denied -> {
                failedToMoveDialog.call()
            }
        }
    }

    /**
     * Both terminal states cancel the upload-later timer. A dialog shows only if the user has not
     * already dismissed one, since that would have cleared processing. Other states are ignored.
     */
    private val workProgressObserver = Observer<WorkProgressState> { workProgressState ->
        when (workProgressState) {
            WorkProgressState.Finished -> {
                uploadLaterJob?.cancel()
                if (processing.get()) {
                    confirmationDialog.postValue(null)
                }
            }
            is WorkProgressState.Denied -> {
                uploadLaterJob?.cancel()
                if (processing.get()) {
                    failedToMoveDialog.call()
                }
            }
        }
    }

    internal fun onItemsObserved(update: ObservedItemUpdate) {
        refreshItemCount()
        updateScannedItems(update)
    }

    private val readerObserver = Observer<RfidReaderV2> { reader ->
        onReaderChanged(reader)
    }

    /**
     * Any non-null helper animation in the input leads to MOVE_STOCKROOM_TO_SALESFLOOR being
     * posted, whatever that value is. With none set, the helper is hidden for good.
     */
    private fun applyHelperAnimation() {
        if (moveInput.helperAnimation == null) {
            dismissHelper()
        } else {
            (helperAnimation as MutableLiveData<Animation>).postValue(Animation.MOVE_STOCKROOM_TO_SALESFLOOR)
            helperVisible.postValue(true)
        }
    }

    private fun onReaderChanged(reader: RfidReaderV2) {
        // Cancels the previous reader's collection so that only the latest reader's buttons
        // dismiss the helper.
        readerJob?.cancel()
        readerJob = viewModelScope.launch {
            reader.buttonUp().collect {
                dismissHelper()
            }
        }
    }

    private fun startReaderListening() {
        // Button watching is skipped when no reader is set yet. The session's own listening starts
        // either way.
        currentReader.value?.let { watchReaderButtons(it) }
        countedItemsSession.startListeningForReaderInteractions()
    }

    private fun stopReaderListening() {
        readerJob?.cancel()
        countedItemsSession.stopListeningForReaderInteractions()
    }

    /**
     * For example, a count of 3 posts ItemCountModel(3) and true. A count of 0 posts false.
     */
    private fun refreshItemCount() {
        val observationCount = countedItemsSession.observationCount()
        (itemCount as MutableLiveData<ItemCountModel>).postValue(ItemCountModel(observationCount))
        (hasScannedItems as MutableLiveData<Boolean>).postValue(observationCount > 0)
        // Once the last item is deleted in remove mode, this switches the session back to
        // inserting so scanning can resume.
        if (observationCount == 0 && removeMode.value == true) {
            onRemoveModeChanged()
        }
    }

    private fun updateScannedItems(observedItemUpdate: ObservedItemUpdate) {
        // Rows are ordered by timestamp descending, so an article stamped 9 comes before one
        // stamped 5. A missing name falls back to the GTIN. Each row takes the remove mode current
        // at mapping time.
        val mappedArticles = observedItemUpdate.articleQuantities.values
            .sortedByDescending { articleQuantity ->
                articleQuantity.timestamp
            }.map { articleQuantity ->
                ScannedItemModel(
                    articleQuantity.gtin,
                    articleQuantity.name ?: articleQuantity.gtin,
                    articleFormatter.formatSizeAndColorDescription(
                        articleQuantity.color,
                        articleQuantity.size,
                        "-"
                    ),
                    articleQuantity.code,
                    articleQuantity.imageUrl,
                    articleQuantity.quantity,
                    removeMode.value ?: false
                )
            }

        (scannedItems as MutableLiveData<List<ScannedItemModel>>).postValue(mappedArticles)
    }

    // Shows the will-upload-later dialog when the capture is still processing after the timeout.
    private fun scheduleUploadLaterDialog() {
        uploadLaterJob?.cancel()
        // Runs on ioDispatcher. Both the progress observer and a new capture cancel it, so it
        // fires only when no terminal state arrives within timeoutMillis.
        uploadLaterJob = viewModelScope.launch(ioDispatcher) {
            delay(timeoutMillis)
            if (processing.get()) {
                willUploadLaterDialog.call()
            }
        }
    }

    /**
     * Deletes every observation of the GTIN from the session. The resulting update then refreshes
     * the count and rows through start's collector.
     */
    fun onClearItemsConfirmed(gtin: String) {
        countedItemsSession.delete(gtin)
    }

    /**
     * Asks the UI to confirm before anything is deleted. Deletion happens only in
     * onClearItemsConfirmed.
     */
    fun onClearScannedItems(scannedItem: ScannedItemModel) {
        itemToClear.postValue(
            ItemToClear(
                scannedItem.gtin,
                scannedItem.articleName,
                scannedItem.scannedQuantity
            )
        )
    }

    /**
     * Both observers were added with observeForever, which LiveData never removes on its own, so
     * they must be detached here.
     */
    override fun onCleared() {
        stopReaderListening()
        countedItemsSession.stop()
        currentReader.removeObserver(readerObserver)
        captureResult?.removeObserver(workProgressObserver)
        super.onCleared()
    }

    fun onMoveScannedItemsTapped() {
        // A second tap is ignored while a capture is in flight or its dialog is still open.
        if (processing.get()) return

        // Stops the session from taking reads during the move. onResume turns them back on.
        countedItemsSession.disallowReaderInteraction()
        processingDialog.call()
        viewModelScope.launch {
            processing.set(true)
            try {
                // Takes a list copy of the EPCs at tap time, so reads after this point are not
                // part of the capture.
                val epcList = countedItemsSession.observedEpcUris.toList()
                // Detaches from any earlier capture so that its progress cannot drive this
                // capture's dialogs.
                captureResult?.removeObserver(workProgressObserver)
                captureResult = captureRepository.captureItems(
                    moveInput.toLocationId,
                    epcList,
                    CaptureType.MOVE
                )
                // The timer starts before the observer is attached, so a Finished or Denied that is
                // delivered at once still cancels it.
                scheduleUploadLaterDialog()
                captureResult?.observeForever(workProgressObserver)
            } catch (captureException: CaptureException) {
                // A WillSendLater error shows the upload-later dialog, and a Denied error shows
                // the failure dialog. Neither depends on the processing flag.
                handleCaptureError(captureException)
            }
        }
    }

    fun onRemoveModeChanged() {
        val previousMode = removeMode.value
        // The session decides the new mode. Entering INSERTING turns reader listening on, and
        // entering DELETING turns it off.
        when (countedItemsSession.toggleMode()) {
            EditableContentSession.Mode.INSERTING -> {
                startReaderListening()
            }

            EditableContentSession.Mode.DELETING -> {
                stopReaderListening()
            }

            else -> {
                // No action needed.
            }
        }

        // The flag is flipped from its previous value whatever mode the session returned, so false
        // becomes true.
        removeMode.postValue(previousMode?.not())
    }

    fun onResume() {
        // Registers the reader observer when the screen resumes. onCleared removes it.
        currentReader.observeForever(readerObserver)
        countedItemsSession.allowReaderInteraction()
    }

    fun onPause() {
        countedItemsSession.disallowReaderInteraction()
    }

    fun onDialogDismissed() {
        // Re-enables move taps and suppresses any later progress or timer dialog for the finished
        // capture.
        processing.set(false)
    }

    /**
     * Used when listening starts again after remove mode. Unlike onReaderChanged, it does not
     * cancel an existing readerJob first.
     */
    private fun watchReaderButtons(currentReader: RfidReaderV2) {
        readerJob = viewModelScope.launch {
            currentReader.buttonUp().collect {
                dismissHelper()
            }
        }
    }

    /**
     * The display name is posted before collecting begins. The collection then lasts for the whole
     * viewModelScope, feeding onItemsObserved with each update.
     */
    override fun start() {
        applyHelperAnimation()

        viewModelScope.launch {
            (displayName as MutableLiveData<String>).postValue(loadLocationName())
            countedItemsSession.countedItemsUpdates.collect { articleUpdate ->
                onItemsObserved(articleUpdate)
            }
        }
    }
}
