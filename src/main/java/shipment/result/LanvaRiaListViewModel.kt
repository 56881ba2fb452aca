/*
 * Loads templates into a view state and turns a user's choice of template into one of three
 * one-shot events. release fetches templates and publishes Success or Error. selectTemplate looks
 * up the name in the Success list and signals templateUnknownEvent for an UNKNOWN item type;
 * otherwise it sets inProgress and starts createShipment. createShipment stores the name in the
 * shared shipment context and fires createShipmentEvent or fallbackCreateShipmentEvent, depending
 * on the shipment type's requiresExternalRef flag. inProgress blocks further selections until
 * clearInProgress is called.
 */
package shipment.result

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.shipment.template.LanvaRiaRepository
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import io.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import parcel.template.ItemType
import shipment2.CreateShipmentContext
import shipment3.ShipmentTypeRepository

class LanvaRiaListViewModel(
    private val lanvaRiaRepository: LanvaRiaRepository,
    private val shipmentTypeRepository: ShipmentTypeRepository,
    private val createShipmentContext: CreateShipmentContext
) : BaseViewModel() {
    /**
     * Stops a second selection from starting another shipment while one is being created. Only
     * clearInProgress resets it.
     */
    private var inProgress = AtomicBoolean(false)

    /**
     * The events are exposed as read-only LiveData, and the methods below cast them back to
     * SingleLiveEvent to post values.
     */
    val fallbackCreateShipmentEvent: LiveData<CreateShipmentContext> =
        SingleLiveEvent<CreateShipmentContext>()
    val createShipmentEvent: LiveData<CreateShipmentContext> =
        SingleLiveEvent<CreateShipmentContext>()
    val templateUnknownEvent: LiveData<String> = SingleLiveEvent<String>()
    val viewState: LiveData<LanvaRiaListViewState> =
        MutableLiveData<LanvaRiaListViewState>(LanvaRiaListViewState.Idle)

    private fun setViewState(state: LanvaRiaListViewState) {
        (viewState as MutableLiveData<LanvaRiaListViewState>).value = state
    }

    override fun release() {
        viewModelScope.launch {
            try {
                val parcelTemplates = lanvaRiaRepository.fetchTemplates()

                // An empty fetch and a non-empty one both map to Success. A
                // ShipmentException is logged and maps to Error.
                setViewState(LanvaRiaListViewState.Success(parcelTemplates))
            } catch (e: ShipmentException) {
                Logger.error("Error fetching parcel templates: ${e.message}")
                setViewState(LanvaRiaListViewState.Error(e))
            }
        }
    }

    fun selectTemplate(templateName: String) {
        if (!inProgress.get()) {
            // Expects the list to be loaded. A state other than Success fails this cast, and a
            // name absent from the list makes first throw.
            val viewState = viewState.value as LanvaRiaListViewState.Success
            val lanvaRia =
                viewState.lanvaRiaModels.first { it.getName() == templateName }

            // An UNKNOWN item type only reports the name and leaves inProgress unset, so the user
            // can pick another template.
            if (lanvaRia.itemType == ItemType.UNKNOWN) {
                (templateUnknownEvent as SingleLiveEvent<String>).value = templateName
            } else {
                inProgress.set(true)
                createShipment(templateName)
            }
        }
    }

    private fun createShipment(templateName: String) {
        viewModelScope.launch {
            createShipmentContext.setPtc(templateName)
            // If the context has no type after setPtc, the coroutine returns without firing any
            // event.
            val type = createShipmentContext.getType() ?: return@launch
            val shipmentType = shipmentTypeRepository.getShipmentType(type)

            // Shipment types that need an external reference take the regular flow
            if (shipmentType.requiresExternalRef) {
                (createShipmentEvent as SingleLiveEvent<CreateShipmentContext>).setValue(createShipmentContext)
            } else {
                (fallbackCreateShipmentEvent as SingleLiveEvent<CreateShipmentContext>).setValue(createShipmentContext)
            }
        }
    }

    fun clearInProgress() {
        inProgress.set(false)
    }
}
