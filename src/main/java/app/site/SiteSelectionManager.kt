/*
 * Keeps one active site in memory and publishes it through LiveData. Each read calls
 * loadCurrentSite first, which fills currentSite from the stored site id and the site table, or
 * with the NO_SITE sentinel. setSite saves the site row and its id, then updates the cache and the
 * default site. refresh clears the cache so the next read reloads.
 */
package app.site

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.data.dravavex.SiteEntityMapper
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.data.db.DataModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import app.bindings.list.ResourcesLocale
import app.location.LocationRepository
import site.selection.SiteSelectionPreferencesFactory
import app.text.Strings
import lookup.ViewModelLookup

/** Selects the active site and provides information derived from it */
class SiteSelectionManager(private val context: Context) :
    LocationRepository {
  private val liveData = MutableLiveData<Site>()

  override fun getSiteLiveData(): LiveData<Site> =
    liveData

  private val sitePreferences = SiteSelectionPreferencesFactory.create(context)

  private val siteDao =
      DataModule.getInstance(context).provideDravaVexLegacyDatabase().siteDao()

  private var currentSite: Site? = null

  /**
   * Runs only while currentSite is null, and blocks the calling thread while the database read
   * runs on the IO dispatcher. A stored id with no matching row also gives NO_SITE, so currentSite
   * is non-null afterwards.
   */
  private fun loadCurrentSite() {
    if (currentSite == null) {
      val cached = sitePreferences.selectedSiteId
      currentSite =
          if (cached != null) {
            runBlocking(Dispatchers.IO) {
              siteDao.getSiteById(cached)?.let { SiteEntityMapper.toSite(it) } ?: NO_SITE
            }
          } else {
            NO_SITE
          }
      // The first access may come from a worker thread (the reader service builds its readers on
      // one), where only postValue may publish.
      if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = currentSite else liveData.postValue(currentSite)
    }
  }

  /**
   * Checks the current site itself first, then searches its descendants. Returns null when nothing
   * matches.
   */
  override fun findSite(locationId: String): Site? {
    loadCurrentSite()
    if (currentSite == null) {
      return null
    } else if (locationId == currentSite!!.id) {
      return currentSite
    } else if (currentSite!!.children != null) {
      return findSiteById(currentSite!!.children, locationId)
    } else {
      return null
    }
  }

  /**
   * Searches depth-first, so a site's whole subtree is checked before its next sibling, and the
   * first match in that order wins.
   */
  private fun findSiteById(sites: List<Site>, id: String?): Site? {
    for (site in sites) {
      if (id == site.id) {
        return site
      } else if (site.children != null) {
        val found = findSiteById(site.children, id)
        if (found != null) {
          return found
        }
      }
    }
    return null
  }

  // Falls back to the device locale when no site or no site country is known
  private fun hasCountryOverride(): Boolean {
    val address = selectedSite.address
    return !hasSelectedSite() || address == null || Strings.isBlank(address.countryCode)
  }

  fun hasSelectedSite(): Boolean {
    loadCurrentSite()
    // Compares by identity with the sentinel, so only a site that was loaded or set counts as
    // selected.
    return currentSite !== NO_SITE
  }

  override fun getSelectedSite(): Site
    {
      loadCurrentSite()
      return currentSite!!
    }

  override fun setSite(selected: Site) {
    ViewModelLookup.checkNotNull(selected, "Site is null")
    // If the site equals the current one, nothing is written and nothing is published.
    if (selected != selectedSite) {
      val siteEntity = SiteEntityMapper.toSiteEntity(selected)

      runBlocking(Dispatchers.IO) {
        siteDao.insertSite(siteEntity)
        sitePreferences.setSelectedSiteId(selected.id)
        currentSite = selected
        // This block runs on an IO thread, where setValue throws; postValue hands it to the main thread.
        liveData.postValue(currentSite)
        defaultSite = selected
      }
    }
  }

  override fun getLocationId(): String =
      if (hasCountryOverride()) {
        ResourcesLocale.getPrimaryLocale(context.resources).country
      } else {
        selectedSite.address.countryCode
      }

  /**
   * Only clears the cache. The LiveData keeps its last value until the next read reloads and
   * publishes it again.
   */
  override fun refresh() {
    // force reload of site
    currentSite = null
  }

  override fun filterSites(subtypes: List<*>): List<Site> {
    // ensures the current site is loaded
    selectedSite
    val result: MutableList<Site> = ArrayList<Site>(4)
    // Only direct children of the current site are matched, not deeper descendants. The result is
    // empty when there are no children.
    if (currentSite!!.children != null && !currentSite!!.children.isEmpty()) {
      for (site in currentSite!!.children) {
        if (subtypes.contains(site.subtype)) {
          result.add(site)
        }
      }
    }
    return result
  }

  private var defaultSite: Site? = null

  override fun getDefaultSite(): Site?
    {
      loadCurrentSite()
      // Returns the last site passed to setSite on this instance, and otherwise the loaded current
      // site.
      return if (defaultSite != null) defaultSite else currentSite
    }

  companion object {
    private val NO_SITE = object : Site() {
      init {
        id="NONE"
      }
    }
  }
}
