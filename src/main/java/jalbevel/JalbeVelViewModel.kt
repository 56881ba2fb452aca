/*
 * Refreshes incoming shipments once release is called, handing the loading controller the shared
 * loading state and a block that launches the refresh. The refresh coroutine first posts an
 * indeterminate state, then emits the location id as a one-shot event on success or posts a failed
 * state if any exception is thrown. onCleared resumes the controller.
 */
package jalbevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.BaseViewModel
import app.lifecycle.SingleLiveEvent
import app.resources.ResourceIds2
import app.shipment.incoming.IncomingShipmentRepository
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import kotlinx.coroutines.launch
import zaltenex.ShipmentAction
import sync.LoadingController
import sync.SyncState

class JalbeVelViewModel(
    private val loadingBlocks: LoadingController,
    private val noticeRepository: IncomingShipmentRepository,
    private val useCase: ShipmentAction,
    private val locationId: String
) : BaseViewModel() {
    /**
     * Carries the location id, set only after the repository refresh returns without throwing.
     */
    private val _events = SingleLiveEvent<String>()
    /**
     * Written by postLoading and postError, and also handed to the loading controller in release.
     */
    private val _loadingState = MediatorLiveData<SyncState>()
    val events: LiveData<String>
        get() = _events
    val loadingState: LiveData<SyncState>
        get() = _loadingState

    /**
     * Success leaves the loading state at Indeterminate here; only failure changes it.
     */
    private fun loadNotices() {
        viewModelScope.launch {
            postLoading()
            try {
                // Printing also needs received shipments; other actions force a refresh of in-transit ones only
                if (useCase == ShipmentAction.PRINT) {
                    // Printing passes force = false, so the repository may reuse data it already
                    // holds.
                    noticeRepository.refreshShipments(listOf(ShipmentStatusData.RECEIVED, ShipmentStatusData.INTRANSIT), force = false)
                } else {
                    noticeRepository.refreshShipments(listOf(ShipmentStatusData.INTRANSIT), force = true)
                }
                _events.value = locationId
            } catch (e: Exception) {
                postError()
            }
        }
    }

    private fun postError() {
        _loadingState.value = SyncState.Failed(ResourceIds2.error_retailsuite_connection)
    }

    private fun postLoading() {
        _loadingState.value = SyncState.Indeterminate(ResourceIds2.load_shipments)
    }

    /**
     * Resumes the loading controller before the base class clears.
     */
    override fun onCleared() {
        loadingBlocks.resume()
        super.onCleared()
    }

    /**
     * The refresh runs only through this block given to the controller.
     */
    override fun release() {
        loadingBlocks.start(_loadingState) {
            loadNotices()
        }
    }
}
