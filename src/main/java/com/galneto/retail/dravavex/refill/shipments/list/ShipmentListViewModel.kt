/*
 * Builds and drives a refill shipment list: it collects location suggestions from the session
 * flow, maps them into sorted list rows for the view state, and updates a message bar and
 * pending-items flag from the same emission. Scanned barcodes go from the scanner flow to a lookup
 * in the current suggestions, then to RFID reader feedback and suggestion selection. Compose state
 * flags and one-shot LiveData events carry the results of the refill and confirm buttons to the
 * UI. Shipments load only after release() is called, and the reader observer and scanner session
 * opened here are released in onCleared.
 */
package com.galneto.retail.dravavex.refill.shipments.list

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import scanner.barcode.Barcode2 as Barcode
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.gtin4.MoveGtinWhitelist
import refill3.RefillSuggestions as RefillSuggestion
import refill3.RefillSuggestionIdentifier
import refill3.RefillTotals
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.refill.load.LoadViewModel.ShipmentsNavigationModel
import app.display2.ShipmentLabel.instance as ShipmentLabel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.label.BoxCodeFormatter.INSTANCE as BoxCodeFormatter
import refill7.ListItemModel
import app.message.InfoNotice
import app.message.MessageBus
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon.Feedback as NotificationSound
import app.refill2.RefillSuggestions
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import app.scan2.ScanSessionManager
import app.site4.SiteViewModel
import app.provider.di.StoreRepository
import com.galneto.retail.dravavex.refill.shipments.list.ShipmentsListState as ListViewState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShipmentListViewModel(
    private val navigationModel: ShipmentsNavigationModel,
    private val messageBarRepository: MessageBus,
    private val siteRepository: SiteViewModel,
    private val storeRepository: StoreRepository,
    private val session: RefillSuggestions,
    private val barcodeScannerSession: ScanSessionManager,
    private val connectedRfidReader: LiveData<RfidReaderV2>,
    private val formatDate: (Date?) -> String = DayMonthFormatter,
) : BaseViewModel() {

    /**
     * Exposed read-only; the class writes it by casting back to MutableLiveData. It holds no value
     * until loadShipments runs.
     */
    val viewState: LiveData<ListViewState> = MutableLiveData()
    val singleChildEnabled: LiveData<Boolean> = MutableLiveData()
    val gtinWhitelist: LiveData<MoveGtinWhitelist> = MutableLiveData()
    /**
     * SingleLiveEvent delivers each value as a one-shot event rather than replayed state.
     */
    val confirmEvent: LiveData<Unit> = SingleLiveEvent()
    val suggestionEvent: LiveData<RefillSuggestionIdentifier> = SingleLiveEvent()

    var refillRequested by mutableStateOf(false)
        private set
    var inventoryMode by mutableStateOf(false)
        private set
    var hasPendingItems by mutableStateOf(false)
        private set
    var messageBarShown by mutableStateOf(false)

    var loading by mutableStateOf(false)
        private set
    var selectionInProgress by mutableStateOf(false)
        private set
    var hasSuggestion by mutableStateOf(false)
        private set
    var messageText by mutableStateOf("")
        private set

    /**
     * Keeps the last reader that reported itself connected; a later disconnected emission leaves
     * this reference unchanged.
     */
    var connectedReader: RfidReaderV2? = null
        private set

    private val readerListener = Observer<RfidReaderV2> { reader ->
        if (reader.isConnected()) {
            connectedReader = reader
        }
    }

    /**
     * Both flags are computed in a coroutine, so until the site lookups finish, inventoryMode and
     * refillRequested read false.
     */
    init {
        viewModelScope.launch {
            val toSite = siteRepository.selectSite(navigationModel.refillSubLocations.fromSubLocationID)
            // True when the site of the from sub-location has the SALES_FLOOR subtype; a missing
            // site gives false.
            inventoryMode = toSite?.subtype == Site.SubType.SALES_FLOOR
            refillRequested = isSalesFloor()
        }

        // observeForever has no lifecycle owner, so the matching removeObserver in onCleared is
        // what stops this listener.
        connectedRfidReader.observeForever(readerListener)
    }

    /**
     * Returns without updating singleChildEnabled when the site is missing or has no subtype.
     * Example: saveSites returning one entry with recursive false and a site with one child gives
     * true; two children gives false.
     */
    fun selectSublocation(toSublocation: String, recursive: Boolean) {
        viewModelScope.launch {
            val site = siteRepository.selectSite(toSublocation) ?: return@launch
            val selectedSite = site.subtype ?: return@launch
            val sites = siteRepository.saveSites(listOf(selectedSite))
            (singleChildEnabled as MutableLiveData<Boolean>).value = sites.size == 1 && (recursive || site.children.size == 1)
        }
    }

    private suspend fun selectSuggestion(identifier: RefillSuggestionIdentifier) {
        // With enough items only the hasSuggestion flag is raised; otherwise the identifier is
        // sent as a one-shot event for the UI to act on.
        if (session.hasEnoughItems()) {
            hasSuggestion = true
        } else {
            (suggestionEvent as SingleLiveEvent<RefillSuggestionIdentifier>).value = identifier
        }
    }

    /**
     * A null list yields null; rows are ordered by ascending suggestion time. Any suggestion
     * without a shipment identifier or shipment ID throws.
     */
    private suspend fun mapShipments(suggestions: List<RefillSuggestion>?): List<ListItemModel>? = suggestions?.sortedBy { s -> s.time }?.map {
        val shipmentIdentifier = it.identifier.shipmentIdentifier ?: throw IllegalArgumentException("Must have a shipment ID")
        val shipmentId = requireNotNull(shipmentIdentifier.shipmentId)
        // Used twice: as the collected quantity and for the picked flag. Example: options summing
        // to 5 with a refill quantity of 5 mark the row picked; 4 versus 5 does not.
        val required = RefillTotals.sumQuantities(it.options)
        // ListItemModel is Java, so its arguments go in its order: shipment id, box code,
        // formatted box code, external ref, shortened id, refill (requested) quantity, received
        // quantity, source name, last modified time, picked, collected (selected) quantity.
        ListItemModel(
            shipmentId,
            shipmentIdentifier.boxCode,
            shipmentIdentifier.boxCode?.let { BoxCodeFormatter.formatBoxCode(it) },
            shipmentIdentifier.externalRef,
            ShipmentLabel.shortenId(shipmentId),
            RefillTotals.sumOptionQuantities(it.options),
            it.getReceivedItemCount(),
            storeRepository.getStoreName(it.source),
            formatDate(it.time),
            required == it.getRefillQuantity(),
            required
        )
    }

    private fun loadShipments() {
        (viewState as MutableLiveData<ListViewState>).value = ListViewState.ShipmentsListLoading.INSTANCE
        viewModelScope.launch {
            // Every emission of the flow rebuilds the whole row list and replaces the success
            // state; launchIn(this) ties collection to the launched coroutine.
            session.loadLocationSuggestions().onEach { suggestions ->
                val models = mapShipments(suggestions) ?: error("No items found")
                (viewState as MutableLiveData<ListViewState>).value = ListViewState.ShipmentsListSuccess(models)
                // True only when every option of every suggestion is collected; an empty
                // suggestion list also gives true because all() on an empty collection is true.
                val hasPicked = suggestions.all { ship -> ship.options.all { it.isCollected } }
                updateMessageBar(hasPicked)
                // True as soon as one option in any suggestion is collected.
                updatePendingItems(suggestions)
            }.launchIn(this)
        }
    }

    // Matches by external reference first, then by shipment ID, then by box code without dashes.
    private fun findShipment(shipments: List<RefillSuggestion>, barcode: Barcode): RefillSuggestion? = shipments.find { requireNotNull(it.identifier.shipmentIdentifier) { "Must have a externalRef" }.externalRef == barcode.value }
        ?: shipments.find { requireNotNull(it.identifier.shipmentIdentifier) { "Must have a shipment ID" }.shipmentId == barcode.value }
        ?: shipments.find { requireNotNull(it.identifier.shipmentIdentifier) { "Must have a boxCode" }.boxCode == barcode.value.replace("-", "") }

    private fun onScanResult(barcode: Barcode) {
        viewModelScope.launch {
            // Takes a single snapshot of the suggestions flow, so each scan is matched against the
            // latest emitted list.
            val shipments = session.loadLocationSuggestions().first()
            val shipment = findShipment(shipments, barcode)
            if (shipment == null) {
                onScanError(barcode)
            } else {
                messageText = ""
                // Clears any earlier error text before the success sound, so a good scan removes
                // the last failure message.
                connectedReader?.feedback(NotificationSound.Success)
                selectSuggestion(shipment.identifier)
            }
        }
    }

    private fun onScanError(barcode: Barcode) {
        connectedReader?.feedback(NotificationSound.Failure)
        // The unmatched barcode value becomes the message text shown to the user.
        messageText = barcode.value
    }

    private fun updateMessageBar(hasPicked: Boolean) {
        if (hasPicked) {
            messageBarRepository.post(InfoNotice())
        } else {
            messageBarRepository.unregister(InfoNotice::class.java)
        }
        // Kept in step with the posted notice so that the refill and whitelist actions can check
        // it without querying the bus.
        messageBarShown = hasPicked
    }

    private fun updatePendingItems(suggestions: List<RefillSuggestion>) {
        hasPendingItems = suggestions.any { it.options.any { option -> option.isCollected } }
    }

    private fun loadGtinWhitelist() {
        viewModelScope.launch {
            val gtins = session.loadGtins()
            (gtinWhitelist as MutableLiveData<MoveGtinWhitelist>).value = MoveGtinWhitelist(gtins)
        }
    }

    /**
     * In both branches the action runs only when the message bar is shown; otherwise loading is
     * set to true.
     */
    fun onRefillClicked() {
        if (inventoryMode) {
            handleRefillRequest()
        } else {
            refreshWhitelist()
        }
    }

    fun clearState() {
        loading = false
        selectionInProgress = false
        hasSuggestion = false
        messageText = ""
    }

    /**
     * Inventory mode without a requested refill emits confirmEvent; every other case loads the
     * GTIN whitelist.
     */
    fun confirmRefill() {
        if (refillRequested) {
            loadGtinWhitelist()
        } else if (inventoryMode) {
            (confirmEvent as SingleLiveEvent<Unit>).setNullValue()
        } else {
            loadGtinWhitelist()
        }
    }

    private fun handleRefillRequest() {
        if (messageBarShown) {
            confirmRefill()
        } else {
            loading = true
        }
    }

    private fun refreshWhitelist() {
        if (messageBarShown) {
            loadGtinWhitelist()
        } else {
            loading = true
        }
    }

    /**
     * Returns true only when the two sub-location IDs differ and both sites have the SALES_FLOOR
     * subtype. The from site is looked up only after the to site passes, and a null
     * toSubLocationID throws.
     */
    private suspend fun isSalesFloor(): Boolean {
        val toSubLocationID = navigationModel.refillSubLocations.toSubLocationID
            ?: throw IllegalStateException("Must have a toSubLocationID")
        val fromSubLocationID = navigationModel.refillSubLocations.fromSubLocationID

        if (toSubLocationID == fromSubLocationID) {
            return false
        }

        val toSite = siteRepository.selectSite(toSubLocationID)

        if (toSite?.subtype != Site.SubType.SALES_FLOOR) {
            return false
        }

        val fromSite = siteRepository.selectSite(fromSubLocationID)

        return fromSite?.subtype == Site.SubType.SALES_FLOOR
    }

    /**
     * Only raises the flag; clearState is what lowers it again.
     */
    fun startSelection() {
        selectionInProgress = true
    }

    fun onSuggestionSelected(identifier: RefillSuggestionIdentifier) {
        viewModelScope.launch {
            selectSuggestion(identifier)
        }
    }

    /**
     * Guards against a second open, which would otherwise start another collector and handle each
     * barcode twice.
     */
    fun observeScans() {
        if (barcodeScannerSession.isOpen()) {
            return
        }
        barcodeScannerSession.open()
            .onEach { onScanResult(it) }
            .launchIn(viewModelScope)
    }

    fun stopScanning() {
        barcodeScannerSession.close()
    }

    /**
     * Each call starts a new collection coroutine in viewModelScope.
     */
    override fun release() {
        loadShipments()
    }

    override fun onCleared() {
        // Undoes the observeForever from init and closes the scanner before the base class clears
        // its own state.
        connectedRfidReader.removeObserver(readerListener)
        barcodeScannerSession.close()
        super.onCleared()
    }
}

/**
 * Orders rows by ascending lastModifiedTime; compareValues places null values first.
 */
class ShipmentComparator : Comparator<ListItemModel> {
    override fun compare(o1: ListItemModel, o2: ListItemModel): Int =
        compareValues(o1.lastModifiedTime, o2.lastModifiedTime)
}

/**
 * Formats dates as day and short month, such as "5 Mar" in an English locale. A new
 * SimpleDateFormat is built on each call, so no formatter instance is shared between callers.
 */
object DayMonthFormatter : (Date?) -> String {
    fun formatDay(date: Date): String {
        val format = SimpleDateFormat("d MMM", Locale.getDefault())
        return format.format(date)
    }

    override fun invoke(date: Date?): String {
        // A null date throws NullPointerException here.
        return formatDay(date!!)
    }
}
