/*
 * Declares a Retrofit call that fetches an organization's limited store list, with the integer
 * organization id substituted into the path.
 */
package com.galneto.retail.data.organization.api

import com.galneto.retail.data.organization.api.model.StoreResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface OrganizationApiV3 {

    @GET("/api/v3/organizations/{organizationId}/limited_stores")
    @Throws(Exception::class)
    suspend fun getStores(
        @Path("organizationId") organizationId: Int
    ): Response<List<StoreResponse>>
}
