/*
 * Drives the add-to-display scan screen from an AddDisplaySession, a LiveData of the connected
 * reader, and the status and article repositories. Call start once to collect the session's
 * identified item updates. Each update refreshes the count, list and remove-mode LiveData and may
 * raise a dialog event. onResume and onPause attach and detach the reader observer, which turns
 * reader button releases into reads. Finish, back and the dialog callbacks pause and resume the
 * session around the dialogs they raise.
 */
package com.galneto.retail.dravavex.displays.add.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.articlesessions.scanneditems.EpcRemoval
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.assignstatus.AssignStatusException
import com.galneto.retail.domain.assignstatus.AssignStatusRepository
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.domain.collect.AddItemException
import com.galneto.retail.domain.displays.add.AddDisplaySession
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.identify.FailedToIdentifyTagDialogModel
import com.galneto.retail.dravavex.shipments.outgoing.scan.ItemToClear
import com.galneto.retail.dravavex.widget.article.util.ArticleFormatter
import com.galneto.retail.dravavex.widget.itemcount.model.ItemCountModel
import com.galneto.retail.dravavex.widget.scanlist.ScannedItemModel
import com.galneto.retail.dravavex.widget.scanlist.toScannedItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Add-to-display scan screen: a reader button press reads labels into the session; finishing
 * sets every scanned label on display at [locationId].
 */
internal class ScanViewModel(
    private val session: AddDisplaySession,
    private val connectedRfidReader: LiveData<RfidReaderV2>,
    private val assignStatusRepository: AssignStatusRepository,
    private val articleRepository: ArticleRepository,
    private val tdt: TDT,
    val locationId: String,
    private val articleFormatter: ArticleFormatter = ArticleFormatter()
) : StartableViewModel() {

    /**
     * Fires on each reader button release, just before the session starts reading.
     */
    val readerButtonPressedEvent: LiveData<Unit> = SingleLiveEvent()
    /**
     * Starts true. The first button release or a dismissHelper call posts false.
     */
    val showIdentifyHelper: LiveData<Boolean> = MutableLiveData(true)
    val hasScannedItems: LiveData<Boolean> = MutableLiveData(false)
    val isRemoveModeOn: LiveData<Boolean> = MutableLiveData(false)
    val itemCount: LiveData<ItemCountModel> = MutableLiveData(ItemCountModel(0))
    val scannedItems: LiveData<List<ScannedItemModel>> = MutableLiveData(emptyList())

    val showFailedToIdentifyTagDialogEvent: LiveData<FailedToIdentifyTagDialogModel> = SingleLiveEvent()
    val showClearScannedItemsDialogEvent: LiveData<ItemToClear> = SingleLiveEvent()
    val showAlreadyAddedArticleDialogEvent: LiveData<String> = SingleLiveEvent()
    val showItemRemovedDialog: LiveData<String> = SingleLiveEvent()
    val showSendStatusProgressDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showSuccessDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showFailedDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showWarnLostProgressDialogEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * It is given the failed-to-identify dialog event. onItemUpdateResult hands it every failure
     * for which isSupported is true.
     */
    private val identifyFailedResultHandler = AddToDisplayIdentifyFailedResultHandler(showFailedToIdentifyTagDialogEvent)
    /**
     * The collection of the current reader's button releases. It is kept so that a newly delivered
     * reader or onPause can cancel it.
     */
    private var buttonJob: Job? = null

    /**
     * Called with each reader that connectedRfidReader delivers while observed. A reader that is
     * not connected is skipped.
     */
    private val readerObserver = Observer<RfidReaderV2> { reader ->
        if (reader.isConnected()) {
            // Cancelling first means only one reader's button stream is collected at a time, so
            // one press starts reading once.
            buttonJob?.cancel()
            buttonJob = viewModelScope.launch {
                reader.buttonUp().collect {
                    dismissHelper()
                    (readerButtonPressedEvent as SingleLiveEvent<Unit>).call()
                    session.startReading()
                }
            }
        }
    }

    override fun start() {
        viewModelScope.launch {
            // The collection lives as long as viewModelScope.
            session.identifiedItemUpdates.collect { onItemUpdateResult(it) }
        }
    }

    /**
     * getOrThrow rethrows a failed result, and this also catches exceptions from applyItemUpdate.
     * Identify failures go to their handler. An AddItemException posts its article number, else
     * its GTIN, else an empty text. Anything else is rethrown out of the collection in start.
     */
    private suspend fun onItemUpdateResult(result: Result<ObservedItemUpdate>) {
        try {
            applyItemUpdate(result.getOrThrow())
        } catch (ex: Exception) {
            when {
                identifyFailedResultHandler.isSupported(ex) -> identifyFailedResultHandler.handleException(ex)
                ex is AddItemException -> (showAlreadyAddedArticleDialogEvent as SingleLiveEvent<String>)
                    .postValue(ex.articleNumber ?: ex.gtin ?: "")
                else -> throw ex
            }
        }
    }

    private suspend fun applyItemUpdate(update: ObservedItemUpdate) {
        // The count is taken from all EPCs the session holds, not from this update.
        val count = session.observedEpcs.size
        (hasScannedItems as MutableLiveData<Boolean>).postValue(count > 0)
        (itemCount as MutableLiveData<ItemCountModel>).postValue(ItemCountModel(count))
        // When the last label is gone, for example a removal that takes the count from 1 to 0, the
        // session's mode is reset and the remove-mode flag is posted false.
        if (count == 0) {
            session.resetMode()
            (isRemoveModeOn as MutableLiveData<Boolean>).postValue(false)
        }
        (scannedItems as MutableLiveData<List<ScannedItemModel>>).postValue(
            update.articleQuantities.values.toScannedItems(articleFormatter, isRemoveModeOn.value == true)
        )
        val changes = update.changes
        // Only a removal raises the removed dialog, and it names the product of the first removed
        // label only.
        if (changes is EpcRemoval) {
            changes.epcUris.firstOrNull()?.let {
                (showItemRemovedDialog as SingleLiveEvent<String>).postValue(productName(it))
            }
        }
    }

    /**
     * Looks the label's GTIN up in the article repository and falls back to the GTIN text when no
     * article matches.
     */
    private suspend fun productName(epcUri: String): String {
        val gtin = tdt.gtinFromEpcUri(epcUri)
        return articleRepository.query(ArticleQuery.byGtin(gtin)).firstOrNull()?.name ?: gtin
    }

    fun dismissHelper() {
        (showIdentifyHelper as MutableLiveData<Boolean>).postValue(false)
    }

    /**
     * Toggles the session's mode and posts the opposite of the flag's last set value.
     */
    fun onRemoveModeChanged() {
        session.toggleMode()
        (isRemoveModeOn as MutableLiveData<Boolean>).postValue(isRemoveModeOn.value?.not() ?: false)
    }

    /**
     * This only asks. Nothing is deleted until onClearItemsConfirmed gets the GTIN back from the
     * dialog.
     */
    fun onClearScannedItems(scannedItem: ScannedItemModel) {
        (showClearScannedItemsDialogEvent as SingleLiveEvent<ItemToClear>).postValue(
            ItemToClear(scannedItem.gtin, scannedItem.articleName, scannedItem.scannedQuantity)
        )
    }

    fun onClearItemsConfirmed(gtin: String) {
        session.delete(gtin)
    }

    /**
     * Stops reading and sets each scanned label on display; the first refused label ends the
     * sending with the failed dialog.
     */
    fun onFinishTapped() {
        session.stopReading()
        session.pause()
        (showSendStatusProgressDialogEvent as SingleLiveEvent<Unit>).call()
        // The EPCs are copied before the coroutine starts, so changes the session makes later do
        // not alter what is sent.
        val epcUris = session.observedEpcs.toList()
        viewModelScope.launch {
            try {
                // Labels are sent one at a time. An AssignStatusException stops at the refused
                // label, after the earlier ones were already sent.
                epcUris.forEach {
                    assignStatusRepository.applyStatusForItem(locationId, it, AssignableStatusType.ON_DISPLAY)
                }
                (showSuccessDialogEvent as SingleLiveEvent<Unit>).call()
            } catch (exception: AssignStatusException) {
                (showFailedDialogEvent as SingleLiveEvent<Unit>).call()
            }
        }
    }

    /** Back on the scan screen after a failed send: reading can go on. */
    fun onFailedDialogOkTapped() {
        session.resume()
    }

    /** Leaving loses the scanned labels, so with some scanned the user is asked first. */
    fun onBackPressed(finish: () -> Unit) {
        session.stopReading()
        // Reading stops in both branches. With labels scanned, the session also stays paused until
        // onBackCanceled resumes it.
        if (hasScannedItems.value == true) {
            session.pause()
            (showWarnLostProgressDialogEvent as SingleLiveEvent<Unit>).call()
        } else {
            finish()
        }
    }

    fun onBackCanceled() {
        session.resume()
    }

    fun onResume() {
        // The observer has no lifecycle owner, so onPause must remove it. If the LiveData already
        // holds a reader, it is delivered right away and the button collection starts.
        connectedRfidReader.safeObserveForever(readerObserver)
        session.resume()
    }

    fun onPause() {
        // The button job is cancelled first so that no release starts reading after the session is
        // stopped and paused.
        buttonJob?.cancel()
        connectedRfidReader.removeObserver(readerObserver)
        session.stopReading()
        session.pause()
    }

    override fun onCleared() {
        // Runs the same teardown as onPause, so the reader observer added in onResume does not
        // stay registered past this view model.
        onPause()
        super.onCleared()
    }
}
