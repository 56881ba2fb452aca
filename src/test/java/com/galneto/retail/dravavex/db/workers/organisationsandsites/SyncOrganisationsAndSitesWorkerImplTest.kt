/*
 * Builds SyncOrganisationsAndSitesWorkerImpl from hand-written fakes: an OrganizationApi whose
 * calls all throw IOException, DAOs that record each write as a string, and reset and
 * store-deleted callbacks that record too. The repository gets the API and the organization DAO
 * through lambdas, and the worker gets the same DAO directly. Writes from either path therefore
 * land in one list, and doWork must return retry with that list still empty.
 */
package com.galneto.retail.dravavex.db.workers.organisationsandsites

import org.robolectric.RuntimeEnvironment
import androidx.work.ListenableWorker
import com.galneto.retail.data.dravavex.SiteDao
import com.galneto.retail.data.dravavex.SiteEntity
import com.galneto.retail.data.organization.api.legacy.model.OrganizationResponse
import com.galneto.retail.data.organization.db.dao.OrganizationDao
import com.galneto.retail.data.organization.db.entity.OrganizationEntity
import com.galneto.retail.domain.organization.OrganizationRepository
import com.galneto.retail.domain.organization.OrganizationRepositoryModule
import com.galneto.retail.domain.organization.mapper.OrganizationMapper
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import organization.api.OrganizationApi
import retrofit2.Response
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncOrganisationsAndSitesWorkerImplTest {

    /**
     * Each fetch throws IOException, as a lost connection would, before any response exists.
     */
    private val offlineApi = object : OrganizationApi {
        override suspend fun fetchOrganization(): Response<OrganizationResponse> = throw IOException("offline")
        override suspend fun fetchSites(organizationId: Int, storeCode: String?): Response<List<Site>> = throw IOException("offline")
        override suspend fun fetchSite(organizationId: Int, siteIdentifier: String): Response<Site> = throw IOException("offline")
    }

    /**
     * Shared record of every write, deletion, reset and event the fakes see.
     */
    private val writes = mutableListOf<String>()

    /**
     * Returns no stored organization, so nothing cached can stand in for the failed fetch.
     */
    private val organizationDao = object : OrganizationDao {
        override fun insertOrganization(entity: OrganizationEntity) { writes += "organization" }
        override fun getOrganization(): OrganizationEntity? = null
        override fun deleteOrganization() { writes += "delete organization" }
    }

    private val siteDao = object : SiteDao {
        override suspend fun insertSite(entity: SiteEntity) { writes += "site" }
        override suspend fun clearSites() { writes += "clear sites" }
        // Reporting no stored sites makes this the harmful case: a failure that slipped through
        // would show up here as "store deleted" or "reset".
        override suspend fun getNumberOfSites(): Int = 0
        override suspend fun deleteSite(id: String) { writes += "delete site" }
        override suspend fun getSites(): List<SiteEntity>? = emptyList()
        override suspend fun getSiteById(id: String): SiteEntity? = null
    }

    @Test
    fun unreachableBackendRetriesLaterWithoutResettingTheApp() = runBlocking {
        // With no stored sites a finished sync would count the store as deleted and reset the
        // app; a failed fetch must not get that far.
        val context = RuntimeEnvironment.getApplication()
        // The API and DAO are passed as lambdas, so the repository reaches the fakes only when it
        // calls them.
        val repository = OrganizationRepository(
            OrganizationRepositoryModule.instance(context),
            api = { offlineApi },
            organizationDao = { organizationDao },
            mapper = OrganizationMapper()
        )
        val sync = SyncOrganisationsAndSitesWorkerImpl(
            organisationRepository = repository,
            organizationDao = organizationDao,
            siteDao = siteDao,
            selectedSiteRepository = SelectedSiteRepository(context),
            resetApp = { writes += "reset" },
            triggerRegisteredStoreDeletedEvent = { writes += "store deleted" }
        )

        // Result.retry() values compare equal, so this checks that the IOException became a retry
        // rather than a success or failure.
        assertEquals(ListenableWorker.Result.retry(), sync.doWork())
        // The list is the failure message, so a failing run shows which writes happened and in
        // what order.
        assertTrue(writes.toString(), writes.isEmpty())
    }
}
