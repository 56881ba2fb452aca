/*
 * Computes the location bar model for the current offsite flow. When first observed, it reads the
 * current site and picks a model by use case. Send goes from the store to the selected location,
 * count shows the selected location or falls back to the store, and receive goes from the first
 * offsite-storage sublocation to the selected location.
 */
package com.galneto.retail.dravavex.offsite.locationbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetInputModel

class LocationBarInputProvider(
    private val selectedLocationId: String?,
    private val useCase: UseCase,
    private val siteRepository: SiteRepository
) {

    /**
     * The liveData block runs once it has an active observer and emits a single value.
     */
    val locationBarInput: LiveData<LocationBarWidgetInputModel> = liveData {
        val store = siteRepository.getCurrentSite()
        val site = siteRepository.getCurrentSite().getSublocationForSubType(Site.SubType.OFFSITE_STORAGE)

        emit(
            when (useCase) {
                // toLocationId can be null here and for receive, since selectedLocationId is
                // nullable.
                UseCase.SEND -> LocationBarWidgetInputModel.FromTo(
                    fromLocationId = store.id,
                    toLocationId = selectedLocationId
                )
                // With no selected location, the store's own id is shown.
                UseCase.COUNT -> LocationBarWidgetInputModel.Single(
                    locationId = selectedLocationId ?: store.id
                )
                UseCase.RECEIVE -> LocationBarWidgetInputModel.FromTo(
                    fromLocationId = site.first().id,
                    toLocationId = selectedLocationId
                )
            }
        )
    }
}
