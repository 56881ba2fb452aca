/*
 * Drives a screen where scanned barcodes select shipment notices before receiving or printing
 * starts. Barcodes from the scanner session are matched against the notice repository, and a match
 * is marked selected. The repository's live notice list then feeds viewState with the count and
 * summed quantity of selected notices, and that selection also gates onStartTapped. A separate
 * expected-shipment check asks the shipment repository about a barcode and reports the result
 * through one-shot dialog events. The connected RFID reader is tracked by a forever-observer for
 * failure feedback, and onCleared removes that observer and closes the scanner session.
 */
package com.galneto.retail.dravavex.shipments.incoming.nornevel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.safeAddSource
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.domain.shipments.incoming.repository.NoticeRepository
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepository
import com.galneto.retail.domain.shipments.incoming.repository.model.ShipmentExpectedStatus
import com.galneto.retail.domain.shipments.incoming.repository.model.JalbeVelModel
import scanner.barcode.Barcode2 as Barcode
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.scan.barcode.scanner.BarcodeScannerSession
import com.galneto.retail.dravavex.shipments.incoming.nornevel.model.ShipmentFoundModel
import com.galneto.retail.dravavex.shipments.incoming.nornevel.model.ViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class NorneVelViewModel(
    val useCase: UseCase,
    private val subLocationId: String,
    private val noticeRepository: NoticeRepository,
    private val shipmentRepository: ShipmentRepository,
    private val connectedRfidReader: LiveData<RfidReaderV2?>,
    private val barcodeScannerSession: BarcodeScannerSession,
    private val hideHelperDelayMs: Long = 7_000,
) : ViewModel() {

    /**
     * Currently used RFID reader. This property always points to a connected reader
     * or it is null. Example usage: [RfidReaderCommon.feedback]
     */
    var currentReader: RfidReaderV2? = null

    /**
     * Exposed as read-only LiveData but created as a MediatorLiveData, so internal code casts it
     * back to post values and to attach the repository source.
     */
    val viewState: LiveData<ViewState> = MediatorLiveData()

    /**
     * Each event is a SingleLiveEvent typed as LiveData. Callers inside this class cast it back to
     * fire it with call() or postValue.
     */
    val showClearSelectedNoticesDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showShipmentAlreadySelectedDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showNoShipmentSelectedDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showBarcodeNotRecognizedDialogEvent: LiveData<String> = SingleLiveEvent()
    val showProcessingUnexpectedShipmentCheckDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showNoShipmentFoundDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val showShipmentFoundDialogEvent: LiveData<ShipmentFoundModel> = SingleLiveEvent()
    val showUnexpectedErrorDialogEvent: LiveData<Unit> = SingleLiveEvent()
    val dismissOpenDialogEvent: LiveData<Unit> = SingleLiveEvent()

    val onStartReceivingEvent: LiveData<String> = SingleLiveEvent()
    val onStartQuadaTiaEvent: LiveData<Unit> = SingleLiveEvent()

    /**
     * Starts false. The code here only ever posts true, from the delayed timer, a scan or an empty
     * notice list.
     */
    val hideHelper: LiveData<Boolean> = MutableLiveData(false)

    /**
     * Reflects whether the latest notice list had at least one selected notice. onStartTapped
     * reads it to decide between the receiving event and the no-selection dialog.
     */
    @VisibleForTesting
    internal var hasSelectedNotice = AtomicBoolean(false)

    /**
     * Guards checkIsExpectedShipment so only one check runs at a time. The finally block clears it
     * whether the check succeeds or fails.
     */
    @VisibleForTesting
    internal val isCheckProcessing: AtomicBoolean = AtomicBoolean(false)

    /**
     * A null value clears currentReader. A non-null value goes through onReaderConnected, which
     * keeps it only if it reports connected.
     */
    private val rfidReaderObserver: Observer<RfidReaderV2?> = Observer { rfidReader ->
        if (rfidReader == null) currentReader = null
        rfidReader?.let { onReaderConnected(it) }
    }

    init {
        // observeForever has no lifecycle owner, so onCleared must remove this observer.
        connectedRfidReader.observeForever(rfidReaderObserver)
        (viewState as MutableLiveData<ViewState>).postValue(ViewState(0, 0))
        // Seeds viewState with zero counts before the first notice list arrives, then starts
        // updating it from the live notices.
        observeNotices()
        scheduleHideHelper()
    }

    private fun onReaderConnected(rfidReader: RfidReaderV2) {
        // Readers that report not connected clear currentReader.
        currentReader = if (rfidReader.isConnected()) rfidReader else null
    }

    /**
     * Each scan starts its own coroutine, so handling of quick successive scans can overlap.
     */
    private fun handleScannedBarcode(barcode: Barcode) {
        hideHelper()

        viewModelScope.launch {
            try {
                val notices = noticeRepository.getNotices()

                // Matches in a fixed order: externalRef first, then shipmentId, and box code only
                // if both miss.
                var noticeModel = notices.firstOrNull { it.externalRef == barcode.value }

                if (noticeModel == null) {
                    noticeModel = notices.firstOrNull { it.shipmentId == barcode.value }
                }

                // For the box code, dashes are removed from the scanned value before comparing, so
                // a scan of "AB-12-3" is compared as "AB123".
                if (noticeModel == null) {
                    noticeModel =
                        notices.firstOrNull { it.boxCode == barcode.value.replace("-", "") }
                }

                if (noticeModel == null) {
                    showBarcodeNotRecognized(barcode)
                    return@launch
                }

                // Selecting an already selected notice is treated as a failure: the reader gives
                // failure feedback and a dialog is shown instead of changing state.
                if (noticeModel.isSelected) {
                    currentReader?.feedback(RfidReaderCommon.Feedback.Failure)
                    (showShipmentAlreadySelectedDialogEvent as SingleLiveEvent<Unit>).call()
                    return@launch
                }

                // viewState is not updated here. The selection change comes back through
                // liveNotices and updateViewState.
                noticeRepository.updateNoticeSelectedState(noticeModel.shipmentId, true)
                (dismissOpenDialogEvent as SingleLiveEvent<Unit>).call()
            } catch (e: Exception) {
                // Any repository error during lookup or selection ends in failure feedback and the
                // generic error dialog.
                currentReader?.feedback(RfidReaderCommon.Feedback.Failure)
                (showUnexpectedErrorDialogEvent as SingleLiveEvent<Unit>).call()
            }
        }
    }

    /**
     * Builds the dialog model from the scanned barcode plus the unexpected shipment's destination
     * name and jalbeVelModel.
     */
    private fun showShipmentFound(shipmentStatus: ShipmentExpectedStatus.IsUnexpected, barcode: String) {
        val shipment = shipmentStatus.shipment

        (showShipmentFoundDialogEvent as SingleLiveEvent<ShipmentFoundModel>).postValue(
            ShipmentFoundModel(
                barcode,
                shipment.destinationName,
                shipment.jalbeVelModel
            )
        )
    }

    private fun showBarcodeNotRecognized(barcode: Barcode) {
        currentReader?.feedback(RfidReaderCommon.Feedback.Failure)
        (showBarcodeNotRecognizedDialogEvent as SingleLiveEvent<String>).postValue(barcode.value)
    }

    /**
     * If attaching the source throws, the error dialog fires and viewState keeps its initial zero
     * counts.
     */
    private fun observeNotices() {
        try {
            (viewState as MediatorLiveData<ViewState>).safeAddSource(noticeRepository.liveNotices) { notices ->
                updateViewState(notices)
            }
        } catch (e: Exception) {
            (showUnexpectedErrorDialogEvent as SingleLiveEvent<Unit>).call()
        }
    }

    /**
     * Example: three notices, two of them selected with sentQuantity 5 and null, post ViewState(2,
     * 5), because a null quantity counts as 0.
     */
    private fun updateViewState(notices: List<JalbeVelModel>) {
        if (notices.isEmpty()) hideHelper()

        val selectedNotices = notices.filter { it.isSelected }
        hasSelectedNotice.set(selectedNotices.isNotEmpty())

        val quantity = selectedNotices.sumOf { it.sentQuantity ?: 0 }
        (viewState as MediatorLiveData<ViewState>).postValue(ViewState(selectedNotices.size, quantity))
    }

    /**
     * The notice is added first and then selected. If the add throws, the selection is skipped and
     * the error dialog is shown.
     */
    fun addNotice(jalbeVelModel: JalbeVelModel) {
        viewModelScope.launch {
            try {
                noticeRepository.addNotice(jalbeVelModel)
                noticeRepository.updateNoticeSelectedState(jalbeVelModel.shipmentId, true)
            } catch (e: Exception) {
                (showUnexpectedErrorDialogEvent as SingleLiveEvent<Unit>).call()
            }
        }
    }

    /**
     * getAndSet makes the test and the claim one atomic step. A call made while a check is running
     * is dropped, with no dialog.
     */
    fun checkIsExpectedShipment(barcode: String) {
        if (!isCheckProcessing.getAndSet(true)) {

            (showProcessingUnexpectedShipmentCheckDialogEvent as SingleLiveEvent<Unit>).call()

            viewModelScope.launch {
                try {
                    val status = shipmentRepository.checkShipmentIsExpected(barcode)

                    when (status) {
                        is ShipmentExpectedStatus.IsUnexpected -> showShipmentFound(
                            status,
                            barcode
                        )
                        // Statuses other than unexpected and not-found produce no event.
                        ShipmentExpectedStatus.NotFound -> (showNoShipmentFoundDialogEvent as SingleLiveEvent<Unit>).call()
                        else -> Unit
                    }
                } catch (e: Exception) {
                    (showUnexpectedErrorDialogEvent as SingleLiveEvent<Unit>).call()
                } finally {
                    isCheckProcessing.set(false)
                }
            }
        }
    }

    /**
     * Undoes the forever-observer and the scanner session opened by startBarcodeScanning.
     */
    override fun onCleared() {
        connectedRfidReader.removeObserver(rfidReaderObserver)
        barcodeScannerSession.close()

        super.onCleared()
    }

    /**
     * For the PRINT use case, start never checks notice selection. Other use cases need at least
     * one selected notice before subLocationId is posted.
     */
    fun onStartTapped() {
        if (useCase == UseCase.PRINT) {
            (onStartQuadaTiaEvent as SingleLiveEvent<Unit>).call()
        } else {
            if (!hasSelectedNotice.get()) {
                (showNoShipmentSelectedDialogEvent as SingleLiveEvent<Unit>).call()
            } else {
                (onStartReceivingEvent as SingleLiveEvent<String>).postValue(subLocationId)
            }
        }
    }

    /**
     * The isOpen check stops a second call from opening the session again and adding a second
     * collector.
     */
    fun startBarcodeScanning() {
        if (barcodeScannerSession.isOpen()) return

        barcodeScannerSession.open().onEach { barcode ->
            handleScannedBarcode(barcode)
            Timber.i("Scanned: ${barcode.value} (${barcode.type.label})")
        }.launchIn(viewModelScope)
    }

    /**
     * Runs in viewModelScope, so the pending hide is cancelled if the ViewModel is cleared before
     * hideHelperDelayMs has passed.
     */
    private fun scheduleHideHelper() {
        viewModelScope.launch {
            delay(hideHelperDelayMs)
            hideHelper()
        }
    }

    /**
     * Marks every notice returned by getNotices as unselected, one repository call each. viewState
     * catches up through liveNotices.
     */
    fun clearSelectedNotices() {
        viewModelScope.launch {
            noticeRepository.getNotices().forEach {
                noticeRepository.updateNoticeSelectedState(it.shipmentId, false)
            }
        }
    }

    fun hideHelper() {
        (hideHelper as MutableLiveData<Boolean>).postValue(true)
    }

    fun onClearNoticeSelectionTapped() {
        (showClearSelectedNoticesDialogEvent as SingleLiveEvent<Unit>).call()
    }

    /**
     * Posts subLocationId without checking hasSelectedNotice, which lets the user go on after
     * confirming that no notices are selected.
     */
    fun onNoShipmentNoticesSelectedConfirmed() {
        (onStartReceivingEvent as SingleLiveEvent<String>).postValue(subLocationId)
    }

    /**
     * Closing the session lets a later startBarcodeScanning pass its isOpen check and open it
     * again.
     */
    fun stopBarcodeScanning() {
        barcodeScannerSession.close()
    }
}
