/*
 * Loads what a new shipment needs and reports the outcome. Either loadingState switches to a
 * Failed message or closeEvent fires. release() starts one coroutine that runs fetchDestinations,
 * then fetchParcelTemplates, and this order matters because templates are only checked once
 * destinations exist. The two LiveData fields are exposed read-only and cast back to their mutable
 * types internally to publish results.
 */
package createshipment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.R
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.shipment.template.LanvaRiaRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import kotlinx.coroutines.launch
import shipment.DestinationSyncRepository
import shipment2.CreateShipmentContext
import shipment3.ShipmentTypeRepository
import widget.loading.LoadingWidgetViewState

class CreateShipmentViewModel(
	private val createShipmentContext: CreateShipmentContext,
	private val destinationRepository: DestinationSyncRepository,
	private val shipmentTypeRepository: ShipmentTypeRepository,
	private val lanvaRiaRepository: LanvaRiaRepository
) : BaseViewModel() {

	/**
	 * Starts as an indeterminate loading state and is only ever changed to a Failed state here. A
	 * successful run leaves it indeterminate and signals through closeEvent instead.
	 */
	val loadingState: LiveData<LoadingWidgetViewState> =
		MutableLiveData<LoadingWidgetViewState>(LoadingWidgetViewState.Indeterminate(R.string.loading))
	/**
	 * Fired with setNullValue on every outcome that does not show an error: missing type, no
	 * template needed, or templates present.
	 */
	val closeEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

	override fun release() {
		// A ShipmentException thrown by any repository call in the chain becomes the
		// requiresOnline failure. Other exception types are not caught here.
		viewModelScope.launch {
			try {
				fetchDestinations(createShipmentContext)
			} catch (ex: ShipmentException) {
				(loadingState as MutableLiveData<LoadingWidgetViewState>).value =
					LoadingWidgetViewState.Failed(R.string.requiresOnline)
			}
		}
	}

	private suspend fun fetchDestinations(shipmentContext: CreateShipmentContext) {
		// The type is passed even when it is null. The null check only happens later, in
		// fetchParcelTemplates, after destinations came back non-empty.
		val destinations = destinationRepository.fetchDestinations(shipmentContext.type)

		if (destinations.isEmpty()) {
			showEmptyDestinations()
		} else {
			fetchParcelTemplates(shipmentContext)
		}
	}

	private suspend fun fetchParcelTemplates(shipmentContext: CreateShipmentContext) {
		val type = shipmentContext.type

		// Without a type there is no shipment type to look up, so the flow closes without touching
		// the template repository.
		if (type == null) {
			(closeEvent as SingleLiveEvent<Unit>).setNullValue()
			return
		}

		// For example, a type whose requiresLanvaRiaCode is false closes at once, and
		// fetchTemplates is never called.
		val requiresLanvaRia = shipmentTypeRepository.getShipmentType(type).requiresLanvaRiaCode

		// no need to continue if template isn't required
		if (!requiresLanvaRia) {
			(closeEvent as SingleLiveEvent<Unit>).setNullValue()
			return
		}

		val parcelTemplates = lanvaRiaRepository.fetchTemplates()

		// do not proceed if no templates are available
		if (parcelTemplates.isEmpty()) {
			showEmptyParcelTemplates()
		} else {
			(closeEvent as SingleLiveEvent<Unit>).setNullValue()
		}
	}

	private fun showEmptyParcelTemplates() {
		(loadingState as MutableLiveData<LoadingWidgetViewState>).value =
			LoadingWidgetViewState.Failed(R.string.lanvaRiaNotDownloaded)
	}

	private fun showEmptyDestinations() {
		(loadingState as MutableLiveData<LoadingWidgetViewState>).value =
			LoadingWidgetViewState.Failed(R.string.shipmentDestinationsNotDownloaded)
	}
}
