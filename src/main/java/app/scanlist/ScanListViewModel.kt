package app.scanlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.collect.ItemToClear
import app.collect.model.CollectUpdate
import app.collect.model.EpcRemoval
import app.collect.model.Gtin
import app.itemcount.ItemCountModel
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.logging.Log
import app.overview.models.ScannedItem
import app.resources.AppIds
import collect.di.LocationCollectSession
import com.galneto.retail.domain.assignstatus.AssignStatusException
import com.galneto.retail.domain.collect.CollectPresenter.EditAction
import com.galneto.retail.domain.collect.CollectPresenter.InputMode
import com.galneto.retail.dravavex.widget.scanlist.ScannedItemModel
import dialog.CollectItemMapper
import dialog.ExceptionDialogHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ScanListViewModel(private val session: LocationCollectSession) : BaseViewModel() {
    val loading: LiveData<Boolean> = MutableLiveData(true) //will hide when the first refresh happens
    val scannedItems: LiveData<List<ScannedItemModel>> = MediatorLiveData()

    val count = session.count.asLiveData().map { ItemCountModel(it) }

    val deleting = session.editAction.asLiveData().map { it == EditAction.DELETING }

    val canDelete: LiveData<Boolean> = session.editAction
            .asLiveData()
            .map {
                // inputMode is read only when editAction emits, so a change of inputMode alone
                // does not update this value.
                it == EditAction.DELETING && session.inputMode.value == InputMode.IDENTIFY
            }

    val canInsert: LiveData<Boolean> = session.editAction
            .asLiveData()
            .map {
                // The config item limit is read again on every editAction emission.
                it == EditAction.INSERTING &&
                        session.useCase.config.itemLimit != AppIds.ResourceIds2.itemLimitId
            }

    val hasItems = count.map { it.count > 0 }

    val itemLimit = session.useCase.config.itemLimit

    val errors: LiveData<Unit> = SingleLiveEvent<Unit>()
    val itemToClear: LiveData<ItemToClear> = SingleLiveEvent<ItemToClear>()
    val errorMessage: LiveData<String> = SingleLiveEvent<String>()
    val assignEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val assignSuccessEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val assignErrorEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val backBlockedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val processEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    private val errorHandler = ExceptionDialogHandler(errors)

    /**
     * processEvent fires for every update, including failed ones, before the result is handled.
     */
    private fun onResult(result: Result<CollectUpdate>) {
        (processEvent as SingleLiveEvent<Unit>).setNullValue()
        try {
            handleResult(result.getOrThrow())
        } catch (e: Exception) {
            if(errorHandler.canHandle(e)){
                errorHandler.handleException(e)
            }else{
                throw e //rethrow so we won't swallow unhandled exceptions
            }
        }
    }

    private fun handleResult(update: CollectUpdate) {
        showScannedItems(update)
        val removal = update.changes as? EpcRemoval
        if (removal != null) {
            (errorMessage as MutableLiveData<String>).setValue(removal.removedArticleQuantity.articleName ?: removal.removedArticleQuantity.gtin)
        }
    }

    /**
     * Items are mapped with the editAction in effect when the update arrives, not when it is later
     * shown.
     */
    private fun showScannedItems(update: CollectUpdate) = (scannedItems as MutableLiveData<List<ScannedItemModel>>).setValue(CollectItemMapper.mapToItems(update.totalArticleQuantities.values, session.editAction.value))

    /**
     * The session is reset before the count check, so back proceeds only if the count is 0 after
     * the reset. Otherwise backBlockedEvent fires.
     */
    fun goBack(executeBackCommand: () -> Unit) {
        session.reset()
        if (session.count.value == 0) {
            executeBackCommand.invoke()
        } else {
            (backBlockedEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    fun scanGtin(gtin: String) {
        viewModelScope.launch {
            session.scan(Gtin.checkValue(gtin))
        }
    }

    fun setItemToClear(scannedItem: ScannedItem) {
        (itemToClear as MutableLiveData<ItemToClear>).setValue(ItemToClear(scannedItem.gtin, scannedItem.articleName, scannedItem.scannedQuantity))
    }

    fun abort() = session.stop()

    fun assignStatus() {
        (assignEvent as SingleLiveEvent<Unit>).setNullValue()
        // assignEvent has already fired before this runs. Only AssignStatusException is caught
        // here and leads to stop plus assignErrorEvent.
        viewModelScope.launch {
            try {
                session.reset()
                session.applyLocationStatus()
                (assignSuccessEvent as SingleLiveEvent<Unit>).setNullValue()
            } catch (e: AssignStatusException) {
                Log.error(e)
                session.stop()
                (assignErrorEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }

    }

    fun reset() = session.reset()
    fun confirm() = session.confirm()
    fun finish() = session.stop()

    /**
     * Empties the list before subscribing, so the view shows no items until the first update
     * arrives. Each call adds another pair of collectors tied to viewModelScope.
     */
    override fun release() {
        (scannedItems as MutableLiveData<List<ScannedItemModel>>).setValue(listOf<ScannedItemModel>())
        session.updates.onEach { onResult(it) }.launchIn(viewModelScope)
        session.refreshes.onEach { hideLoading() }.launchIn(viewModelScope)
    }

    fun hideLoading() {
        (loading as MutableLiveData<Boolean>).value = false
    }

    fun stopScanning() {
        session.stop()
    }
}
