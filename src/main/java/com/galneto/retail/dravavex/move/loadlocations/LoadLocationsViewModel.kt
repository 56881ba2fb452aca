/*
 * Checks whether the current site has enough usable sub-locations and reports the result. start
 * launches a coroutine in viewModelScope that reads the current site. With enough qualifying
 * children it fires the one-off done event. Otherwise it posts a failure state: the
 * no-sub-locations message, or the general error if an exception was thrown. Both outputs are
 * exposed read-only and cast back to mutable types internally.
 */
package com.galneto.retail.dravavex.move.loadlocations

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import kotlinx.coroutines.launch

internal class LoadLocationsViewModel(
    private val siteRepository: SiteRepository,
    private val subLocationTypes: List<Site.SubType>
) : StartableViewModel() {
    /**
     * The state starts as indeterminate loading, so observers show progress until the coroutine
     * posts a failure.
     */
    val viewState: LiveData<LoadingWidgetViewState> = MutableLiveData<LoadingWidgetViewState>(
        LoadingWidgetViewState.Indeterminate(R.string.general_loading_general)
    )

    val onLoadingDoneEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    
    override fun start() {
        viewModelScope.launch {
            // A repository failure shows the general error instead of the no-sub-locations
            // message.
            try {
                if (hasEnoughSubLocations()) (onLoadingDoneEvent as SingleLiveEvent<Unit>).call()
                else showNoSubLocationsError()
            } catch (exception: Exception) {
                showGeneralError()
            }
        }
    }

    /**
     * Counts children whose subtype is in subLocationTypes and whose name is non-null. For
     * example, three children where one has a null name and one has an unlisted subtype give a
     * count of 1. That is below 2, so the result is false.
     */
    private suspend fun hasEnoughSubLocations(): Boolean {
        return siteRepository.getCurrentSite().children
            .filter { subLocationTypes.contains(it.subtype) && it.name != null }
            .size >= minimalRequiredSubLocations
    }

    private fun showGeneralError() {
        (viewState as MutableLiveData).postValue(LoadingWidgetViewState.Failed(R.string.general_error_result))
    }

    private fun showNoSubLocationsError() {
        (viewState as MutableLiveData).postValue(
            LoadingWidgetViewState.Failed(R.string.move_loading_screen_error_no_sub_locations)
        )
    }
    
    companion object {
        /**
         * This is the number of qualifying child sites needed before loading counts as done.
         */
        const val minimalRequiredSubLocations = 2
    }
}
