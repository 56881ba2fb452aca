/*
 * Copies the organisation and its sites from the repository into the local DAOs, then resets the
 * app if the selected site is no longer stored. doWork wraps the whole sync on the IO dispatcher.
 * Any exception is logged and turned into a retry; otherwise the result is success. The injected
 * reset and deleted-store callbacks always run together, reset first.
 */
package com.galneto.retail.dravavex.db.workers.organisationsandsites

import androidx.work.ListenableWorker
import com.galneto.retail.data.dravavex.SiteDao
import com.galneto.retail.data.dravavex.SiteMapper
import com.galneto.retail.data.organization.db.dao.OrganizationDao
import com.galneto.retail.domain.organization.OrganizationException
import com.galneto.retail.domain.organization.OrganizationRepository
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepository
import com.galneto.retail.dravavex.domain.LocationProviderModule
import com.galneto.retail.dravavex.log.ReportingLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncOrganisationsAndSitesWorkerImpl(
    private val organisationRepository: OrganizationRepository,
    private val organizationDao: OrganizationDao,
    private val siteDao: SiteDao,
    private val selectedSiteRepository: SelectedSiteRepository,
    private val logger: ReportingLogger = ReportingLogger.Factory.get(),
    private val resetApp: () -> Unit,
    private val triggerRegisteredStoreDeletedEvent: () -> Unit,
) {

    /**
     * This also returns true when no sites are stored, since find on an empty list yields null, so
     * an empty site table leads to a reset.
     */
    private suspend fun isSelectedSiteMissing(): Boolean {
        val allSites = siteDao.getSites().orEmpty()
        return allSites.find { it.id == selectedSiteRepository.getSelectedSiteId() } == null
    }

    private fun resetAppAndNotifyStoreDeleted() {
        resetApp.invoke()
        triggerRegisteredStoreDeletedEvent.invoke()
    }

    /**
     * A store-deleted early return inside the sync still completes normally here, so it yields
     * success rather than retry.
     */
    suspend fun doWork(): ListenableWorker.Result {
        return try {
            syncOrganisationAndSites()
            ListenableWorker.Result.success()
        } catch (ex: Exception) {
            logger.w("Error syncing organizations and sites", ex)
            ListenableWorker.Result.retry()
        }
    }

    private suspend fun syncOrganisationAndSites() {
        withContext(Dispatchers.IO) {
            // get organization
            val organization = organisationRepository.fetchOrganizations()
            // fetch sites from API
            val sites = organisationRepository.fetchSites(organization.organizationId, null)

            // local sites; whatever is left after the loop below gets deleted
            val allSitesFromLocal = SiteMapper.mapEntityListToModel(siteDao.getSites().orEmpty()).toMutableList()

            // add organizations to db
            organizationDao.insertOrganization(organization)

            // Read once before the loop; the provider is refreshed only after all inserts and
            // deletions.
            val currentSite = LocationProviderModule.getInstance().locationProvider.currentSite

            // add sites to db
            for (site in sites) {
                // an equal site is already stored locally
                val alreadyStored = allSitesFromLocal.remove(site)
                // The current site is always refetched and stored in full, even when an equal copy
                // is already stored. The remove above still keeps that copy from the deletion
                // pass. Example: local {A,B}, fetched {A,C}: A is removed from the list, C is
                // inserted, and B is deleted below.
                if (site.id == currentSite.id) {
                    try {
                        // current site, fetch the full site
                        val fullResponseSite = organisationRepository.fetchLocationByLocId(
                            organization.organizationId,
                            site.id
                        )
                        siteDao.insertSite(SiteMapper.mapModelToEntity(fullResponseSite))
                    } catch (ex: OrganizationException) {
                        // Other OrganizationException subtypes are swallowed and the loop
                        // continues; other exception types propagate to doWork.
                        if (ex is OrganizationException.FetchLocationByLocIdDoesNotExistException) {
                            resetAppAndNotifyStoreDeleted()
                            // This skips the remaining sites, the deletion pass, the provider
                            // refresh and the selected-site check.
                            return@withContext
                        }
                    }
                } else if (!alreadyStored) {
                    siteDao.insertSite(SiteMapper.mapModelToEntity(site))
                }
            }

            // remove all left over sites
            for (site in allSitesFromLocal) {
                // Only sites that had no equal fetched counterpart remain in this list.
                siteDao.deleteSite(site.id)
            }

            // refresh the location provider
            LocationProviderModule.getInstance().locationProvider.refresh()

            // check for deleted stores:
            if (isSelectedSiteMissing()) {
                // This runs after the provider refresh, so the check sees the site table as just
                // synced.
                resetAppAndNotifyStoreDeleted()
            }
        }
    }


}
