/*
 * Checks that OrganizationRepository fetches the organization once and then reads it from the
 * database. An in-memory Room OrganizationDatabase and an anonymous OrganizationApi that counts
 * its calls are handed to the repository as provider lambdas. The test calls getOrganizations
 * twice and asserts that both results equal the mapped domain model. The shared fetches counter is
 * the only evidence that the second call was served from the table, so it must start at zero;
 * JUnit builds a new test instance per test method, which guarantees that.
 */
package com.galneto.retail.domain.organization

import android.app.Application
import androidx.room.Room
import com.galneto.retail.data.organization.api.legacy.model.OrganizationApiModel
import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType
import com.galneto.retail.data.organization.api.legacy.model.OrganizationResponse
import com.galneto.retail.data.organization.db.OrganizationDatabase
import com.galneto.retail.domain.organization.mapper.OrganizationMapper
import com.galneto.retail.domain.organization.model.OrganizationModel
import com.galneto.retail.domain.organization.model.OrganizationType
import com.galneto.retail.dravavex.domain.model.Site
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import organization.api.OrganizationApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Response

/** getOrganizations fetches the organization once and serves it from the organization table after that. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrganizationRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The database lives only in memory and is discarded on close. allowMainThreadQueries is
     * needed because the repository's DAO calls run on the test thread under runBlocking, and Room
     * otherwise rejects queries on the main thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, OrganizationDatabase::class.java)
        .allowMainThreadQueries()
        .build()

    /**
     * Raised by one on every fetchOrganization call. After two getOrganizations calls, a value of
     * 1 shows the second call never reached the API.
     */
    private var fetches = 0
    private val api = object : OrganizationApi {
        override suspend fun fetchOrganization(): Response<OrganizationResponse> {
            fetches++
            return Response.success(OrganizationResponse(OrganizationApiModel(42, "Retail Org", OrganizationDataType.BUSINESS_PARTNER), emptyList()))
        }

        // Both site endpoints throw, so the test fails loudly if loading the organization ever
        // touches sites.
        override suspend fun fetchSites(organizationId: Int, storeCode: String?): Response<List<Site>> = throw UnsupportedOperationException()

        override suspend fun fetchSite(organizationId: Int, siteIdentifier: String): Response<Site> = throw UnsupportedOperationException()
    }

    /**
     * Runs after each test so the in-memory database does not outlive its test instance.
     */
    @After
    fun close() = db.close()

    @Test
    fun organizationIsFetchedOnceThenReadFromTheDatabase() = runBlocking {
        // Dispatchers.Unconfined runs the repository's work in the calling coroutine, so each
        // getOrganizations result is ready when runBlocking resumes, with no thread switch.
        val repository = OrganizationRepository(
            OrganizationRepositoryModule.instance(app),
            api = { api },
            organizationDao = { db.organizationDao() },
            mapper = OrganizationMapper(),
            dispatcher = Dispatchers.Unconfined
        )
        // The API model (42, "Retail Org", OrganizationDataType.BUSINESS_PARTNER) is expected to
        // map field for field to this domain model, with the matching OrganizationType.
        val expected = OrganizationModel(42, "Retail Org", OrganizationType.BUSINESS_PARTNER)

        assertEquals(expected, repository.getOrganizations())
        // This second call must be answered from the table; the fetch count checked next stays at
        // 1.
        assertEquals(expected, repository.getOrganizations())
        assertEquals(1, fetches)
    }
}
