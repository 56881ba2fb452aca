/*
 * Drives a screen where incoming shipment notices are selected by barcode scan, with feedback
 * sounds played on whichever RFID reader last reported itself connected. Barcodes from the scan
 * session go to processScan, which matches them against the stored notice items, marks the match
 * as selected and fires one-shot events for the UI. The repository's notice stream feeds
 * updateViewState, which keeps the selection counts in viewState and the hasSelectableNotices flag
 * that confirmSelection reads. The reader observer and the scan session are set up before use and
 * released in onCleared.
 */
package nornevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import barcode.Barcode
import com.galneto.retail.domain.settings.model.Settings
import io.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.lifecycle.MediatorSources
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import reader2.ReaderConstants.NotificationSound
import resources.AppIds
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo
import app.scan2.ScanSessionManager
import shipment.model.ShipmentFoundModel
import shipment.model.ViewState
import app.settings2.SettingsRepository
import app.shipment.incoming.IncomingShipmentRepository
import app.shipment.incoming.ShipmentRepository
import zaltenex.ShipmentAction
import app.shipment.model.JalbeVelModel
import app.shipment.model.JalbeVelState.IsExpected
import app.shipment.model.JalbeVelState.IsUnexpected
import java.util.concurrent.atomic.AtomicBoolean

class NoticeSelectionViewModel(
    val useCase: ShipmentAction,
    settingsRepository: SettingsRepository,
    private val subLocationId: String,
    private val noticeRepository: IncomingShipmentRepository,
    private val shipmentRepository: ShipmentRepository,
    private val connectedRfidReader: LiveData<RfidReaderInfo>,
    private val barcodeScannerSession: ScanSessionManager,
    private val timeoutMillis: Long = 7000
) : ViewModel() {
    /**
     * Only replaced when a connected reader arrives, so a later disconnected update leaves the
     * previous reader here; while it is null, no sounds are played.
     */
    var connectedReader: RfidReaderInfo? = null
        private set

    /**
     * Read once at construction, so a setting changed later is not seen by this instance.
     */
    private val requireBarcodeScan = settingsRepository.getSettingValue(
        Settings.ShippingRequireBarcodeScanToSelect
    ) as Boolean

    /**
     * True only when the setting is on and scanning is not required; for example, enabled true
     * with requireBarcodeScan true gives false.
     */
    val isSelectAllEnabled = settingsRepository.getSettingValue(
        Settings.IsShippingSelectAllNoticesEnabled
    ) as Boolean && !requireBarcodeScan

    /**
     * Starts at zero counts until the first notice list arrives through observeViewState.
     */
    val viewState: LiveData<ViewState> = MediatorLiveData(ViewState(0, 0, 0))
    /**
     * Events are exposed as LiveData and cast back to SingleLiveEvent internally whenever a value
     * must be posted.
     */
    val navigateEvent: LiveData<String> = SingleLiveEvent<String>()
    val errorMessageEvent: LiveData<String> = SingleLiveEvent<String>()
    val noSelectionEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val shipmentFoundEvent: LiveData<ShipmentFoundModel> = SingleLiveEvent<ShipmentFoundModel>()
    val unknownBarcodeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val scanStartedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val alreadyProcessedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val errorEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val successEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val printEvent: LiveData<String> = SingleLiveEvent<String>()
    val loadingState: LiveData<Boolean> = MutableLiveData(false)
    /**
     * Guards onBarcodeScanned so that only one shipment lookup runs at a time.
     */
    val scanInProgress = AtomicBoolean(false)
    /**
     * True when at least one notice is selected; set in updateViewState and checked by
     * confirmSelection.
     */
    private val hasSelectableNotices = AtomicBoolean(false)

    /**
     * Kept in a field so the exact same instance can be removed in onCleared.
     */
    private val readerListener = Observer<RfidReaderInfo> { reader: RfidReaderInfo ->
        this.onReaderConnected(
            reader
        )
    }

    val selectLabelRes: Int
        get() = if (requireBarcodeScan) AppIds.selectByScanLabel else AppIds.selectLabel

    init {
        // observeForever is not tied to a lifecycle, which is why onCleared must remove this
        // observer.
        connectedRfidReader.observeForever(readerListener)
        observeViewState()
        startTimeout()
    }

    private fun processScan(barcode: Barcode) {
        setLoading()
        viewModelScope.launch {
            try {
                val notices = noticeRepository.loadNoticeItems()
                // Match on external reference, then shipment id, then box code without dashes
                val noticeModel = notices.find { it.externalRef == barcode.value }
                    ?: notices.find { it.shipmentId == barcode.value }
                    ?: notices.find { it.boxCode == barcode.value.replace("-", "") }

                // An unmatched barcode plays the failure sound and sends its raw value as the
                // error message.
                if (noticeModel == null) {
                    postScanError(barcode)
                    return@launch
                }

                // A notice that is already selected is reported as already processed, with no
                // repository write.
                if (noticeModel.isSelected) {
                    connectedReader?.notifySound(NotificationSound.Failure)
                    (alreadyProcessedEvent as SingleLiveEvent<Unit>).setNullValue()
                    return@launch
                }
                // The success sound plays before the write, so if setNoticeSelected throws, the
                // catch block then plays the failure sound and posts errorEvent.
                notifyShipmentSuccess(noticeModel)

                noticeRepository.setNoticeSelected(noticeModel.shipmentId, true)
                (successEvent as SingleLiveEvent<Unit>).setNullValue()
            } catch (e: Exception) {
                connectedReader?.notifySound(NotificationSound.Failure)
                (errorEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    /**
     * Combines the scanned string with the destination and model of the unexpected shipment.
     */
    private fun postShipmentFound(state: IsUnexpected, barcode: String) {
        val value = state.shipment
        (shipmentFoundEvent as SingleLiveEvent<ShipmentFoundModel>).setValue(
            ShipmentFoundModel(
                barcode,
                value.destinationName,
                value.jalbeVelModel
            )
        )
    }

    private fun postScanError(barcode: Barcode) {
        connectedReader?.notifySound(NotificationSound.Failure)
        (errorMessageEvent as SingleLiveEvent<String>).setValue(barcode.value)
    }

    private fun observeViewState() {
        // If wiring the notice source fails, errorEvent is posted and viewState keeps its initial
        // zeros.
        try {
            MediatorSources.observeSourceOnMain(
                viewState as MediatorLiveData<ViewState>,
                noticeRepository.observeNotices(),
                { notices: List<JalbeVelModel> ->
                    this.updateViewState(
                        notices
                    )
                })
        } catch (e: Exception) {
            (errorEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    /**
     * Example: three notices, two selected with sentQuantity 5 and null, give ViewState(2, 5, 3),
     * because a null quantity counts as 0.
     */
    private fun updateViewState(list: List<JalbeVelModel>) {
        // An empty list still produces a ViewState of zeros after loading is set.
        if (list.isEmpty()) setLoading()
        val selectedNotices = list.filter(JalbeVelModel::isSelected)
        hasSelectableNotices.set(selectedNotices.isNotEmpty())

        (viewState as MediatorLiveData<ViewState>).setValue(
            ViewState(
                selectedNotices.size,
                selectedNotices.sumOf { notice ->
                    notice.sentQuantity ?: 0
                },
                list.size
            )
        )
    }

    private fun onReaderConnected(reader: RfidReaderInfo) {
        if (reader.isConnected) {
            connectedReader = reader
        }
    }

    private fun notifyShipmentSuccess(notice: JalbeVelModel) {
        // A null or zero refill quantity gives the plain success sound; any other value gives the
        // variant.
        if (notice.refillQuantity == null || notice.refillQuantity == 0)
            connectedReader?.notifySound(NotificationSound.Success)
        else connectedReader?.notifySound(NotificationSound.SuccessVariant)
    }

    fun setLoading() {
        (loadingState as MutableLiveData<Boolean>).value = true
    }

    /**
     * Runs once per ViewModel and is cancelled together with viewModelScope.
     */
    private fun startTimeout() {
        viewModelScope.launch {
            delay(timeoutMillis)
            setLoading()
        }
    }

    fun startScanListening() {
        // Returning early while the session is open prevents a second collector from processing
        // each barcode twice.
        if (barcodeScannerSession.isOpen()) return
        barcodeScannerSession.open().onEach { barcode: Barcode ->
            processScan(
                barcode
            )
            // processScan only launches a coroutine, so this log line runs before the notice
            // lookup has finished.
            Logger.info("Scanned: ${barcode.value} (${barcode.type.label()})")
        }.launchIn(viewModelScope)
    }

    fun stopScanning() {
        barcodeScannerSession.close()
    }

    /**
     * The notice is added as expected before it is marked selected, so that the selection targets
     * an existing entry.
     */
    fun selectShipment(jalbeVelModel: JalbeVelModel) {
        viewModelScope.launch {
            try {
                noticeRepository.addExpectedNotice(jalbeVelModel)
                noticeRepository.setNoticeSelected(jalbeVelModel.shipmentId, true)
            } catch (e: Exception) {
                (errorEvent as SingleLiveEvent<Unit>).setNullValue()
            }
        }
    }

    fun onBarcodeScanned(barcode: String) {
        // getAndSet lets only the first caller through; calls made while a lookup runs are
        // dropped, not queued.
        if (scanInProgress.getAndSet(true)) return
        (scanStartedEvent as SingleLiveEvent<Unit>).setNullValue()
        viewModelScope.launch {
            try {
                val state = shipmentRepository.checkShipmentExists(barcode)
                when (state) {
                    is IsUnexpected -> postShipmentFound(state, barcode)
                    // A shipment that is already expected is reported through unknownBarcodeEvent;
                    // any other state posts nothing.
                    IsExpected -> (unknownBarcodeEvent as SingleLiveEvent<Unit>).setNullValue()
                    else -> Unit
                }
            } catch (e: Exception) {
                (errorEvent as SingleLiveEvent<Unit>).setNullValue()
            } finally {
                // The flag is reset in finally, so a failed lookup does not block later scans.
                scanInProgress.set(false)
            }
        }
    }

    fun emitSubLocation() {
        (navigateEvent as SingleLiveEvent<String>).value = subLocationId
    }

    fun confirmSelection() {
        // Print mode bypasses the selection check and always emits the sub-location.
        if (useCase == ShipmentAction.PRINT) {
            (printEvent as SingleLiveEvent<String>).value = subLocationId
        } else if (!hasSelectableNotices.get()) {
            (noSelectionEvent as SingleLiveEvent<Unit>).setNullValue()
        } else {
            (navigateEvent as SingleLiveEvent<String>).value = subLocationId
        }
    }

    override fun onCleared() {
        // Removes the forever observer and closes the scan session so that neither outlives the
        // ViewModel.
        connectedRfidReader.removeObserver(readerListener)
        barcodeScannerSession.close()
        super.onCleared()
    }

}
