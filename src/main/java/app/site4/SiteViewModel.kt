package app.site4

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.flow3.ScopedWorker
import app.location.LocationRepository
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This viewModel relies on LocationProvider and exposes the rest of the app, by providing
 * pieces of its functionality to the rest of the app.
 * For now it directly deals with LiveData.
 */
class SiteViewModel(
    private val legacyLocationProvider: LocationRepository,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) : ScopedWorker(defaultDispatcher) {

    /**
     * Returns Live Data, observable site
     */
    val currentSite: LiveData<Site?>
        get() {
            // Evaluated on every read, so each access asks the location provider again instead of
            // caching the LiveData. Observers should hold on to the instance they got.
            @Suppress("UNCHECKED_CAST") val siteLiveData = legacyLocationProvider.siteLiveData as LiveData<Site?>
            return siteLiveData
        }

    /**
     * The selected site; nothing is delivered while no site is selected.
     */
    fun selectedSite(): LiveData<Site> {
        val selected = MediatorLiveData<Site>()
        selected.addSource(currentSite) { site -> if (site != null) selected.value = site }
        return selected
    }

    /**
     * Passes the given sites to the location provider on the default dispatcher.
     */
    suspend fun saveSites(sites: List<*>) = withContext(defaultDispatcher) {
        legacyLocationProvider.filterSites(sites).filterIsInstance<Site>()
    }

    /**
     * Reads the location id from the location provider on the default dispatcher.
     */
    suspend fun loadAllSites() = withContext(defaultDispatcher) {
        legacyLocationProvider.getLocationId()
    }

    /**
     * Reads the selected site from the location provider on the default dispatcher.
     */
    suspend fun loadSelectedSite() = withContext(defaultDispatcher) {
        // The property is read inside withContext, so the read happens on the default dispatcher
        // rather than the caller's thread.
        legacyLocationProvider.selectedSite
    }

    /**
     * Looks up the site with the given id through the location provider on the default dispatcher.
     */
    suspend fun selectSite(id: String) = withContext(defaultDispatcher) {
        // This only looks the site up. The current site is changed through setCurrentSite.
        legacyLocationProvider.findSite(id)
    }

    /**
     * Unlike the other calls, this is not suspending and does not switch dispatcher, so setSite
     * runs on the calling thread.
     */
    fun setCurrentSite(site: Site) {
        legacyLocationProvider.setSite(site)
    }
}
