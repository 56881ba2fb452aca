/*
 * Works out one header button state for the collect screen and turns button taps into presenter
 * mode changes plus one-shot events. The button state comes from four inputs: the first non-null
 * settings, whether the collection is empty, the current edit action and the current input mode.
 * `release` must run first, because it starts the collectors in `viewModelScope` that feed
 * `latestSettings` and `isEmpty` and call `updateButtonState`. Until settings arrive,
 * `buttonState` stays `NONE`.
 */
package app.collect3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.configuration.ConfigurationDetails
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.collect.CollectPresenter
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import app.collect.model.CollectUpdate
import reader2.ReaderConstants

/// Exposes the header button state and the mode, barcode, reset and clear events of the collect screen.
class CollectButtonsViewModel(
    private val collectSession: CollectPresenter,
    private val configurationDetails: StateFlow<ConfigurationDetails?>,
    private val enabledModes: Set<ScanMode>
) : BaseViewModel() {

    /**
     * Only fires `resetEvent`; the presenter is not touched.
     */
    fun emitResetEvent() {
        (resetEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun clearCollect() {
        // The presenter restarts identification before `clearEvent` fires, so observers see the
        // new session state.
        collectSession.startIdentify()
        (clearEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun switchToIdentify() {
        // Both the identify and the inventory switch fire `modeEvent`, while the barcode switch
        // fires `barcodeEvent` instead.
        collectSession.setInputMode(CollectPresenter.InputMode.IDENTIFY)
        (modeEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun switchToInventory() {
        collectSession.setInputMode(CollectPresenter.InputMode.INVENTORY)
        (modeEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun switchToBarcode() {
        collectSession.setInputMode(CollectPresenter.InputMode.BARCODE)
        (barcodeEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    /**
     * Reads the presenter's current value on every access rather than caching it, so each
     * `updateButtonState` call sees the latest edit action.
     */
    private val itemOperation: CollectPresenter.EditAction
        get() = collectSession.remaining.value as CollectPresenter.EditAction

    private val collectMode: CollectPresenter.InputMode
        get() = collectSession.scanned.value as CollectPresenter.InputMode

    /**
     * Stays null until the first non-null settings arrive and is never replaced afterwards,
     * because the filter in `release` drops every later emission.
     */
    private var latestSettings: ConfigurationDetails? = null

    /**
     * Starts as true, so before the first update arrives only the branches meant for an empty
     * collection can match.
     */
    private var isEmpty: Boolean = true


    val modeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val barcodeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val resetEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val clearEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val buttonState: LiveData<ButtonState> = MutableLiveData(ButtonState.NONE)

    /**
     * Each of the four collectors ends in `updateButtonState`, so a change in any input recomputes
     * the whole state.
     */
    override fun release() {
        // Track settings in background
        configurationDetails
            .filter { it != null && latestSettings == null }  // Take only the first use of settings
            .onEach { nonNullSettings ->
                latestSettings = nonNullSettings
                updateButtonState()
            }.launchIn(viewModelScope)
        // Track empty state (so we can adjust visibility of create mode buttons)
        (collectSession.inputState as Flow<Result<CollectUpdate>>).mapNotNull { it.getOrNull() }
            .onEach {
                // For example, a `totalCount` of 3 makes `isEmpty` false, which leaves only the
                // remove-mode branches able to match.
                isEmpty = it.totalCount == 0
                updateButtonState()
            }
            .launchIn(viewModelScope)
        // Track any change of the edit action
        collectSession.remaining.onEach {
            updateButtonState()
        }.launchIn(viewModelScope)

        // Track any change of the input mode
        collectSession.scanned.onEach {
            updateButtonState()
        }.launchIn(viewModelScope)
    }

    /**
     * The first matching branch wins, and `NONE` is kept when nothing matches. For example, with
     * EDIT enabled, a non-empty collection and the DELETING action, the result is
     * `REMOVE_MODE_ACTIVE`. The two edit branches need items; every other branch needs an empty
     * collection.
     */
    private fun updateButtonState() {
        // Nothing to show until the settings are known
        val settings = latestSettings ?: return
        var newState = ButtonState.NONE

        if(isModeEnabled(ScanMode.EDIT) && !isEmpty && itemOperation == CollectPresenter.EditAction.INSERTING) {
            newState = ButtonState.REMOVE_MODE_INACTIVE
        } else if (isModeEnabled(ScanMode.EDIT) && !isEmpty && itemOperation == CollectPresenter.EditAction.DELETING) {
            newState = ButtonState.REMOVE_MODE_ACTIVE
        } else if (isModeEnabled(ScanMode.INVENTORY) && isEmpty &&
            listOf(CollectPresenter.InputMode.MANUAL, CollectPresenter.InputMode.BARCODE).contains(collectMode)) {
            // The inventory button is offered while the input mode is MANUAL or BARCODE.
            newState = if (isIdHandDevice()) ButtonState.RFID_INVENTORY_IDHAND else ButtonState.RFID_INVENTORY_GUN
        } else if (isModeEnabled(ScanMode.IDENTIFY) && isEmpty && collectMode == CollectPresenter.InputMode.INVENTORY) {
            newState = if (isIdHandDevice()) ButtonState.RFID_IDENTIFY_IDHAND else ButtonState.RFID_IDENTIFY_GUN
        } else if (isModeEnabled(ScanMode.CAMERA)
            && isEmpty
            && listOf(CollectPresenter.InputMode.IDENTIFY, CollectPresenter.InputMode.INVENTORY).contains(collectMode)
            && !settings.internalBarcodeScannerAvailable) {
            // Note: if we disable both camera and internal barcode scanner, barcode scanner mode will not be available
            newState = ButtonState.CAMERA
        } else if (isModeEnabled(ScanMode.BARCODE_SCANNING)
            && isEmpty
            && listOf(CollectPresenter.InputMode.IDENTIFY, CollectPresenter.InputMode.INVENTORY).contains(collectMode)
            && settings.internalBarcodeScannerAvailable) {
            // The CAMERA and BARCODE branches exclude each other through
            // `internalBarcodeScannerAvailable`.
            newState = ButtonState.BARCODE
        }

        (buttonState as MutableLiveData<ButtonState>).value =  newState
    }

    private fun isModeEnabled(mode: ScanMode): Boolean {
        return enabledModes.contains(mode)
    }

    private fun isIdHandDevice(): Boolean {
        // Only reached from `updateButtonState` after its early return, so `latestSettings` is
        // non-null here.
        return requireNotNull(latestSettings).readerFormFactor == ReaderConstants.ScanTarget.IDHAND
    }

}
