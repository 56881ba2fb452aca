/*
 * Drives a screen where the user chooses how many RFID labels to print for each item, then queues
 * those labels with the printer service. start() turns the printer binder and connection flows
 * into state flows, loads the items from the calculator and posts Loading, then NoArticles,
 * Success or Failed. Tap handlers change the shared item map in place and call updateUiState,
 * which reposts copies of the items and recomputes whether printing is allowed. start must run
 * before any tap or print handler, because those read the lateinit state flows.
 */
package com.galneto.retail.dravavex.print.shipments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.print.PrintJob
import com.galneto.retail.domain.print.model.PrintDivider
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.domain.settings.SettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.print.shipments.model.QuadaTiaListItem
import com.galneto.retail.dravavex.print.shipments.model.SelectQuantitiesViewState
import com.galneto.retail.dravavex.print.shipments.model.calculator.AbstractRemainingQuantitiesCalculator
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class SelectQuantitiesViewModel(private val printQueue: Flow<RfidPrinterConnectorService.PrinterBinder?>,
                                private val printerState: Flow<Boolean>,
                                private val tdt: TDT,
                                private val calculator: AbstractRemainingQuantitiesCalculator,
                                private val settingsRepository: SettingsRepository,
                                private val locationId: String) : StartableViewModel() {

    private val navigateToPrintQueueEvent = SingleLiveEvent<Unit>()
    private val mutableViewState = MutableLiveData<SelectQuantitiesViewState>()
    private val mutablePrintButtonEnabled = MutableLiveData(false)

    private lateinit var currentPrintQueue: StateFlow<RfidPrinterConnectorService.PrinterBinder?>
    private lateinit var currentPrinterConnectionState: StateFlow<Boolean>

    /**
     * Keyed by item id, so lookups of a tapped item hit the stored entry; tap handlers edit these
     * entries in place.
     */
    private var quadaTiaItems: Map<Long, QuadaTiaListItem> = mapOf()

    val viewState: LiveData<SelectQuantitiesViewState>
        get() = mutableViewState
    val isPrintButtonEnabled: LiveData<Boolean>
        get() = mutablePrintButtonEnabled

    fun getNavigateToPrintQueueEvent(): LiveData<Unit> {
        return navigateToPrintQueueEvent
    }

    private fun hasPrintableQuantities(): Boolean {
        return quadaTiaItems.values.any { it.quantity > 0 }
    }

    /**
     * With the separator setting on, items A (shipment S1, quantity 2) and B (S2, quantity 1) give
     * jobs A, A, separator for S2, B. The first shipment gets no separator, and zero-quantity
     * items never change the current shipment.
     */
    private fun sendPrintJobs() {
        var currentShipmentId: String? = null
        val printJobs = mutableListOf<PrintJob>()

        quadaTiaItems.values.forEach { item ->
            if (needsShipmentSeparator(currentShipmentId, item)) {
                printJobs.add(PrintJob(item.shipmentModel!!.shipmentId))
            }
            if (item.quantity > 0) {
                currentShipmentId = item.shipmentModel?.shipmentId
            }

            for (i in 0 until item.quantity) {
                printJobs.add(PrintJob(item.article.gtin, tdt.randomSerial()))
            }
        }

        // With a null binder no jobs are queued, yet onPrintButtonTapped still navigates.
        currentPrintQueue.value?.queueJobs(printJobs.toPrintTaskInputs(locationId))
    }

    /**
     * A separator is needed only when the setting is on, an earlier item already printed, this
     * item's shipment differs from that one and this item prints at least one label.
     */
    private fun needsShipmentSeparator(currentShipmentId: String?, model: QuadaTiaListItem): Boolean {
        return settingsRepository.get(Settings.IsPrinterShipmentsSeparatorEnabled)
                && currentShipmentId != null
                && currentShipmentId != model.shipmentModel?.shipmentId
                && model.quantity > 0
    }

    private fun updateUiState() {
        mutablePrintButtonEnabled.postValue(isPrinterConnected() && hasPrintableQuantities())

        if (quadaTiaItems.isEmpty()) {
            postViewState(SelectQuantitiesViewState.NoArticles)
        } else {
            // The posted list holds copies, so later in-place edits to the map entries do not
            // alter a state that was already posted.
            postViewState(SelectQuantitiesViewState.Success(quadaTiaItems.values.map { item -> item.copy() }))
        }
    }

    private fun observePrinterConnection() {
        currentPrinterConnectionState.onEach {
            // Combines each new connection value with the current quantities, so the button
            // follows the printer without waiting for a tap.
            mutablePrintButtonEnabled.postValue(it && hasPrintableQuantities())
        }.launchIn(viewModelScope)
    }

    fun onCheckboxTapped(selectedItem: QuadaTiaListItem) {
        val foundItem = quadaTiaItems[selectedItem.id] ?: return

        // Unchecking zeroes the quantity. Checking restores defaultQuantity only when the quantity
        // is 0, which keeps a count already raised with plus.
        if (foundItem.checked) {
            foundItem.quantity = 0
        } else if (foundItem.quantity == 0) {
            foundItem.quantity = foundItem.defaultQuantity
        }
        foundItem.checked = !foundItem.checked
        updateUiState()
    }

    fun onMinusTapped(selectedItem: QuadaTiaListItem) {
        val foundItem = quadaTiaItems[selectedItem.id]
        // Quantity never drops below zero, and reaching zero unchecks the item.
        if (foundItem != null && foundItem.quantity > 0) {
            foundItem.quantity--
            if (foundItem.quantity == 0) {
                foundItem.checked = false
            }
            updateUiState()
        }
    }

    fun onPlusTapped(selectedItem: QuadaTiaListItem) {
        val foundItem = quadaTiaItems[selectedItem.id]
        if (foundItem != null) {
            foundItem.quantity++
            foundItem.checked = true
            updateUiState()
        }
    }

    fun onPrintButtonTapped() {
        sendPrintJobs()
        navigateToPrintQueueEvent.call()
    }

    private fun isPrinterConnected(): Boolean {
        return currentPrinterConnectionState.value
    }

    private fun postViewState(state: SelectQuantitiesViewState) {
        mutableViewState.postValue(state)
    }

    override fun start() {
        viewModelScope.launch {
            // The binder is collected eagerly so its value is current at print time. The
            // connection state starts as false, which keeps the print button disabled until a
            // connection is reported.
            currentPrintQueue = printQueue.stateIn(this, SharingStarted.Eagerly, null)
            currentPrinterConnectionState = printerState.stateIn(this, SharingStarted.WhileSubscribed(), false)
            postViewState(SelectQuantitiesViewState.Loading)
            observePrinterConnection()

            try {
                // Only ShipmentException is turned into the Failed state; other exceptions
                // propagate out of the coroutine.
                quadaTiaItems = calculator.calculatePrintQuantities().associateBy { it.id }
                updateUiState()
            } catch (ex: ShipmentException) {
                postViewState(SelectQuantitiesViewState.Failed)
            }
        }
    }
}

/**
 * Maps the jobs to the tasks the printer service queues: a shipment separator job becomes the
 * divider of the next label task, and each label job is one copy of its GTIN.
 */
private fun List<PrintJob>.toPrintTaskInputs(locationId: String): List<PrintTaskInput> {
    // Holds the pending divider until the next label job takes it. For jobs A, separator(S2), B,
    // the result is a task for A with no divider and a task for B with Text(S2). A trailing
    // separator yields no task, and a later separator replaces an unused one.
    var divider: PrintDivider? = null
    return mapNotNull { job ->
        val gtin = job.gtin
        if (gtin == null) {
            divider = job.shipmentExternRef?.let { PrintDivider.Text(it) }
            null
        } else {
            // The divider is cleared once used, so only the first label after a separator carries
            // it.
            PrintTaskInput(gtin, locationId, 1, job.createdDate!!.time, null, divider).also { divider = null }
        }
    }
}
