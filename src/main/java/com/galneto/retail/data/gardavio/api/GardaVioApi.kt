/*
 * Retrofit endpoint fetching display compliance suggestions for one location, returned as a raw
 * Response.
 */
package com.galneto.retail.data.gardavio.api

import com.galneto.retail.data.gardavio.api.model.GardaVioListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GardaVioApi {

    /**
     * Without a leading slash, this path is appended to the base URL's path.
     */
    @GET("display_compliance/v1/retrieve")
    suspend fun getPutOnSuggestions(@Query("location") locationId: String): Response<GardaVioListResponse>

}
