/*
 * Drives the screen that scans RFID tags into an outgoing shipment, turning the send session's
 * item updates and the reader's button presses into LiveData state and one-shot UI events. start()
 * collects every scanned-item result from the session and routes it through onItemUpdateResult,
 * which either refreshes counts and the scan list or maps the failure to a dialog event. onResume
 * loads the shipment summary and begins observing the connected reader, whose button-up presses
 * start reading; onPause and onCleared cancel that collection and stop reading. Back and finish
 * actions stop reading first, then branch on isEditMode to choose the navigation event.
 */
package com.galneto.retail.dravavex.shipments.outgoing.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.lifecycle.safeObserveForever
import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.article.ArticleQuery
import com.galneto.retail.domain.article.ArticleRepository
import com.galneto.retail.domain.collect.AddItemException
import com.galneto.retail.domain.articlesessions.scanneditems.ArticleQuantity
import com.galneto.retail.domain.articlesessions.scanneditems.EpcRemoval
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.articlesessions.scanneditems.RemoveItemException
import com.galneto.retail.domain.shipments.ShipmentIdentifierFormatter
import com.galneto.retail.domain.shipments.boxcode.BoxCodeFormatter
import com.galneto.retail.domain.shipments.destination.DestinationRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.shipments.outgoing.session.SendShipmentSession
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaException
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.identify.FailedToIdentifyTagDialogModel
import com.galneto.retail.dravavex.widget.article.util.ArticleFormatter
import com.galneto.retail.dravavex.widget.itemcount.model.ItemCountModel
import com.galneto.retail.dravavex.widget.scanlist.ScannedItemModel
import com.galneto.retail.dravavex.widget.scanlist.toScannedItems
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The default onUnhandledException rethrows, so an update exception not matched in
 * onItemUpdateResult escapes the coroutine that start() launches.
 */
internal class ScanShipmentViewModel(
    private val shipmentIdentifier: ShipmentIdentifier,
    private val connectedRfidReader: LiveData<RfidReaderV2>,
    private val destinationRepository: DestinationRepository,
    private val isEditMode: Boolean,
    internal val sendShipmentSession: SendShipmentSession,
    private val articleRepository: ArticleRepository,
    private val tdt: TDT,
    private val articleFormatter: ArticleFormatter = ArticleFormatter(),
    private val onUnhandledException: (Exception)-> Unit = { throw it }
) : StartableViewModel() {
    private val _displayName: MutableLiveData<String> = MutableLiveData()
    val displayName: LiveData<String> = _displayName

    private val _finishScanningWithErrorEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val finishScanningWithErrorEvent: LiveData<Unit> = _finishScanningWithErrorEvent

    private val _finishScreenAndNavigateEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val finishScreenAndNavigateEvent: LiveData<Unit> = _finishScreenAndNavigateEvent

    private val _hasScannedItems = MutableLiveData(false)
    val hasScannedItems: LiveData<Boolean> = _hasScannedItems

    private val _itemCount: MutableLiveData<ItemCountModel> = MutableLiveData()
    val itemCount: LiveData<ItemCountModel> = _itemCount

    private val _navigateBackEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val navigateBackEvent: LiveData<Unit> = _navigateBackEvent

    private val _navigateEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val navigateEvent: LiveData<Unit> = _navigateEvent

    private val _readerButtonPressedEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val readerButtonPressedEvent: LiveData<Unit> = _readerButtonPressedEvent

    private val _scanListItems: MutableLiveData<List<ScannedItemModel>> = MutableLiveData()
    val scanListItems: LiveData<List<ScannedItemModel>> = _scanListItems

    private val _showClearScannedItemsDialogEvent: SingleLiveEvent<ItemToClear> = SingleLiveEvent()
    val showClearScannedItemsDialogEvent: LiveData<ItemToClear> = _showClearScannedItemsDialogEvent

    private val _showDeleteEmptyShipmentDialog: SingleLiveEvent<Unit> = SingleLiveEvent()
    val showDeleteEmptyShipmentDialog: LiveData<Unit> = _showDeleteEmptyShipmentDialog

    private val _showEpcNotPartOfPtcDialogEvent: SingleLiveEvent<EpcNotPartOfPtcModel> = SingleLiveEvent()
    val showEpcNotPartOfPtcDialogEvent: LiveData<EpcNotPartOfPtcModel> = _showEpcNotPartOfPtcDialogEvent

    private val _showFailedToIdentifyTagDialogEvent: SingleLiveEvent<FailedToIdentifyTagDialogModel> = SingleLiveEvent()
    val showFailedToIdentifyTagDialogEvent: LiveData<FailedToIdentifyTagDialogModel> = _showFailedToIdentifyTagDialogEvent

    // The helper starts visible only when not in edit mode, and is hidden for good once
    // dismissHelper runs.
    private val _showIdentifyHelper = MutableLiveData(!isEditMode)
    val showIdentifyHelper: LiveData<Boolean> = _showIdentifyHelper

    private val _showItemCouldNotBeDeletedDialogEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val showItemCouldNotBeDeletedDialogEvent: LiveData<String> = _showItemCouldNotBeDeletedDialogEvent

    private val _showItemDeletedDialogEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val showItemDeletedDialogEvent: LiveData<String> = _showItemDeletedDialogEvent

    private val _showLabelAlreadyScannedDialogEvent: SingleLiveEvent<String> = SingleLiveEvent()
    val showLabelAlreadyScannedDialogEvent: LiveData<String> = _showLabelAlreadyScannedDialogEvent

    private val _showSaveDraftScanConfirmationDialog: SingleLiveEvent<Unit> = SingleLiveEvent()
    val showSaveDraftScanConfirmationDialog: LiveData<Unit> = _showSaveDraftScanConfirmationDialog

    private val _showUnknownErrorDialogEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val showUnknownErrorDialogEvent: LiveData<Unit> = _showUnknownErrorDialogEvent

    private val _isRemoveModeOn = MutableLiveData(false)
    val isRemoveModeOn: LiveData<Boolean> = _isRemoveModeOn

    private var rfidReader: RfidReaderV2? = null
    // The handler gets the tag-failure dialog event so it can post to it directly, and
    // onItemUpdateResult asks it before any other exception type.
    private val identifyFailedResultHandler: AddToShipmentIdentifyFailedResultHandler =
        AddToShipmentIdentifyFailedResultHandler(_showFailedToIdentifyTagDialogEvent)

    // Turns the EPC URI into a GTIN through tdt and takes the first article stored for that GTIN.
    // When no article matches, the GTIN itself is returned as the name.
    private suspend fun getProductName(epc: String): String {
        val gtin = tdt.gtinFromEpcUri(epc)
        val dataModel = articleRepository.query(ArticleQuery.byGtin(gtin)).firstOrNull()
        return dataModel?.name ?: gtin
    }

    // Holds the button-press collector so that a newly connected reader, onPause or onCleared can
    // cancel it, which keeps a single collector alive.
    private var job: Job? = null

    fun onBackPressed() {
        // Reading stops before any dialog or navigation, so no further tags arrive while the user
        // decides.
        sendShipmentSession.stopReading()
        if (isEditMode) {
            _finishScreenAndNavigateEvent.call()
        } else {
            showFinishConfirmation()
        }
    }

    private fun showFinishConfirmation() {
        // The flag starts as false, so until an update posts a count the empty-shipment dialog is
        // shown; a null value would fall to the save-draft dialog.
        if (_hasScannedItems.value == false) {
            _showDeleteEmptyShipmentDialog.call()
        } else {
            _showSaveDraftScanConfirmationDialog.call()
        }
    }

    private fun shipmentTitle(shipment: ShipmentModel): String? {
        val boxCodeString = shipment.boxCode?.let { BoxCodeFormatter.getBoxCodeFormatted(it) }
        val externalRef = shipment.externalRef?.let { ShipmentIdentifierFormatter.shorten(it) }
        // The box code wins when present; the shortened external reference is used only without
        // one, and null when both are missing.
        return boxCodeString ?: externalRef
    }

    // Emissions of a reader that is not connected are ignored, leaving the stored reader and
    // button job as they were.
    private val readerObserver: Observer<RfidReaderV2> = Observer { reader ->
        if (reader.isConnected()) {
            rfidReader = reader
            observeButtonPresses(reader)
        }
    }

    // Both failed results, rethrown by getOrThrow, and exceptions raised inside applyItemUpdate,
    // such as from getProductName, go through the same mapping. The order matters: an exception
    // the identify-failed handler supports is handled there even if it is also one of the later
    // types.
    private suspend fun onItemUpdateResult(result: Result<ObservedItemUpdate>) {
        try {
            applyItemUpdate(result.getOrThrow())
        } catch (ex: Exception) {
            if (identifyFailedResultHandler.isSupported(ex)) {
                identifyFailedResultHandler.handleException(ex)
            } else if (ex is LanvaRiaException) {
                _showEpcNotPartOfPtcDialogEvent.postValue(EpcNotPartOfPtcModel(ex.name, ex.ptc))
            } else if (ex is AddItemException) {
                _showLabelAlreadyScannedDialogEvent.postValue(ex.gtin)
            } else if (ex is RemoveItemException) {
                // Falls back to the GTIN when the item has no name.
                _showItemCouldNotBeDeletedDialogEvent.postValue(ex.name ?: ex.gtin)
            } else {
                onUnhandledException.invoke(ex)
            }
        }
    }

    // Only FetchDestinationsFailedException becomes null here; a shipment without a destination
    // throws IllegalArgumentException, which escapes into loadOutgoingShipment's coroutine.
    private suspend fun getDestinationName(shipment: ShipmentModel): String? {
        return try {
            val destinationId = shipment.destination
                ?: throw IllegalArgumentException("Destination can not be null")
            destinationRepository.getStoredDestinationById(destinationId).name
        } catch (exception: ShipmentException.FetchDestinationsFailedException) {
            // The summary is shown without the destination name.
            Timber.e("Could not fetch destination name.")
            null
        }
    }

    private suspend fun showShipmentSummary(shipment: ShipmentModel) {
        val destinationName = getDestinationName(shipment)

        // Missing parts are dropped rather than left blank, e.g. title T, ptc P and no destination
        // give "T | P".
        val displayName = listOfNotNull(
            shipmentTitle(shipment),
            shipment.ptc,
            destinationName
        ).joinToString(separator = " | ")
        _displayName.postValue(displayName)
    }

    private fun observeButtonPresses(reader: RfidReaderV2) {
        // Cancelling first stops an earlier reader's presses from also starting reading.
        job?.cancel()
        // Each button release hides the helper, emits the pressed event and asks the session to
        // start reading.
        job = viewModelScope.launch {
            reader.buttonUp()
                .collect {
                    dismissHelper()
                    _readerButtonPressedEvent.call()
                    sendShipmentSession.startReading()
                }
        }
    }

    private suspend fun applyItemUpdate(itemUpdate: ObservedItemUpdate) {
        // The count comes from the session's observed EPCs, not from the update, while the list is
        // built from the update's article quantities.
        updateItemCounts()
        updateScanList(itemUpdate.articleQuantities)
        when (val changes = itemUpdate.changes) {
            is EpcRemoval -> {
                // Only a removal shows a dialog, naming the first removed EPC's product; an empty
                // removal list shows nothing.
                changes.epcUris.firstOrNull()?.let {
                    _showItemDeletedDialogEvent.postValue(getProductName(it))
                }
            }
            else -> Unit
        }
    }

    private fun updateItemCounts() {
        val itemCount = sendShipmentSession.getObservedEpcs().size
        _hasScannedItems.postValue(itemCount > 0)
        // With nothing scanned, the session mode and the remove-mode flag are reset together, so
        // remove mode cannot outlive the last item.
        if (itemCount == 0) {
            sendShipmentSession.resetMode()
            _isRemoveModeOn.postValue(false)
        }
        _itemCount.postValue(
            ItemCountModel(itemCount)
        )
    }

    private fun updateScanList(articleQuantities: Map<String, ArticleQuantity>) {
        // Reads the current remove-mode value, which can lag a value just posted by
        // onRemoveModeChanged or updateItemCounts because postValue applies later.
        val articles = articleQuantities.values.toScannedItems(articleFormatter, _isRemoveModeOn.value == true)
        _scanListItems.postValue(articles)
    }

    fun onClearItemsConfirmed(gtin: String) {
        // The resulting list and counts arrive through the session's scannedItems flow, not from
        // this call.
        sendShipmentSession.delete(gtin)
    }

    fun onClearItemsTapped(scannedItem: ScannedItemModel) {
        _showClearScannedItemsDialogEvent.postValue(
            ItemToClear(
                gtin = scannedItem.gtin,
                name = scannedItem.articleName,
                amount = scannedItem.scannedQuantity
            )
        )
    }

    // Cancels the button job and stops reading before detaching from the reader LiveData.
    override fun onCleared() {
        job?.cancel()
        sendShipmentSession.stopReading()
        connectedRfidReader.removeObserver(readerObserver)
        super.onCleared()
    }

    fun onFinishScanningTapped() {
        sendShipmentSession.stopReading()
        // Edit mode finishes the screen directly, while a new shipment moves on to the next step.
        if (isEditMode) {
            _finishScreenAndNavigateEvent.call()
        } else {
            _navigateEvent.call()
        }
    }

    // Mirrors onResume in reverse: the button collector and reader observer are dropped, then
    // reading stops before the session pauses.
    fun onPause() {
        job?.cancel()
        connectedRfidReader.removeObserver(readerObserver)
        sendShipmentSession.stopReading()
        sendShipmentSession.pause()
    }

    fun onRemoveModeChanged() {
        sendShipmentSession.toggleMode()
        // The session mode and the flag are toggled separately and stay in step only because both
        // flip here and both reset in updateItemCounts; a null flag becomes false.
        _isRemoveModeOn.postValue(_isRemoveModeOn.value?.not() ?: false)
    }

    fun onResume() {
        // The shipment is reloaded on every resume, so the summary is refreshed after each return
        // to the screen.
        loadOutgoingShipment()
        connectedRfidReader.safeObserveForever(readerObserver)
        sendShipmentSession.resume()
    }

    private fun loadOutgoingShipment() {
        viewModelScope.launch {
            val shipment = try {
                sendShipmentSession.loadShipment(shipmentIdentifier)
            } catch (exception: ShipmentException.NoOutgoingShipmentException) {
                Timber.e(exception.message,"Loading outgoing shipment failed.")
                _showUnknownErrorDialogEvent.call()
                return@launch
            }

            showShipmentSummary(shipment)

            // An empty list is posted only for a shipment without SGTINs; otherwise the list is
            // filled by updates from scannedItems.
            if(shipment.sgtins.isNullOrEmpty()){
                _scanListItems.postValue(emptyList())
            }
        }
    }

    fun dismissHelper() {
        _showIdentifyHelper.postValue(false)
    }

    fun navigateBack() {
        _navigateBackEvent.call()
    }

    fun onDeleteEmptyShipmentConfirmed() {
        // Navigation waits for the deletion to complete, and is skipped if deleteEmptyShipment
        // throws.
        viewModelScope.launch {
            sendShipmentSession.deleteEmptyShipment()
            navigateBack()
        }
    }

    override fun start() {
        // The collector lives as long as viewModelScope and handles results one at a time, so a
        // slow product lookup delays the next update.
        viewModelScope.launch {
            sendShipmentSession.scannedItems.collect {
                onItemUpdateResult(it)
            }
        }
    }

    fun unknownDialogConfirmed() {
        // Confirming the unknown-error dialog ends scanning through the error event rather than
        // normal navigation.
        _finishScanningWithErrorEvent.call()
    }
}
