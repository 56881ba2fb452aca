/*
 * Builds the list item shown for one shipment from its refill suggestions. release launches a
 * coroutine that needs a shipment id, then collects the session's suggestion flow for the
 * identifier. On each emission it computes totals, the store name, the formatted date and the
 * collected state, and publishes a new ListItemModel. saveCollectedModel stores an option code
 * against the same identifier, and onCloseClicked fires a one-shot close event. formatDate can be
 * injected; by default it prints the day without padding and the abbreviated month in the default
 * locale.
 */
package app.refill6

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.display2.ShipmentLabel
import app.label.BoxCodeFormatter.INSTANCE as BoxCodeFormatter
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.provider.di.StoreRepository
import app.refill2.RefillSuggestions
import refill.CollectedOptionModel
import refill3.RefillSuggestionIdentifier
import refill3.RefillTotals
import refill7.ListItemModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class ShipmentListViewModel(
	private val identifier: RefillSuggestionIdentifier,
	private val session: RefillSuggestions,
	private val storeRepository: StoreRepository,

	private val formatDate: (Date) -> String = { date ->
		val format: DateFormat = SimpleDateFormat("d MMM", Locale.getDefault())
		format.format(date)
	},
) : BaseViewModel() {

	private val listItemsInternal: MutableLiveData<ListItemModel> = MutableLiveData()
	val listItems: LiveData<ListItemModel> = listItemsInternal

	private val closeEventInternal = SingleLiveEvent<Unit>()
	val closeEvent: LiveData<Unit> = closeEventInternal

	fun onCloseClicked() {
		closeEventInternal.setNullValue()
	}

	fun saveCollectedModel(collectedModel: CollectedOptionModel) {
		// The save runs in viewModelScope, so it is cancelled if the view model is cleared first.
		viewModelScope.launch {
			val optionCode = collectedModel.optionCode
			session.saveSuggestion(optionCode, identifier)
		}
	}

	override fun release() {

		viewModelScope.launch {

			// A missing shipment identifier or shipment id throws IllegalStateException inside the
			// coroutine, before any collection starts.
			val shipmentId = checkNotNull(identifier.shipmentIdentifier?.shipmentId)  { "ShipmentId is required" }

			val externalRef = identifier.shipmentIdentifier?.externalRef
			val boxCode = identifier.shipmentIdentifier?.boxCode
			val suggestions = session.createSuggestionFlow(identifier)
			// Every emission rebuilds the whole model, so the list item always reflects the latest
			// suggestions.
			suggestions.collect { suggestions ->
				val boxCodeFormatted = boxCode?.let { BoxCodeFormatter.formatBoxCode(it) }
				val externalRefShortened = ShipmentLabel.instance.shortenId(shipmentId)
				val totalDeliveries = RefillTotals.sumOptionQuantities(suggestions.options)
				val receivedDeliveries = suggestions.receivedItemCount
				val source = storeRepository.getStoreName(suggestions.source)
				val date = suggestions.time
				val dateFormatted = formatDate(date)
				// An empty option list counts as fully collected, because all is true when there
				// are no elements.
				val collected = suggestions.options.all { it.isCollected }
				val collectedCount = RefillTotals.sumQuantities(suggestions.options)
				// setValue is allowed here because viewModelScope runs on the main dispatcher.
				listItemsInternal.setValue(ListItemModel(
					shipmentId,
					boxCode,
					boxCodeFormatted,
					externalRef,
					externalRefShortened,
					totalDeliveries,
					receivedDeliveries,
					source,
					dateFormatted,
					collected,
					collectedCount,
				))
			}
		}
	}
}
