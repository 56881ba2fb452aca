/*
 * Exposes a location collect session to a scan-list screen as LiveData. The session's count and
 * edit-action flows are mapped into display states, and results from its input flow become the
 * scanned-item list, removal messages or error dialogs. One-shot signals are SingleLiveEvent
 * fields typed as read-only LiveData and cast back to mutable types when fired. release() starts
 * the flow collectors in viewModelScope, and loading stays true until hideLoading runs. The
 * remaining commands forward to the session.
 */
package app.scanlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.collect.ItemToClear
import app.collect.model.CollectUpdate
import app.collect.model.ArticleQuantity
import app.collect.model.EpcRemoval
import app.itemcount.ItemCountModel
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import io.Logger as Log
import app.overview.models.ScannedItem
import app.resources.ColorIds
import app.ui.DialogModel
import collect.di.LocationCollectSession
import com.galneto.retail.domain.assignstatus.AssignStatusException
import com.galneto.retail.domain.collect.CollectPresenter.EditAction
import com.galneto.retail.domain.collect.CollectPresenter.InputMode
import dialog.CollectItemMapper
import dialog.ExceptionDialogHandler
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ScanListViewModel(private val session: LocationCollectSession) : BaseViewModel() {
    // The session's flows come raw from the Java CollectPresenter interface.
    @Suppress("UNCHECKED_CAST")
    private val sessionCount get() = session.count as StateFlow<Int>
    @Suppress("UNCHECKED_CAST")
    private val editAction get() = session.remaining as StateFlow<EditAction>

    val loading: LiveData<Boolean> = MutableLiveData(true) //will hide when the first refresh happens
    val scannedItems: LiveData<List<ScannedItem>> = MediatorLiveData()

    val count = sessionCount.asLiveData().map { ItemCountModel(it, null, ColorIds.defaultQuantityColor) }

    val deleting = editAction.asLiveData().map { it == EditAction.DELETING }

    val canDelete: LiveData<Boolean> = editAction
            .asLiveData()
            .map {
                // session.scanned is read only when editAction emits, so a change to scanned alone
                // does not update canDelete.
                it == EditAction.DELETING && session.scanned.value == InputMode.IDENTIFY
            }

    val canInsert: LiveData<Boolean> = editAction
            .asLiveData()
            .map { it == EditAction.INSERTING }

    /**
     * False when the count is 0, for example right after a reset that empties the session.
     */
    val hasItems = count.map { it.count > 0 }


    /**
     * These fields are typed as LiveData for observers, and the methods below cast them back to
     * SingleLiveEvent or MutableLiveData to fire them.
     */
    val errors: LiveData<DialogModel> = SingleLiveEvent<DialogModel>()
    val itemToClear: LiveData<ItemToClear> = SingleLiveEvent<ItemToClear>()
    val errorMessage: LiveData<String> = SingleLiveEvent<String>()
    val assignEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val assignSuccessEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val assignErrorEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val backBlockedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val processEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    private val errorHandler = ExceptionDialogHandler(errors)

    private fun onResult(result: Result<CollectUpdate>) {
        (processEvent as SingleLiveEvent<Unit>).setNullValue()
        try {
            handleResult(result.getOrThrow())
        } catch (e: Exception) {
            // Only exceptions the dialog handler accepts are shown in the errors dialog. Any other
            // exception propagates out of the inputState collector.
            if(errorHandler.canHandle(e)){
                errorHandler.handleException(e)
            }else{
                throw e //rethrow so we won't swallow unhandled exceptions
            }
        }
    }

    private fun handleResult(update: CollectUpdate) {
        showScannedItems(update)
        // Only an EpcRemoval change produces a message, and it falls back to the GTIN when the
        // removed article has no name.
        val removal = update.changes as? EpcRemoval
        if (removal != null) {
            (errorMessage as MutableLiveData<String>).setValue(removal.removedArticleQuantity.name ?: removal.removedArticleQuantity.gtin)
        }
    }

    /**
     * Items are mapped with the edit action current at the time of the update, not re-mapped when
     * the action changes later.
     */
    private fun showScannedItems(update: CollectUpdate) = (scannedItems as MutableLiveData<List<ScannedItem>>).setValue(CollectItemMapper.mapToItems(update.totalArticleQuantities.values as Collection<ArticleQuantity>, editAction.value))

    fun goBack(executeBackCommand: () -> Unit) {
        session.finishCollection()
        // The collection is finished first. Navigation only proceeds when the count is then 0;
        // otherwise the screen receives backBlockedEvent.
        if (sessionCount.value == 0) {
            executeBackCommand.invoke()
        } else {
            (backBlockedEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    fun scanGtin(gtin: String) {
        viewModelScope.launch {
            // The outcome of the removal arrives through inputState and reaches onResult, not
            // here.
            session.removeItem(gtin)
        }
    }

    fun setItemToClear(scannedItem: ScannedItem) {
        (itemToClear as MutableLiveData<ItemToClear>).setValue(ItemToClear(scannedItem.gtin, scannedItem.articleName, scannedItem.scannedQuantity))
    }

    fun abort() = session.stop()

    fun assignStatus() {
        (assignEvent as SingleLiveEvent<Unit>).setNullValue()
        viewModelScope.launch {
            try {
                session.finishCollection()
                session.applyLocationStatus()
                (assignSuccessEvent as SingleLiveEvent<Unit>).setNullValue()
            } catch (e: AssignStatusException) {
                Log.error(e)
                session.stop()
                (assignErrorEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }

    }

    fun reset() = session.finishCollection()
    fun confirm() = session.confirm()
    fun finish() = session.stop()

    override fun release() {
        (scannedItems as MutableLiveData<List<ScannedItem>>).setValue(listOf<ScannedItem>())
        @Suppress("UNCHECKED_CAST")
        session.inputState.onEach { onResult(it as Result<CollectUpdate>) }.launchIn(viewModelScope)
        session.itemsState.onEach { hideLoading() }.launchIn(viewModelScope)
    }

    fun hideLoading() {
        (loading as MutableLiveData<Boolean>).value = false
    }

    fun stopScanning() {
        session.stop()
    }
}
