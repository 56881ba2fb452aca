/*
 * Exposes the shipment list of one overview tab as LiveData view states. Each emission of the
 * repository's shipments LiveData reloads the list through the getShipments function and posts
 * Success, Failure or Idle. Separately, startPolling runs a loop that asks the repository to fetch
 * shipment summaries for the selected site. The fetched data only becomes a new view state through
 * that LiveData source.
 */
package app.overview

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.shipment4.ShipmentModel
import app.site4.SiteRepository
import com.galneto.retail.domain.shipments.outgoing.OutgoingShipmentRepository
import io.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OverviewListViewModel(
    private val getShipments: suspend () -> List<ShipmentModel>?,
    private val pollIntervalMs: Long = 60000L,
    private val initialDelayMs: Long = 1000L,
    private val shipmentRepository: OutgoingShipmentRepository,
    private val siteRepository: SiteRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

    private var loadJob: Job? = null

    private val mutableViewState = MediatorLiveData<OverviewListViewState>()
    val viewState: LiveData<OverviewListViewState>
        get() = mutableViewState

    /**
     * Empty is posted first, so observers see a cleared list until the first load finishes. The
     * MediatorLiveData source only triggers reloads while viewState has an active observer.
     */
    init {
        setViewState(OverviewListViewState.Empty)

        mutableViewState.addSource(
            shipmentRepository.getShipmentsLiveData()
        ) {
            refreshShipments()
        }
    }

    private fun setViewState(state: OverviewListViewState) {
        // postValue is needed because states are set from the IO dispatcher. Several posts before
        // the main thread runs deliver only the last one.
        mutableViewState.postValue(state)
    }

    private fun loadShipments() {
        viewModelScope.launch(dispatcher) {
            try {
                // A non-empty list gives Success. A null or empty list gives Failure, and a thrown
                // exception gives Idle; the adapter clears its rows for both.
                val shipments = getShipments()
                if (!shipments.isNullOrEmpty()) {
                    setViewState(OverviewListViewState.Success(shipments))
                } else {
                    setViewState(OverviewListViewState.Failure)
                }
            } catch (exception: Exception) {
                setViewState(OverviewListViewState.Idle)
            }
        }
    }

    private fun refreshShipments() {
        loadShipments()
    }

    // Fetches the shipment summaries of the selected site, then schedules the next cycle
    private fun pollShipments() {
        loadJob = viewModelScope.launch(dispatcher) {
            // With the defaults each cycle waits 1000 ms, fetches, then waits 60000 ms, so fetches
            // are 61 s apart. initialDelayMs is applied on every cycle, not just the first.
            while (true) {
                delay(initialDelayMs)
                try {
                    val selectedSite = siteRepository.loadSelectedSite()
                    shipmentRepository.fetchShipmentSummaries(selectedSite.id, null, null)
                } catch (e: Exception) {
                    // A failed fetch is only logged, and the loop keeps going into the next cycle.
                    Logger.error("Error loading shipments: ${e.message}")
                }
                delay(pollIntervalMs)
            }
        }
    }

    fun stopPolling() {
        // Cancelling interrupts the loop at its next delay. viewModelScope also cancels it when
        // the view model is cleared.
        loadJob?.cancel()
    }

    fun startPolling() {
        pollShipments()
    }
}
