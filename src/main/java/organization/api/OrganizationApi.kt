/*
 * Declares Retrofit endpoints for organization data: fetching the organization, then site lookups
 * keyed by its numeric id. Each suspend call returns the raw Response, so callers must check
 * status and body themselves.
 */
package organization.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import com.galneto.retail.data.organization.api.legacy.model.OrganizationResponse
import com.galneto.retail.dravavex.domain.model.Site
import java.io.IOException

interface OrganizationApi {

    @GET("/organization/v1/retrieve")
    @Throws(IOException::class)
    suspend fun fetchOrganization(): Response<OrganizationResponse>

    @GET("/organization/v1/sites")
    @Throws(IOException::class)
    suspend fun fetchSites(
            @Query("organization_id") organizationId: Int,
            @Query("store_code") storeCode: String?
    ): Response<List<Site>>

    @GET("/organization/v1a/location")
    @Throws(IOException::class)
    suspend fun fetchSite(
            @Query("organization_id") organizationId: Int,
            @Query("id") siteIdentifier: String
    ): Response<Site>
}
