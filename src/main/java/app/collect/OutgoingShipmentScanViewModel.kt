/*
 * Drives a screen that scans items into an outgoing shipment, holding its state in LiveData and
 * its one-shot signals in SingleLiveEvent, all backed by a ShipmentCollectSession. Setup happens
 * in release(), which loads the shipment for the summary, switches the session to identify mode
 * and collects item updates and scan-disable events in viewModelScope. Each update result goes
 * through handleShipmentResult into applyShipment, which refreshes the count, the list and any
 * removal message. onResume and onPause flip the resumed flag and start or pause scanning.
 */
package app.collect

import app.collect.model.CollectUpdate
import app.collect.model.EpcRemoval
import app.collect.model.Gtin
import app.display2.ShipmentLabel
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.overview.models.ScannedItem
import app.lanvaria.ShipmentCollectSession
import app.shipment4.ShipmentModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.collect.CollectPresenter
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import dialog.CollectItemMapper
import io.Logger
import app.itemcount.ItemCountModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import scanlist.ScannedItemModel
import shipment.DestinationSyncRepository
import shipment.identifier.ShipmentIdentifier

class OutgoingShipmentScanViewModel(
        private val shipmentIdentifier: ShipmentIdentifier,
        private val destinationRepository: DestinationSyncRepository,
        private val confirmRequired: Boolean,
        private val sendShipmentSession: ShipmentCollectSession) : BaseViewModel() {

    // Update errors are only handled while the screen is resumed.
    private var resumed = false

    val scannedItems: LiveData<List<ScannedItemModel>> = MutableLiveData()
    /**
     * Fed by the session count flow, and also written directly by updateItemCount through a cast.
     */
    val itemCount: LiveData<ItemCountModel> = sendShipmentSession.count.asLiveData().map { ItemCountModel(it) }
    /**
     * True only when the edit action is the very DELETING instance, compared by identity.
     */
    val isDeleting: LiveData<Boolean> = sendShipmentSession.editAction().asLiveData().map { it === CollectPresenter.EditAction.DELETING }

    val hasItems: LiveData<Boolean> = MutableLiveData(false)
    val summary: LiveData<String> = MutableLiveData()
    /**
     * These events carry no payload; each is fired with setNullValue.
     */
    val loadErrorEvent: LiveData<Unit> = SingleLiveEvent()
    val discardEvent: LiveData<Unit> = SingleLiveEvent()
    val completeEvent: LiveData<Unit> = SingleLiveEvent()
    val dismissEvent: LiveData<Unit> = SingleLiveEvent()
    val doneEvent: LiveData<Unit> = SingleLiveEvent()
    val errorEvent: LiveData<Unit> = SingleLiveEvent()
    val emptyListEvent: LiveData<Unit> = SingleLiveEvent()
    val confirmEvent: LiveData<Unit> = SingleLiveEvent()
    val errorMessage: LiveData<String> = SingleLiveEvent()
    val closeEvent: LiveData<Unit> = SingleLiveEvent()
    val itemToClear: LiveData<ItemToClear> = SingleLiveEvent()

    /**
     * Scanning starts enabled only when no confirmation step is required.
     */
    val scanEnabled: LiveData<Boolean> = MutableLiveData(!confirmRequired)

    /**
     * Handled item errors are reported through errorEvent.
     */
    private val errorHandler = ItemErrorHandler(errorEvent)

    /**
     * On failure, loadErrorEvent fires and getOrThrow then throws that failure into the catch.
     * While paused the error is dropped; if errorHandler cannot handle it, it is rethrown out of
     * the collector running in viewModelScope.
     */
    private fun handleShipmentResult(result: Result<CollectUpdate>) {
        if (result.isFailure) (loadErrorEvent as SingleLiveEvent<Unit>).setNullValue()
        try {
            applyShipment(result.getOrThrow())
        } catch (e: Exception) {
            if (!resumed) return
            if (!errorHandler.canHandle(e)) throw e
            errorHandler.handleException(e)
        }
    }

    /**
     * Returns null only for FetchDestinationsFailedException; a null destination fails
     * requireNotNull, and that exception is not caught here.
     */
    private suspend fun fetchDestinationName(shipment: ShipmentModel): String? {
        return try {
            destinationRepository.fetchDestination(requireNotNull(shipment.destination) { "Destination can not be null" }).name
        } catch (e: ShipmentException.FetchDestinationsFailedException) {
            Logger.error("Could not fetch destination name.")
            null
        }
    }

    /**
     * Joins label, ptc and destination name with " | ". A null name prints as "null", so label
     * "B1" and ptc "7" give "B1 | 7 | null".
     */
    private suspend fun updateSummary(shipment: ShipmentModel) {
        val destinationName = fetchDestinationName(shipment)
        (summary as MutableLiveData<String>).value = listOf(
                ShipmentLabel.resolve(shipment.boxCode, shipment.externalRef),
                shipment.ptc,
                destinationName
        ).joinToString(" | ")
    }

    private fun loadOutgoingShipment() {
        viewModelScope.launch {
            val shipment = try {
                sendShipmentSession.loadShipment(shipmentIdentifier)
            } catch (e: ShipmentException.NoOutgoingShipmentException) {
                Logger.error(e.message, "Loading outgoing shipment failed.")
                (closeEvent as SingleLiveEvent<Unit>).setNullValue()
                return@launch
            }

            updateSummary(shipment)

            // The list is cleared here only for a shipment with no sgtins; otherwise it is filled
            // by item updates.
            if (shipment.sgtins.isNullOrEmpty()) (scannedItems as MutableLiveData<List<ScannedItemModel>>).value = emptyList()
        }
    }

    private fun applyShipment(update: CollectUpdate) {
        updateItemCount(update.totalCount)
        updateScannedItems(update)

        // Only EpcRemoval changes produce a message, preferring the description and falling back
        // to the name.
        val error = (update.changes as? EpcRemoval)
        error?.let {
            (errorMessage as MutableLiveData<String>).value = it.removedArticleQuantity.description ?: it.removedArticleQuantity.name
        }
    }

    private fun updateItemCount(count: Int) {
        (hasItems as MutableLiveData<Boolean>).value = count > 0

        // A count of 0 also tells the session that its items were cleared.
        if (count == 0) sendShipmentSession.onItemsCleared()

        (itemCount as MutableLiveData<ItemCountModel>).value = ItemCountModel(count)
    }

    /**
     * Items are mapped with the edit action current at the time of the update, so the list
     * reflects delete mode.
     */
    private fun updateScannedItems(update: CollectUpdate) {
        (scannedItems as MutableLiveData<List<ScannedItemModel>>).value = CollectItemMapper.mapToItems(update.totalArticleQuantities.values, sendShipmentSession.editAction().value)
    }

    private fun emitNextStepEvent() {
        // hasItems starts as false, so it is never null here. No items leads to emptyListEvent,
        // and any item leads to confirmEvent.
        if (hasItems.value == false) {
            (emptyListEvent as SingleLiveEvent<Unit>).setNullValue()
        } else {
            (confirmEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    fun emitCompleteEvent() {
        (completeEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    fun confirmShipment() {
        // Scanning is paused before any next-step event is emitted.
        sendShipmentSession.pauseScanning()

        if (confirmRequired) {
            (doneEvent as SingleLiveEvent<Unit>).setNullValue()
        } else {
            emitNextStepEvent()
        }
    }

    fun scanGtin(gtin: String) {
        sendShipmentSession.addGtin(Gtin.checkValue(gtin))
    }

    fun requestItemClear(scannedItem: ScannedItem) {
        (itemToClear as SingleLiveEvent<ItemToClear>).value = ItemToClear(scannedItem.gtin, scannedItem.articleName, scannedItem.scannedQuantity)
    }

    fun submitShipment() {
        viewModelScope.launch {
            sendShipmentSession.submitShipment()
            // Completion is signalled only after submitShipment returns; if it throws, no event
            // fires.
            emitCompleteEvent()
        }
    }

    /**
     * Each call starts another load and another pair of collectors, so it should run once per view
     * model.
     */
    override fun release() {
        loadOutgoingShipment()
        sendShipmentSession.setInputMode(CollectPresenter.InputMode.IDENTIFY)
        sendShipmentSession.itemsUpdates().onEach(::handleShipmentResult).launchIn(viewModelScope)
        sendShipmentSession.disableScanEvents().onEach { disableScan() }.launchIn(viewModelScope)
    }

    fun startScanning() {
        sendShipmentSession.startScanning()
    }

    fun finishScanning() {
        // Same as confirmShipment, except that without a confirmation step the scan is discarded
        // instead of moved to the next step.
        sendShipmentSession.pauseScanning()

        if (confirmRequired) {
            (doneEvent as SingleLiveEvent<Unit>).setNullValue()
        } else {
            (discardEvent as SingleLiveEvent<Unit>).setNullValue()
        }
    }

    fun onPause() {
        resumed = false
        sendShipmentSession.pauseScanning()
    }

    fun resetSession() {
        sendShipmentSession.reset()
    }

    fun onResume() {
        resumed = true
        sendShipmentSession.startScanning()
    }

    fun emitDismiss() {
        (dismissEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    /**
     * One-way: nothing in this class sets scanEnabled back to true.
     */
    fun disableScan() {
        (scanEnabled as MutableLiveData<Boolean>).value = false
    }
}
