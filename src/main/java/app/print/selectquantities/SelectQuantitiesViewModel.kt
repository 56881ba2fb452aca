/*
 * Lets the user pick how many labels to print for each planned item and sends them to the print
 * queue. release() sets everything up: it turns the printer flow into a StateFlow, shows loading,
 * plans the labels into itemsByGtin, and then publishes a list, an empty state or a failure. The
 * toggle, increment and decrement methods change items in that map in place, then republish the
 * view state and the connection flag. confirmPrint queues one task per item with a nonzero
 * quantity, then fires printCompletedEvent.
 */
package app.print.selectquantities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.display2.ShipmentLabel
import app.gtin3.AbstractLabelPlanner
import app.print3.PrintQueue
import app.settings2.SettingsRepository
import app.shipment.model.ShipmentModel
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.domain.print.model.Divider
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.domain.shipments.incoming.ShipmentException
import quadatia.QuadaTiaListItem
import com.galneto.retail.dravavex.print.shipments.model.SelectQuantitiesViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class SelectQuantitiesViewModel(
    private val printerState: Flow<Boolean>,
    private val calculator: AbstractLabelPlanner,
    private val settingsRepository: SettingsRepository,
    private val printerConnector: PrintQueue,
    private val locationId: String,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() }
) : BaseViewModel() {

    val printCompletedEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    val viewState: LiveData<SelectQuantitiesViewState> = MutableLiveData()

    val connectionState: LiveData<Boolean> = MutableLiveData(false)

    // Keyed by each item's key, so UI callbacks find the item by key and change it in place.
    private var itemsByGtin: Map<Long, QuadaTiaListItem> = emptyMap()

    // Reads the lateinit StateFlow, so it must not be read before release() assigns it.
    private val isPrinterConnected
        get() = currentPrinterConnectionState.value

    private lateinit var currentPrinterConnectionState: StateFlow<Boolean>

    private fun updateViewState() {
        val isPrinterConnected = isPrinterConnected

        (connectionState as MutableLiveData<Boolean>).setValue(isPrinterConnected && hasAnyQuantity())

        if (itemsByGtin.isEmpty())
            setState(SelectQuantitiesViewState.NoArticlesState)
        else
            setState(SelectQuantitiesViewState.SuccessState(items = items.map { it.copy() }))
    }

    private fun observePrinterState() {
        currentPrinterConnectionState.onEach {
            (connectionState as MutableLiveData<Boolean>).setValue(it && hasAnyQuantity())
        }.launchIn(viewModelScope)
    }

    private fun setState(state: SelectQuantitiesViewState) {
        (viewState as MutableLiveData<SelectQuantitiesViewState>).setValue(state)
    }

    private val items: List<QuadaTiaListItem>
        get() = itemsByGtin.values.toList()

    private fun hasAnyQuantity() = items.any { it.quantity > 0 }

    private fun printSelectedItems() {
        val printTasks = mutableListOf<PrintTaskInput>()
        var lastTaskShipmentId: String? = null

        items.filter { it.quantity != 0 }.forEach {

            // lastTaskShipmentId starts as null, so if the first item has no shipment it gets no
            // separator.
            val currentShipmentId = it.shipmentModel?.shipmentId

            // A separator is only added when the shipment changes between consecutive tasks
            val shipmentSeparator = if (lastTaskShipmentId != currentShipmentId) {
                lastTaskShipmentId = currentShipmentId
                buildShipmentSeparator(it.shipmentModel)
            } else null

            printTasks += PrintTaskInput(
                gtin = it.article.gtin,
                locationId = locationId,
                copies = it.quantity,
                epochTimestamp = getCurrentTime(),
                shipmentSeparator = shipmentSeparator
            )
        }

        // All tasks go in one call, in item order; with no nonzero items the call gets an empty
        // array.
        printerConnector.submitJobs(*printTasks.toTypedArray())
    }

    fun toggleItem(selectedItem: QuadaTiaListItem) {
        val key = selectedItem.key
        val item = itemsByGtin[key] ?: return

        // Unchecking clears the quantity. Checking an item whose quantity is 0 restores its
        // default, so a default of 3 becomes 3 copies.
        if (item.checked) item.quantity = 0
        else if (!item.checked && item.quantity == 0) item.quantity = item.defaultQuantity

        item.checked = !item.checked
        updateViewState()
    }

    fun decrementQuantity(selectedItem: QuadaTiaListItem) {
        val key = selectedItem.key
        val item = itemsByGtin[key] ?: return

        val quantity = item.quantity
        if (quantity > 0) {
            item.quantity = quantity - 1
            // Reaching 0 unchecks the item, which keeps it consistent with toggleItem.
            if (item.quantity == 0) item.checked = false
            updateViewState()
        }
    }

    fun incrementQuantity(selectedItem: QuadaTiaListItem) {
        val key = selectedItem.key
        val item = itemsByGtin[key] ?: return

        // There is no upper bound; incrementing from 0 gives 1 and checks the item.
        item.quantity += 1
        item.checked = true
        updateViewState()
    }

    fun confirmPrint() {
        // The completed event fires right after the jobs are handed to the queue, even if nothing
        // was selected.
        printSelectedItems()
        (printCompletedEvent as SingleLiveEvent<Unit>).setNullValue()
    }

    override fun release() {
        viewModelScope.launch {
            // The StateFlow must be assigned before observePrinterState and updateViewState read
            // it. Its value starts as false until the printer flow emits.
            currentPrinterConnectionState = printerState.stateIn(this, SharingStarted.WhileSubscribed(), false)
            setState(SelectQuantitiesViewState.LoadingState)
            observePrinterState()
            try {
                itemsByGtin = calculator.planLabels().associateBy { it.key }
                updateViewState()
            } catch (e: ShipmentException) {
                setState(SelectQuantitiesViewState.FailedState)
            }
        }
    }

    fun buildShipmentSeparator(shipment: ShipmentModel?): Divider? {
        val shipmentSeparator = shipment?.shipmentKey?.let {
            ShipmentLabel.instance.describe(it)
        }

        // A divider is made only when the separator setting is on and the shipment has a key with
        // a description; otherwise the task has no separator.
        return if (settingsRepository.getSettingValue(Settings.IsPrinterShipmentsSeparatorEnabled)
            && shipmentSeparator != null)
            Divider.ShipmentSeparator(shipmentSeparator)
        else
            null
    }
}
