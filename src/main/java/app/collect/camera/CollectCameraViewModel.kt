/*
 * Turns a collect session's item results into view state and one-shot events for a camera screen.
 * release seeds the item count and then subscribes to the presenter's inputState. Each emitted
 * Result goes through addItem, which either dispatches an Addition or EpcRemoval to update
 * viewState or turns an AddItemException into an "already added" notice. Every transient notice is
 * cleared after scanDelay through actionQueue. Button handlers only fire closeEvent, finishEvent
 * or moveEvent, and viewState starts with a default CollectViewState that the `!!` reads rely on.
 */
package app.collect.camera

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.barcode3.CameraResult
import app.collect.model.Addition
import app.collect.model.CollectUpdate
import app.collect.model.EpcRemoval
import app.flow3.SingleJobLauncher
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.ui.DialogModel
import com.galneto.retail.domain.collect.AddItemException
import com.galneto.retail.domain.collect.CollectPresenter
import dialog.ExceptionDialogHandler
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * scanDelay sets how long a shown item or notice stays before it is reset, and resultDelay sets
 * how long the camera waits before scanning restarts.
 */
class CollectCameraViewModel(
    private val collectSession: CollectPresenter,
    private val scanDelay: kotlin.time.Duration = 5.seconds,
    private val resultDelay: kotlin.time.Duration = 1500.milliseconds,
) : BaseViewModel() {

    val closeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val finishEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val viewState: LiveData<CollectViewState> = MutableLiveData(CollectViewState())
    val errorEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val moveEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val countState: LiveData<DialogModel> = SingleLiveEvent<DialogModel>()

    private val loading = mutableStateOf(false)

    /**
     * Errors this handler accepts are shown as dialogs published through countState.
     */
    private val errorHandler = ExceptionDialogHandler(countState)
    /**
     * Every delayed view-state reset is started through launchLatest on this launcher, which is
     * bound to viewModelScope.
     */
    private val actionQueue = SingleJobLauncher(viewModelScope)

    /**
     * The cast assumes inputState emits Result<CollectUpdate>, and the collection runs in
     * viewModelScope, so it stops when the ViewModel is cleared.
     */
    private fun observeSessionItems() {
        collectSession.inputState.onEach {
            @Suppress("UNCHECKED_CAST")
            addItem(it as Result<CollectUpdate>)
        }.launchIn(viewModelScope)
    }

    /**
     * The count is seeded before subscribing, so itemCount is set even before the first update
     * arrives.
     */
    override fun release() {
        updateCount()
        observeSessionItems()
    }

    /**
     * The restart runs in a coroutine after resultDelay (1.5 s by default), so this call returns
     * at once.
     */
    fun onScanResult(result: CameraResult) {
        collectSession.onBarcodeScanned(result.barcode)
        viewModelScope.launch {
            delay(resultDelay)
            result.restartCameraScanning()
        }
    }

    fun onBarcodeSubmitted() {
        // An item is submitted only while a shown epcUri is still present; once the scanDelay
        // reset clears it, this does nothing.
        viewState.value!!.epcUri?.let { barcode ->
            collectSession.addItem(barcode)
        }
    }

    fun onDismissClicked() {
        (closeEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun onFinishClicked() {
        (finishEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    /**
     * The collection is finished before the presenter switches to MANUAL input.
     */
    fun onManualAdd() {
        collectSession.finishCollection()
        collectSession.setInputMode(CollectPresenter.InputMode.MANUAL)
    }

    fun onCloseClicked() {
        (closeEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun onUseCase(useCase: CollectAction) {
        when (useCase) {
            CollectAction.FROM_SHIPMENTS -> showLoading()
            CollectAction.MOVE -> requestFinish()
            else -> Unit // Default action, no specific behavior needed
        }
    }

    fun hideLoading() {
        setLoading(false)
    }

    fun onBackClicked() {
        (closeEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    /**
     * Shows the added EPC and article and hides the helper; after scanDelay (5 s by default) only
     * epcUri and article are cleared, so itemCount stays.
     */
    private fun showResult(update: CollectUpdate, change: Addition) {
        (viewState as MutableLiveData<CollectViewState>).value = viewState.value!!.copy(
            showHelper = false,
            itemCount = update.totalCount,
            epcUri = change.epcUri,
            article = change.addedArticleQuantity,
            didIncrement = true,
            notification = null,
        )

        actionQueue.launchLatest {
            delay(scanDelay)
            (viewState as MutableLiveData<CollectViewState>).value =
                viewState.value!!.copy(epcUri = null, article = null)
        }
    }

    /**
     * After scanDelay the helper comes back only if the presenter's count is 0, for example after
     * the last item is removed.
     */
    private fun showRemoval(update: CollectUpdate) {
        (viewState as MutableLiveData<CollectViewState>).value = viewState.value!!.copy(
            itemCount = update.totalCount,
            epcUri = null,
            article = null,
            didIncrement = false,
            notification = ItemAddState.REMOVED,
        )

        actionQueue.launchLatest {
            delay(scanDelay)
            (viewState as MutableLiveData<CollectViewState>).value =
                viewState.value!!.copy(
                    showHelper = collectSession.count.value == 0,
                    notification = null,
                )
        }
    }

    private fun dispatchItemResult(update: CollectUpdate) {
        when (val change = update.changes) {
            is Addition -> showResult(update, change)
            is EpcRemoval -> showRemoval(update)
            else -> Unit
        }
    }

    /**
     * The presenter's count must hold an Int, because a null value makes this cast throw.
     */
    private fun updateCount() {
        (viewState as MutableLiveData<CollectViewState>).value =
            viewState.value!!.copy(
                itemCount = collectSession.count.value as Int,
            )
    }

    private fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /**
     * For example, a count of 3 fires moveEvent, while a count of 0 fires finishEvent.
     */
    private fun requestFinish() {
        val count = collectSession.count.value as Int

        if (count > 0) {
            (moveEvent as SingleLiveEvent<Unit>).setNullValue()
        } else {
            (finishEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    private fun showLoading() {
        setLoading(true)
    }

    /**
     * errorEvent is set to null before each result, whatever its outcome.
     */
    private fun addItem(result: Result<CollectUpdate>) {
        try {
            (errorEvent as SingleLiveEvent<Unit>).value = null
            dispatchItemResult(result.getOrThrow())
        } catch (e: Exception) {
            // AddItemException is checked first, then the dialog handler; any other exception is
            // rethrown and ends the inputState collection coroutine.
            when {
                e is AddItemException -> {
                    (viewState as MutableLiveData<CollectViewState>).value = viewState.value!!.copy(
                        showHelper = false,
                        epcUri = null,
                        article = null,
                        didIncrement = false,
                        notification = ItemAddState.ALREADY_ADDED,
                    )

                    actionQueue.launchLatest {
                        delay(scanDelay)
                        (viewState as MutableLiveData<CollectViewState>).value =
                            viewState.value!!.copy(notification = null)
                    }
                }

                errorHandler.canHandle(e) -> errorHandler.handleException(e)
                else -> throw e
            }
        }
    }

    /**
     * Because this reads Compose state, readers recompose when showLoading or hideLoading changes
     * it.
     */
    val loadingState: Boolean
        get() = loading.value
}
