/*
 * Connects a MoveSession to the move screen: it exposes the session's flows and events as LiveData
 * and Compose state, and turns UI callbacks into session calls. release() must run before anything
 * is observed: it sets the input mode, loads the destination site name into scanFieldText, and
 * subscribes to inputState, itemsState and scanned in viewModelScope. Each inputState result
 * either rebuilds the scanned list, newest first, or goes to the error dialog. Each scanned mode
 * change picks a helper animation and sets busy until itemsState emits. scanningPaused is shared
 * by the start and stop callbacks and the error path.
 */
package app.move

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import actions.WorkflowAction
import app.collect.model.ArticleQuantity
import app.collect.model.CollectUpdate
import app.itemcount.ItemCountModel
import app.resources.ColorIds
import app.move2.MoveSession
import app.move2.RefillType
import app.collect3.ScanMode
import app.settings2.SettingsRepository
import app.site4.SiteViewModel
import app.lifecycle.BaseViewModel
import app.ui.DialogModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.collect.CollectPresenter
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.shipments.outgoing.scan.ItemToClear
import app.overview.models.ScanMethod
import app.overview.models.ScanMethodMappingKt
import app.overview.models.ScannedItem
import dialog.ExceptionDialogHandler
import dialog.CollectItemMapper.mapToItems
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

public class MoveViewModel(
    private val moveSession: MoveSession,
    private val settingsRepo: SettingsRepository,
    private val siteRepository: SiteViewModel,
    private val input: ScanInput,
) : BaseViewModel() {

    /**
     * Set true by onStopScanning and false by onStartScanning; while true, handleMoveResult drops
     * failures silently.
     */
    private var scanningPaused = false

    // The session's flows come raw from the Java CollectPresenter interface.
    @Suppress("UNCHECKED_CAST")
    private val count get() = moveSession.count as StateFlow<Int>
    @Suppress("UNCHECKED_CAST")
    private val editAction get() = moveSession.remaining as StateFlow<CollectPresenter.EditAction>

    /**
     * These are getters rather than stored values, so they can name backing properties declared
     * further down without reading them before initialization.
     */
    val scanMethodLiveData: LiveData<ScanMethod> get() = scanMethod
    val scannedItemsLiveData: LiveData<List<ScannedItem>> get() = scannedItems
    /**
     * It is exposed as LiveData but backed by a SingleLiveEvent, so methods below cast it back in
     * order to fire it.
     */
    val scanLiveEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val confirmLiveEvent: LiveData<Unit> get() = moveSession.completedEvent
    val barcodeLiveData: LiveData<Unit> get() = moveSession.onErrorPushEvent
    val errorLiveData: LiveData<Unit> get() = moveSession.timeoutEvent
    val loadingLiveData: LiveData<Unit> get() = moveSession.errorCaptureEvent
    val busyLiveData: LiveData<Boolean> get() = isBusy
    val inventoryEvent: LiveData<Boolean> = SingleLiveEvent<Boolean>()
    val closeEvent: LiveData<Unit> get() = moveResultEvent
    val closeScreenLiveEvent: LiveData<Unit> get() = closeScreenEvent
    val countTrigger: LiveData<Boolean> get() = hasItemsLiveData
    val scannedCountLiveData: LiveData<WorkflowAction> get() = animation
    val scanFieldText: LiveData<String> = MutableLiveData("")
    /**
     * Every count emission is wrapped for display, e.g. 3 becomes ItemCountModel(3, null, the
     * default quantity color).
     */
    val countLiveData = count.asLiveData().map { ItemCountModel(it, null, ColorIds.defaultQuantityColor) }
    val navigateLiveEvent: LiveData<ItemToClear> get() = itemToClear
    val closeLiveEvent: LiveData<DialogModel> get() = errorDialogEvent
    val finishLiveEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    /**
     * This reads Compose state, so a composable that reads it recomposes whenever setCanMove
     * changes the value.
     */
    val isCanMove: Boolean get() = isBarcodeEnabled.value

    private val closeScreenEvent = SingleLiveEvent<Unit>()
    private val scannedItems = MutableLiveData<List<ScannedItem>>(listOf())
    private val scanMethod = MutableLiveData<ScanMethod>(ScanMethod.RFID)
    private val animation = MutableLiveData<WorkflowAction>()
    private val isBusy = MutableLiveData(false)
    /**
     * This is true only while the session's edit action is DELETING.
     */
    val canMoveLiveData = editAction.asLiveData().map {
        it == CollectPresenter.EditAction.DELETING
    }
    /**
     * This maps a count of 0 to false and any positive count to true.
     */
    private val hasItemsLiveData = count.asLiveData().map { it > 0 }
    private val moveResultEvent = SingleLiveEvent<Unit>()
    /**
     * This is a different SingleLiveEvent class from the others. It must stay above errorHandler,
     * because property initializers run in declaration order.
     */
    private val errorDialogEvent = app.lifecycle.SingleLiveEvent<DialogModel>()
    private val itemToClear = SingleLiveEvent<ItemToClear>()
    private val isBarcodeEnabled = mutableStateOf(false)
    private val errorHandler = ExceptionDialogHandler(errorDialogEvent)

    /**
     * checkScanMethod runs first, so the session's input mode is set before the subscriptions
     * below start. The site name loads asynchronously, so scanFieldText stays "" until
     * fetchSiteName returns.
     */
    override fun release() {
        checkScanMethod()
        viewModelScope.launch {
            (scanFieldText as MutableLiveData<String>).value = fetchSiteName()
        }
        moveSession.inputState.onEach { result ->
            @Suppress("UNCHECKED_CAST")
            handleMoveResult(result as Result<CollectUpdate>)
        }.launchIn(viewModelScope)
        // The emitted value is ignored; any emission ends the busy state set by resolveAnimation.
        moveSession.itemsState.onEach {
            clearBusy()
        }.launchIn(viewModelScope)
        // resolveAnimation suspends to load sites, which onEach allows because its lambda is a
        // suspend function.
        moveSession.scanned.onEach { inputMode ->
            resolveAnimation(inputMode as CollectPresenter.InputMode)
        }.launchIn(viewModelScope)
    }

    /**
     * The branches are tried in order. A shipment refill enables the can-move state; otherwise
     * camera start fires scanLiveEvent; otherwise items are confirmed and the screen finishes;
     * otherwise the screen closes. Example: another refill type, no camera, count 2 leads to
     * confirm plus finishLiveEvent.
     */
    public fun onScanClicked() {
        if (input.useCase == RefillType.REFILL_FROM_SHIPMENT) {
            setCanMove(true)
        } else if (input.enabledModes.contains(ScanMode.CAMERA) && input.isStartWithCamera) {
            (scanLiveEvent as SingleLiveEvent<Unit>).setNullValue()
        } else if (count.value > 0) {
            moveSession.confirm()
            (finishLiveEvent as SingleLiveEvent<Unit>).setNullValue()
        } else {
            closeScreenEvent.setNullValue()
        }
    }

    public fun onConfirmClicked() {
        (scanLiveEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    public fun onCanMoveDismissed() {
        setCanMove(false)
    }

    public fun onGtinScanned(gtin: String) {
        // The session removes the item by its GTIN; the list updates through the next inputState
        // emission.
        moveSession.removeItem(gtin)
    }

    public fun onItemToClear(scannedItem: ScannedItem) {
        // This copies the GTIN, article name and scanned quantity so the receiver can navigate to
        // clearing that item.
        itemToClear.value = ItemToClear(scannedItem.gtin, scannedItem.articleName, scannedItem.scannedQuantity)
    }

    public fun onCloseClicked() {
        closeScreenEvent.setNullValue()
    }

    fun onResume() {
        // This is paired with onPause: the session is reset on each resume and finalized on each
        // pause.
        moveSession.reset()
    }

    public fun onPause() {
        moveSession.finalizeMove()
    }

    public fun onStartScanning() {
        scanningPaused = false
        moveSession.confirm()
    }

    public fun onStopScanning() {
        scanningPaused = true
        moveSession.undo()
    }

    public fun onRestart() {
        moveSession.undo()
    }

    override fun onCleared() {
        // The session is stopped before super.onCleared, while the collectors in viewModelScope
        // are still active.
        moveSession.stop()
        super.onCleared()
    }

    private fun setCanMove(value: Boolean) {
        isBarcodeEnabled.value = value
    }

    private fun clearBusy() {
        isBusy.value = false
    }

    private fun handleMoveResult(result: Result<CollectUpdate>) {
        // moveResultEvent fires for every result, success or failure, before the result is
        // unpacked.
        moveResultEvent.setNullValue()
        try {
            val update = result.getOrThrow()
            updateScannedItems(update)
        } catch (exception: Exception) {
            // Failures that arrive while scanning is running reach the error dialog; they are
            // dropped only after onStopScanning has set the paused flag.
            if (scanningPaused) return
            if (errorHandler.canHandle(exception)) {
                errorHandler.handleException(exception)
            } else {
                // An exception the handler cannot take is rethrown, wrapped, out of the inputState
                // collector.
                throw IllegalStateException("Unexpected exception", exception)
            }
        }
    }

    private suspend fun hasChildOfSubType(id: String?, subType: Site.SubType): Boolean {
        // This reloads the selected site on every call. It is true if any child has both the given
        // id and subtype; a null id matches only a child whose id is null.
        val selectedSite = siteRepository.loadSelectedSite()
        return selectedSite.children.find { it.id == id && it.subtype == subType } != null
    }

    private suspend fun hasOffsiteChild(id: String?) =
        hasChildOfSubType(id, Site.SubType.OFFSITE_STORAGE)

    private suspend fun hasSalesFloorChild(id: String?) =
        hasChildOfSubType(id, Site.SubType.SALES_FLOOR)

    private suspend fun hasStockRoomChild(id: String) =
        hasChildOfSubType(id, Site.SubType.STOCK_ROOM)

    private suspend fun resolveAnimation(inputMode: CollectPresenter.InputMode) {
        // The scan method and inventoryEvent update on every mode change; inventoryEvent is true
        // only for INVENTORY and IDENTIFY.
        scanMethod.value = ScanMethodMappingKt.toScanMethod(inputMode)
        val autoMode = listOf(
            CollectPresenter.InputMode.INVENTORY,
            CollectPresenter.InputMode.IDENTIFY
        ).contains(inputMode)
        (inventoryEvent as SingleLiveEvent<Boolean>).value = autoMode
        // Animations are shown only while nothing has been scanned. Modes outside the three listed
        // return without setting busy. Example: BARCODE with count 0 shows SCAN_2D_BARCODE and
        // sets busy; count 4 changes nothing more.
        if (count.value != 0) return
        val action = when (inputMode) {
            CollectPresenter.InputMode.INVENTORY -> resolveMoveDirection()
            CollectPresenter.InputMode.IDENTIFY -> WorkflowAction.READ_SINGLE_LABEL
            CollectPresenter.InputMode.BARCODE -> WorkflowAction.SCAN_2D_BARCODE
            else -> return
        }
        animation.value = action
        // Busy stays true until the session emits on itemsState.
        isBusy.value = true
    }

    private fun updateScannedItems(update: CollectUpdate) {
        @Suppress("UNCHECKED_CAST")
        val scannedItem = (update.totalArticleQuantities as Map<*, ArticleQuantity>).values
            .sortedWith { o1, o2 ->
                compareValues(o2.timestamp, o1.timestamp)
            }
        // The current edit action is passed in so the rows match the present edit state.
        val items = mapToItems(scannedItem, editAction.value)
        scannedItems.value = items
    }

    private suspend fun fetchSiteName(): String {
        // This throws NullPointerException inside the launching coroutine if no site is returned
        // for the destination id.
        return siteRepository.selectSite(input.toLocationId)!!.name
    }

    /**
     * The first matching check wins, and each check reloads the selected site. After the first
     * check only the from side is tested for offsite; later checks look only at the destination.
     * Example: from has a sales floor child and to has a stock room child, which gives
     * MOVE_SALESFLOOR_TO_STOCKROOM. No match throws NotImplementedError out of the scanned
     * collector.
     */
    private suspend fun resolveMoveDirection(): WorkflowAction {
        if (hasSalesFloorChild(input.fromLocationId)) {
            if (hasSalesFloorChild(input.toLocationId)) {
                return WorkflowAction.MOVE_SALESFLOOR_TO_SALESFLOOR
            }
        }
        if (hasOffsiteChild(input.fromLocationId)) {
            return WorkflowAction.MOVE_OFFSITE_TO_SALESFLOOR
        }
        if (hasSalesFloorChild(input.toLocationId)) {
            return WorkflowAction.MOVE_STOCKROOM_TO_SALESFLOOR
        }
        if (hasStockRoomChild(input.toLocationId)) {
            return WorkflowAction.MOVE_SALESFLOOR_TO_STOCKROOM
        }
        if (hasOffsiteChild(input.toLocationId)) {
            return WorkflowAction.MOVE_SALESFLOOR_TO_OFFSITE
        }
        throw NotImplementedError("No helper animation defined yet for this move direction!")
    }

    private fun checkScanMethod() {
        // This holds the 2D barcode setting. When it is false, the mode is always INVENTORY. When
        // it is true, starting with the camera leaves the mode unchanged; otherwise the mode is
        // INVENTORY if an RFID reader was connected at start, else BARCODE.
        val isInventoryAvailable =
            settingsRepo.getSettingValue(Settings.IsMoveWith2dBarcodeEnabled)
        when {
            isInventoryAvailable.not() ->
                moveSession.setInputMode(CollectPresenter.InputMode.INVENTORY)
            input.isStartWithCamera -> Unit
            else -> moveSession.setInputMode(
                if (input.isRfidReaderConnectedOnStart) CollectPresenter.InputMode.INVENTORY
                else CollectPresenter.InputMode.BARCODE
            )
        }
    }
}
