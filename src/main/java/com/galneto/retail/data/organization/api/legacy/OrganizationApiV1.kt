/*
 * Declares legacy Retrofit calls that fetch the organization, its sites and a single location,
 * passing identifiers as query parameters and returning Response wrappers.
 */
package com.galneto.retail.data.organization.api.legacy

import com.galneto.retail.data.organization.api.legacy.model.OrganizationResponse
import com.galneto.retail.dravavex.domain.model.Site
import java.io.IOException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface OrganizationApiV1 {

    @GET("/organization/v1/retrieve")
    @Throws(IOException::class)
    suspend fun getOrganizations(): Response<OrganizationResponse>

    @GET("/organization/v1/sites")
    @Throws(IOException::class)
    suspend fun getSites(
        @Query("organization_id") organizationId: Int,
        @Query("store_code") storeCode: String?
    ): Response<List<Site>>

    /**
     * siteIdentifier is sent as the "id" query parameter.
     */
    @GET("/organization/v1a/location")
    @Throws(IOException::class)
    suspend fun getLocationByLocId(
        @Query("organization_id") organizationId: Int,
        @Query("id") siteIdentifier: String
    ): Response<Site>
}
