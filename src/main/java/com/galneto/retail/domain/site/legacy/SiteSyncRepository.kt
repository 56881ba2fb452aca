/*
 * Wraps a site DAO so that reads, inserts and clears run on the injected dispatcher, which is IO
 * by default. Each call converts between stored entities and Site models through the mapper.
 */
package com.galneto.retail.domain.site.legacy

import com.galneto.retail.data.dravavex.SiteDao
import com.galneto.retail.data.dravavex.SiteMapper
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SiteSyncRepository(
    private val siteDao: SiteDao,
    private val mapper: SiteMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Throws IllegalStateException when no row matches siteId and also when the mapper returns
     * null, so callers never get a null Site.
     */
    suspend fun getSiteById(siteId: String): Site {
        return withContext(dispatcher) {
            val entity = siteDao.getSiteById(siteId)

            if (entity == null) {
                throw IllegalStateException("SelectedSite can not be null")
            }

            mapper.mapEntityToModel(entity)
                ?: throw IllegalStateException("SelectedSite can not be null")
        }
    }

    /**
     * Inserts one entity per site, in list order. An empty list writes nothing.
     */
    suspend fun saveSites(siteList: List<Site>) {
        return withContext(dispatcher) {
            siteList.forEach { site ->
                siteDao.insertSite(mapper.mapModelToEntity(site))
            }
        }
    }

    suspend fun clearSites() {
        withContext(dispatcher) {
            siteDao.clearSites()
        }
    }
}
