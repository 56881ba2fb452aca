/*
 * Drives the loading screen shown before notice selection. start gives the loading executor a
 * callback that refreshes this store's notices and then picks the next screen from the current
 * site and the chosen location. Loading progress and failure go through loadingStateMediator,
 * which the executor also receives. Navigation leaves through two single-fire events that the
 * activity contract observes, and onCleared stops the executor.
 */
package com.galneto.retail.dravavex.shipments.incoming.loadnotices

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.domain.shipments.incoming.repository.NoticeRepository
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.loading.LoadingBlockExecutor
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

class LoadNoticesViewModel(
    private val loadingBlocks: LoadingBlockExecutor,
    private val noticeRepository: NoticeRepository,
    private val siteRepository: SiteRepository,
    private val useCase: UseCase,
    private val locationId: String?
) : StartableViewModel() {

    /**
     * Fired with no value when a sub-location must be picked before notice selection.
     */
    private val navigateToSelectSubLocationEvent = SingleLiveEvent<Unit>()
    /**
     * Carries the location id that notice selection should use.
     */
    private val navigateToNorneVelEvent = SingleLiveEvent<String>()
    /**
     * Passed to the executor in start and also posted to directly by refreshNotices, so both write
     * the same state.
     */
    private val loadingStateMediator = MediatorLiveData<LoadingWidgetViewState>()

    val onNavigateToSelectSubLocationEvent: LiveData<Unit> = navigateToSelectSubLocationEvent
    val onNavigateToNorneVelEvent: LiveData<String> = navigateToNorneVelEvent

    val loadingState: LiveData<LoadingWidgetViewState> = loadingStateMediator

    override fun onCleared() {
        loadingBlocks.stopLoading()
        super.onCleared()
    }

    override fun start() {
        // refreshNotices runs only when the executor invokes this callback.
        loadingBlocks.startLoading(loadingStateMediator) { refreshNotices() }
    }

    private fun refreshNotices() {
        // Launched in viewModelScope, so the refresh is cancelled when the model is cleared.
        viewModelScope.launch {
            showLoadingIndeterminate()
            try {
                // PRINT refreshes both received and in-transit notices; every other use case
                // refreshes only in-transit ones.
                if (useCase == UseCase.PRINT) {
                    noticeRepository.refreshNoticesForThisStore(listOf(ShipmentStatusData.RECEIVED, ShipmentStatusData.INTRANSIT))
                } else {
                    noticeRepository.refreshNoticesForThisStore(listOf(ShipmentStatusData.INTRANSIT))
                }
                // Routing happens only after a successful refresh; an exception here, including
                // one from getCurrentSite, ends in the failed state.
                routeAfterSiteCheck()
            } catch (e: Exception) {
                showLoadingFailed()
            }
        }
    }

    private suspend fun routeAfterSiteCheck() {
        val currentSite: Site = siteRepository.getCurrentSite()
        // The sub-location picker appears only for INCOMING_SHIPMENTS at a site with children when
        // no location was chosen yet. Every other case goes straight to notice selection with the
        // chosen location, or else the current site's id.
        if (locationId == null && currentSite.children.isNotEmpty() && useCase == UseCase.INCOMING_SHIPMENTS) {
            navigateToSelectSubLocationEvent.call()
        } else {
            // Example: locationId null with use case PRINT posts the current site's id even when
            // the site has children.
            navigateToNorneVelEvent.postValue(locationId ?: currentSite.id)
        }
    }

    private fun showLoadingFailed() {
        // postValue hands the state to the main thread, so it can be called from the coroutine.
        loadingStateMediator.postValue(LoadingWidgetViewState.Failed(R.string.receive_loading_screen_loading_shipments_failed))
    }

    private fun showLoadingIndeterminate() {
        loadingStateMediator.postValue(LoadingWidgetViewState.Indeterminate(R.string.receive_loading_screen_loading_shipments))
    }
}
