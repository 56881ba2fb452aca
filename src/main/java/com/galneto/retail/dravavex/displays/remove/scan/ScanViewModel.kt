package com.galneto.retail.dravavex.displays.remove.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.articlesessions.scanneditems.count.CountedItemsSession
import com.galneto.retail.domain.assignstatus.AssignStatusException
import com.galneto.retail.domain.assignstatus.AssignStatusRepository
import com.galneto.retail.domain.assignstatus.model.AssignableStatusType
import com.galneto.retail.dravavex.widget.article.util.ArticleFormatter
import com.galneto.retail.dravavex.widget.itemcount.model.ItemCountModel
import com.galneto.retail.dravavex.widget.scanlist.ScannedItemModel
import com.galneto.retail.dravavex.widget.scanlist.toScannedItems
import kotlinx.coroutines.launch

/**
 * Remove-from-display scan screen: the session counts the labels on display that the reader
 * reads at [locationId]; finishing takes each of them off the display.
 */
class ScanViewModel(
    private val session: CountedItemsSession,
    private val assignStatusRepository: AssignStatusRepository,
    val locationId: String,
    private val articleFormatter: ArticleFormatter = ArticleFormatter()
) : StartableViewModel() {

    val showRemoveDisplayHelper: LiveData<Boolean> = MutableLiveData(true)
    val hasScannedItems: LiveData<Boolean> = MutableLiveData(false)
    val itemCount: LiveData<ItemCountModel> = MutableLiveData(ItemCountModel(0))
    val scannedItems: LiveData<List<ScannedItemModel>> = MutableLiveData(emptyList())

    val showClearCountConfirmationDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showSendStatusProgressDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showSuccessDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showFailedDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showWarnLostProgressDialogEvent: LiveData<Unit> = SingleLiveEvent()

    override fun start() {
        viewModelScope.launch {
            session.countedItemsUpdates.collect { onItemsCounted(it) }
        }
    }

    private fun onItemsCounted(update: ObservedItemUpdate) {
        val count = session.observedEpcUris.size
        (itemCount as MutableLiveData<ItemCountModel>).postValue(ItemCountModel(count))
        (hasScannedItems as MutableLiveData<Boolean>).postValue(count > 0)
        if (count > 0) onRemoveDisplayHelperTapped()
        (scannedItems as MutableLiveData<List<ScannedItemModel>>).postValue(
            update.articleQuantities.values.toScannedItems(articleFormatter, false)
        )
    }

    fun onRemoveDisplayHelperTapped() {
        (showRemoveDisplayHelper as MutableLiveData<Boolean>).postValue(false)
    }

    /** Clearing asks first; reading waits for the answer. */
    fun onClearTapped() {
        session.disallowReaderInteraction()
        (showClearCountConfirmationDialogEvent as SingleLiveEvent<Unit>).call()
    }

    fun onClearApproved() {
        session.clear()
        session.allowReaderInteraction()
    }

    /** The clear or leave question was answered with cancel: reading can go on. */
    fun onDialogCanceled() {
        session.allowReaderInteraction()
    }

    /**
     * Stops reading and takes each counted label off the display; the first refused label ends
     * the sending with the failed dialog, after which reading can go on.
     */
    fun onFinishTapped() {
        session.disallowReaderInteraction()
        (showSendStatusProgressDialogEvent as SingleLiveEvent<Unit>).call()
        val epcUris = session.observedEpcUris.toList()
        viewModelScope.launch {
            try {
                epcUris.forEach {
                    assignStatusRepository.releaseStatusForItem(locationId, it, AssignableStatusType.ON_DISPLAY)
                }
                (showSuccessDialogEvent as SingleLiveEvent<Unit>).call()
            } catch (exception: AssignStatusException) {
                session.allowReaderInteraction()
                (showFailedDialogEvent as SingleLiveEvent<Unit>).call()
            }
        }
    }

    /** Leaving loses the counted labels, so with some counted the user is asked first. */
    fun onBackPressed(finish: () -> Unit) {
        if (hasScannedItems.value == true) {
            session.disallowReaderInteraction()
            (showWarnLostProgressDialogEvent as SingleLiveEvent<Unit>).call()
        } else {
            finish()
        }
    }

    fun onResume() {
        session.allowReaderInteraction()
    }

    fun onPause() {
        session.disallowReaderInteraction()
    }
}
