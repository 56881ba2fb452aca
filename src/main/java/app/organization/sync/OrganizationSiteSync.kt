/*
 * Reconciles the stored organization and sites with the remote ones and reports a WorkManager
 * Result. syncOrganizationsAndSites runs syncSites on the IO dispatcher. syncSites fetches the
 * organization and its sites, saves the organization, inserts remote sites not held locally,
 * refreshes the current site from its location lookup, and deletes local sites that are missing
 * remotely. If the current site no longer exists remotely, or the selected site is gone after the
 * sync, the app is reset first and then the deleted-store event is fired.
 */
package app.organization.sync

import androidx.work.ListenableWorker.Result
import com.galneto.retail.data.dravavex.SiteDao
import com.galneto.retail.data.dravavex.toEntity
import com.galneto.retail.data.dravavex.toSites
import com.galneto.retail.domain.organization.OrganizationException
import com.galneto.retail.domain.organization.OrganizationRepository
import app.crashreporting.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location.LocationProvider
import site.selection.SiteSelectionPreferences
import app.storage3.OrganizationDao

class OrganizationSiteSync(
    private val organisationRepository: OrganizationRepository,
    private val organizationDao: OrganizationDao,
    private val siteDao: SiteDao,
    private val selectedSiteRepository: SiteSelectionPreferences,
    private val logger: Logger = Logger.CrashLogger.get(),
    private val resetApp: () -> Unit,
    private val triggerRegisteredStoreDeletedEvent: () -> Unit,
) {

    /**
     * Any exception from the sync is logged and turned into failure, so callers only ever see
     * success or failure.
     */
    suspend fun syncOrganizationsAndSites(): Result = try {
        syncSites()
        Result.success()
    } catch (e: Exception) {
        logger.warning("Error syncing organizations and sites", e)

        Result.failure()
    }

    private suspend fun isSelectedSiteMissing(): Boolean {
        val sites = siteDao.getSiteCount()
        // True when no stored site matches the selected id, which includes an empty table.
        return sites.none { it.id == selectedSiteRepository.getSelectedSiteId() }
    }

    private fun runResetAndTrigger() {
        resetApp()
        triggerRegisteredStoreDeletedEvent()
    }

    private suspend fun syncSites() = withContext(Dispatchers.IO) {
        val organization = organisationRepository.fetchOrganizations()
        val sites = organisationRepository.fetchSites(organization.organizationId, channel = null)
        // This list is mutable so each remote site can be struck off as it is seen; whatever
        // remains afterwards is deleted.
        val localSites = siteDao.getSiteCount().toMutableList().toSites()
        organizationDao.save(organization)

        val currentSite = LocationProvider.getInstanceFactory().createRepository().getCurrentSite()

        sites.forEach { site ->
            val exists = localSites.remove(site)
            // The current site is always re-fetched and inserted, whether or not it was already
            // stored.
            if (site.id == currentSite.id) {
                try {
                    val result = organisationRepository.fetchLocationByLocId(organization.organizationId, site.id)
                    val site = result.toEntity()
                    siteDao.insertSite(site)
                } catch(e: OrganizationException) {
                    when (e) {
                        // the current site no longer exists remotely
                        is OrganizationException.FetchLocationByLocIdDoesNotExistException -> {
                            runResetAndTrigger()
                            // This returns early, skipping deletion, the cache clear and the
                            // selected-site check; any other OrganizationException is swallowed
                            // and the loop continues.
                            return@withContext
                        }
                    }
                }
            } else if (!exists) {
                siteDao.insertSite(site.toEntity())
            }
        }
        // sites which exist in the local db, but no longer remotely, are deleted
        localSites.forEach { siteToDelete -> siteDao.deleteSiteById(siteToDelete.id) }

        LocationProvider.getInstanceFactory().createRepository().clearCache()
        if (isSelectedSiteMissing()) {
            runResetAndTrigger()
        }
    }
}
