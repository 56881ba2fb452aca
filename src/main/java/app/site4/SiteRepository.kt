/*
 * Reads, stores and clears Site records through SiteDao, mapping between entities and Site with
 * SiteEntityMapper, with each DAO call run on the injected dispatcher.
 */
package app.site4

import com.galneto.retail.data.dravavex.SiteDao
import com.galneto.retail.data.dravavex.SiteEntityMapper
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SiteRepository(
    private val siteDao: SiteDao,
    private val mapper: SiteEntityMapper,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    suspend fun clearSites() {
        withContext(dispatcher) {
            siteDao.clearSites()
        }
    }

    suspend fun getSite(id: String): Site {
        return withContext(dispatcher) {
            // An unknown id throws IllegalStateException instead of returning null, so callers
            // must only ask for ids already stored.
            checkNotNull(siteDao.getSiteById(id)?.let { SiteEntityMapper.toSite(it) }) { "SelectedSite can not be null" }
        }
    }

    suspend fun saveSites(sites: List<Site>) {
        withContext(dispatcher) {
            sites.forEach {
                val siteToInsert = SiteEntityMapper.toSiteEntity(it)
                // Sites are inserted one call at a time; an empty list inserts nothing.
                siteDao.insertSite(siteToInsert)
            }
        }
    }
}
