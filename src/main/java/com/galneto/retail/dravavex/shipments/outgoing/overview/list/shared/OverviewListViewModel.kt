package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

import android.text.format.DateUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepository
import com.galneto.retail.domain.shipments.outgoing.model.ShipmentModel
import com.galneto.retail.domain.site.legacy.SiteRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

internal class OverviewListViewModel(
    /**
     * Strategy for loading shipments.
     * Currently, we support both Open and Closed shipments, hence the extraction
     * of this suspend lambda.
     */
    private val getShipments: suspend () -> List<ShipmentModel>,
    /**
     * Polling interval for refreshing the Closed or
     * Open shipments in the repository
     */
    private val autoRefreshDelayMs: Long = DateUtils.MINUTE_IN_MILLIS,
    private val startRefreshDelayMs: Long = DateUtils.SECOND_IN_MILLIS,
    private val shipmentRepository: ShipmentRepository,
    private val siteRepository: SiteRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel() {

    /**
     * Built as MediatorLiveData. The cast below and the MutableLiveData cast in postState both
     * depend on that concrete type.
     */
    val viewState: LiveData<OverviewListViewState> = MediatorLiveData()

    /**
     * Holds only the newest refresh cycle. Each cycle replaces it before finishing, so cancelling
     * it stops the loop.
     */
    private var refreshJob: Job? = null

    init {
        // Default state should always be loading, so we show something to the user at all times.
        postState(OverviewListViewState.Loading)
        (viewState as MediatorLiveData).addSource(shipmentRepository.shipmentUpdatedNotifications) {
            onShipmentsUpdated()
        }
    }

    private fun loadShipments() {
        // Loads are not tracked by refreshJob, so onPause does not cancel them.
        viewModelScope.launch(dispatcher) {
            try {
                val shipments = getShipments()
                when {
                    // An empty list shows NoResults rather than an empty Success.
                    shipments.isNullOrEmpty() -> postState(OverviewListViewState.NoResults)
                    else -> postState(OverviewListViewState.Success(shipments))
                }
            } catch (e: Exception) {
                postState(OverviewListViewState.Error)
            }
        }
    }

    private fun onShipmentsUpdated() {
        // Do we need different behavior for shipments updates?
        loadShipments()
    }

    /**
     * This function refreshes the data every [autoRefreshDelayMs] ms. Every time this refresh
     * delay passes, the current site, that is published by the SiteRepository, is requested and
     * the shipments for this site is fetched and will update the relevant livedata which will
     * inform the views of updates.
     *
     * This function will launch a coroutine that keeps calling itself, don't call this function
     * more than once, unless you cancelled a previous job.
     */
    private fun startAutoRefresh() {
        // Somewhat strange coroutine usage because this coroutine calls itself recursively, it
        // never cancels itself but can effectively be canceled by cancelling the [refreshJob].
        // Launch a new coroutine to start the cycle.
        refreshJob = viewModelScope.launch(dispatcher) {
            // wait for an initial delay, this is usually really short.
            delay(startRefreshDelayMs)
            // Failures are only logged, and the loop keeps going. With the defaults, the first
            // fetch is after 1 s, then about every 60 s plus fetch time.
            try {
                val site = siteRepository.getCurrentSite()
                // This only refreshes the repository. The list reloads through
                // shipmentUpdatedNotifications.
                shipmentRepository.fetchShipmentSummaries(site.id, "", null)
            } catch (e: Exception) {
                Timber.e("Error loading shipments: ${e.message}")
            }
            // Wait before the next refresh
            delay(autoRefreshDelayMs)
            // Recursively call
            startAutoRefresh()
        }
    }

    /**
     * postValue works from any thread. If several posts happen before the main thread runs, only
     * the last is kept.
     */
    private fun postState(state: OverviewListViewState) {
        (viewState as MutableLiveData).postValue(state)
    }

    fun onPause() {
        refreshJob?.cancel()
    }

    /**
     * Starts a new loop without cancelling an existing one, so each call must follow an onPause.
     */
    fun onResume() {
        startAutoRefresh()
    }
}
