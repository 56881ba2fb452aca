/*
 * Loads the template list once and turns taps on its entries into navigation. start fetches the
 * templates and replaces Loading with NoResults for an empty list, Success with the models, or
 * Error when the repository throws ShipmentException. A tap looks the template up in the current
 * Success state. An UNKNOWN item type posts a dialog event; any other type writes the name into
 * the shared create-shipment context, and the shipment type then picks external-reference scanning
 * or the prepared shipment.
 */
package com.galneto.retail.dravavex.shipments.outgoing.templates.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.shipments.outgoing.CreateShipmentContext
import com.galneto.retail.domain.shipments.outgoing.ShipmentException
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepository
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaItemType
import com.galneto.retail.domain.shipments.lanvaria.model.LanvaRiaModel
import com.galneto.retail.domain.shipments.type.ShipmentTypeRepository
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class LanvaRiaListViewModel(
    private val lanvaRiaRepository: LanvaRiaRepository,
    private val shipmentTypeRepository: ShipmentTypeRepository,
    private val createShipmentContext: CreateShipmentContext
) : StartableViewModel() {

    /**
     * The screen sees each event only as read-only LiveData, and posting stays private to this
     * class.
     */
    private val navigateToPreparedShipmentEventData = SingleLiveEvent<CreateShipmentContext>()
    val navigateToPreparedShipmentEvent: LiveData<CreateShipmentContext>
        get() = navigateToPreparedShipmentEventData

    private val navigateToScanExternalRefEventData = SingleLiveEvent<CreateShipmentContext>()
    val navigateToScanExternalRefEvent: LiveData<CreateShipmentContext>
        get() = navigateToScanExternalRefEventData

    private val showPtcCallFailedUnknownDialogEventData = SingleLiveEvent<String>()
    val showPtcCallFailedUnknownDialogEvent: LiveData<String>
        get() = showPtcCallFailedUnknownDialogEventData

    /**
     * Starts as Loading, so observers have a state before the fetch in start finishes.
     */
    private val viewStateData = MutableLiveData<LanvaRiaListViewState>(
        LanvaRiaListViewState.Loading
    )

    val viewState: LiveData<LanvaRiaListViewState>
        get() = viewStateData

    /**
     * Set when a tap begins shipment creation and cleared by onResume, so further taps are ignored
     * until the screen resumes.
     */
    private var tapInProgress = AtomicBoolean(false)

    override fun start() {
        viewModelScope.launch {
            try {
                val lanvaRiaModels: List<LanvaRiaModel> =
                    lanvaRiaRepository.getParcelTemplates()
                // An empty list posts NoResults and stops, so the Success state always holds at
                // least one model.
                if (lanvaRiaModels.isEmpty()) {
                    postViewState(LanvaRiaListViewState.NoResults)
                    return@launch
                }
                if (lanvaRiaModels.isNotEmpty()) {
                    postViewState(
                        LanvaRiaListViewState.Success(
                            lanvaRiaModels
                        )
                    )
                }
            } catch (exception: ShipmentException) {
                // Only ShipmentException is handled here; the view gets an Error state carrying
                // it.
                Timber.e("Error fetching parcel templates: ${exception.message}")
                postViewState(LanvaRiaListViewState.Error(exception))
            }
        }
    }

    fun onResume() {
        tapInProgress.set(false)
    }

    fun onLanvaRiaTapped(templateName: String) {
        if (tapInProgress.get()) return
        // This assumes the view state is Success, which holds once there are rows to tap. The
        // lookup then needs a model whose name equals templateName exactly.
        with ((viewStateData.value as LanvaRiaListViewState.Success)) {
            val lanvaRia = lanvaRiaModels.first { it.name == templateName }
            // An UNKNOWN type shows the dialog with the tapped name and leaves tapInProgress
            // false, so another entry can still be tapped.
            if (lanvaRia.itemType == LanvaRiaItemType.UNKNOWN) {
                showPtcCallFailedUnknownDialogEventData.postValue(templateName)
                return@with
            }
            // The flag is set before the coroutine launches, so a second tap arriving while the
            // type lookup runs is dropped.
            tapInProgress.set(true)
            startShipmentCreation(templateName = templateName)
        }
    }

    private fun postViewState(state: LanvaRiaListViewState) {
        // postValue can be called from any thread, and observers receive the value on the main
        // thread.
        viewStateData.postValue(state)
    }

    private fun startShipmentCreation(templateName: String) {
        viewModelScope.launch {
            // The template name is stored in the shared context before the early return below, so
            // it stays set even when no type is present.
            createShipmentContext.ptc = templateName
            val shipmentType =
                shipmentTypeRepository.getShipmentTypeByName(createShipmentContext.type ?: return@launch)
            // The same context object goes to either destination, carrying the chosen template
            // name.
            if (shipmentType.requiresExternalRef) {
                navigateToScanExternalRefEventData.postValue(createShipmentContext)
                return@launch
            }
            navigateToPreparedShipmentEventData.postValue(createShipmentContext)
        }
    }
}
