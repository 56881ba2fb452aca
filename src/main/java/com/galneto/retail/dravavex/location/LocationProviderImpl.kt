/*
 * Caches the selected site and an optional narrower current location, loading the site lazily from
 * the selected-site repository and the site DAO. Every public getter goes through
 * loadSelectedSite, which works only while the cache is empty, so refresh must run before a
 * selection changed elsewhere is seen. A sentinel site stands in when nothing is selected or the
 * stored id has no row, and isSiteSelected tells it apart by reference. setCurrentSite persists
 * the new site, stores its id, updates the cache and pushes it to LiveData observers.
 */
package com.galneto.retail.dravavex.location

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.dravavex.SiteMapper
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.dravavex.domain.LocationProvider
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.domain.util.StringUtil
import com.galneto.retail.dravavex.util.getLocale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class LocationProviderImpl(private val context: Context) : LocationProvider {
    companion object {
        /**
         * Sentinel for no selection; isSiteSelected compares by reference, so another Site whose
         * id is also "NONE" still counts as selected.
         */
        private val noSite = object : Site() {
            init {
                id = "NONE"
            }
        }
    }

    private var currentSite: Site? = null
    /**
     * Set by setCurrentLocation and setCurrentSite; refresh leaves it untouched, so it survives a
     * reload of currentSite.
     */
    private var currentLocation: Site? = null
    private val currentSiteLiveData = MutableLiveData<Site>()

    private val selectedSiteRepository =
        SelectedSiteRepositoryModule.provideSelectSiteRepository(context)

    private val siteDao =
        DataModule.getInstance(context).provideDravaVexLegacyDatabase().siteDao()

    /**
     * Blocks the calling thread for the DAO read on the IO dispatcher; a missing selected id or an
     * id with no row both yield noSite, so currentSite is non-null afterwards.
     */
    private fun loadSelectedSite() {
        if (currentSite == null) {
            val selectedSiteId = selectedSiteRepository.getSelectedSiteId()

            currentSite = if (selectedSiteId != null) {
                runBlocking(Dispatchers.IO) {
                    val siteEntity = siteDao.getSiteById(selectedSiteId) ?: return@runBlocking noSite
                    SiteMapper.mapEntityToModel(siteEntity)
                }
            } else {
                noSite
            }

            currentSiteLiveData.postValue(currentSite)
        }
    }

    override fun currentSite(): LiveData<Site> = currentSiteLiveData

    /**
     * Depth-first in list order, checking each node before its children; the first match wins when
     * ids repeat.
     */
    private fun findSiteById(locations: List<Site>, locationId: String): Site? {
        for (location in locations) {
            if (locationId == location.id) {
                return location
            } else if (location.children != null) {
                val childLocation = findSiteById(location.children, locationId)
                if (childLocation != null) {
                    return childLocation
                }
            }
        }
        return null
    }

    private fun hasNoCountryCode(): Boolean {
        val site = getCurrentSite()
        return !isSiteSelected() || site.address == null || StringUtil.emptyString(site.address.countryCode)
    }

    /**
     * Scans direct children only, keeping their order; no children gives an empty list.
     */
    override fun childrenOfSubTypes(subtypes: List<Site.SubType?>): List<Site> {
        val site = getCurrentSite()
        val children: MutableList<Site> = ArrayList(4)
        if (site.children != null && !site.children.isEmpty()) {
            for (child in site.children) {
                if (subtypes.contains(child.subtype)) {
                    children.add(child)
                }
            }
        }
        return children
    }

    /**
     * Falls back to the resources' locale country when the site has no country code or none is
     * selected.
     */
    override fun getCurrentCountryCode(): String {
        return if (hasNoCountryCode()) {
            val localeList = context.resources.getLocale()
            // use locale country
            localeList.country
        } else {
            getCurrentSite().address.countryCode
        }
    }

    override fun getCurrentLocation(): Site? {
        loadSelectedSite()
        return if (currentLocation != null) {
            currentLocation
        } else {
            currentSite
        }
    }

    override fun getCurrentSite(): Site {
        loadSelectedSite()
        return currentSite!!
    }

    /**
     * Matches the site itself first, then searches its whole subtree.
     */
    override fun getLocationById(locationId: String): Site? {
        loadSelectedSite()

        if (currentSite == null) {
            return null
        }

        if (locationId == currentSite!!.id) {
            return currentSite
        } else if (currentSite!!.children != null) {
            return findSiteById(currentSite!!.children, locationId)
        }

        return null
    }

    /**
     * Unlike getLocationById, only direct children count, so a grandchild id gives false.
     */
    override fun isChildOfCurrentSite(locationId: String): Boolean {
        val children = getCurrentSite().children ?: return false
        for (site in children) {
            if (site.id == locationId) {
                return true
            }
        }
        return false
    }

    override fun isSiteSelected(): Boolean {
        loadSelectedSite()
        return currentSite !== noSite
    }

    override fun setCurrentLocation(location: Site?) {
        // Throws IllegalStateException while noSite is loaded; null makes getCurrentLocation fall
        // back to the site.
        check(isSiteSelected()) { "No current site" }
        currentLocation = location
    }

    override fun setCurrentSite(selected: Site) {
        Preconditions.checkNotNull(selected, "Site is null")

        // An equal site skips persistence and leaves currentLocation as it was.
        if (selected != getCurrentSite()) {
            val siteEntity = SiteMapper.mapModelToEntity(selected)

            // The row and id are saved before the cache changes, and currentLocation is reset so a
            // location from the previous site is dropped.
            runBlocking(Dispatchers.IO) {
                siteDao.insertSite(siteEntity)
                selectedSiteRepository.setSelectedSiteId(selected.id)

                currentSite = selected
                currentSiteLiveData.postValue(selected)
                currentLocation = selected
            }
        }
    }

    override fun refresh() {
        // The next getter reloads from the repository and DAO and posts the result again.
        currentSite = null
    }
}
