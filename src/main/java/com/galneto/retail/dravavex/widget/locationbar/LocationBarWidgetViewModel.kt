/*
 * Turns location IDs posted to input into display names for a location bar. Each input value
 * starts a coroutine that looks the names up in the site repository and emits one view state. A
 * newer input replaces the previous source, so only its result reaches observers.
 */
package com.galneto.retail.dravavex.widget.locationbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.R

class LocationBarWidgetViewModel(
    private val siteRepository: SiteRepository,
    private val textProvider: TextProvider
) : ViewModel() {

    val input = MediatorLiveData<LocationBarWidgetInputModel>()
    val viewState: LiveData<ViewState> = input.switchMap {
        liveData {

            when (it) {
                is LocationBarWidgetInputModel.Single -> emit(resolveSingleLocation(it))
                is LocationBarWidgetInputModel.FromTo -> emit(resolveLocationMove(it))
            }
        }
    }

    private suspend fun resolveLocationName(locationId: String?): CharSequence {
        // A null ID and an ID the repository cannot find both fall back to the ellipsis string, so
        // a view state never holds null.
        return locationId?.let { siteRepository.getLocationById(it)?.name } ?: textProvider.getText(R.string.ellipsis)
    }

    private suspend fun resolveLocationMove(it: LocationBarWidgetInputModel.FromTo): ViewState {
        // The two lookups run one after the other; with a null fromLocationId and a known
        // toLocationId, the source shows the ellipsis text.
        val fromLocationName = resolveLocationName(it.fromLocationId)
        val toLocationName = resolveLocationName(it.toLocationId)
        return ViewState.LocationMove(fromLocationName.toString(), toLocationName.toString())
    }

    private suspend fun resolveSingleLocation(it: LocationBarWidgetInputModel.Single): ViewState {
        val locationName = resolveLocationName(it.locationId)
        return ViewState.SingleLocation(locationName.toString())
    }
}
