package com.galneto.retail.domain.site.legacy

import app.location.LocationRepository
import com.galneto.retail.architecture.util.coroutines.CoroutineScopedStoppable
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The selected site and its locations, read from the location provider on dispatcher.
 */
class SiteRepository(
    private val locationRepository: LocationRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : CoroutineScopedStoppable(dispatcher) {

    suspend fun getCurrentSite(): Site = withContext(dispatcher) {
        locationRepository.selectedSite
    }

    /**
     * The site or sub-location with the id, or null when the selected site has none.
     */
    suspend fun getLocationById(id: String): Site? = withContext(dispatcher) {
        locationRepository.findSite(id)
    }

    /**
     * The direct sub-locations of the selected site whose subtype is one of subTypes.
     */
    suspend fun getChildrenOfSubtype(subTypes: List<Site.SubType>): List<Site> = withContext(dispatcher) {
        @Suppress("UNCHECKED_CAST")
        locationRepository.filterSites(subTypes) as List<Site>
    }

    suspend fun setCurrentSite(site: Site) = withContext(dispatcher) {
        locationRepository.setSite(site)
    }
}
