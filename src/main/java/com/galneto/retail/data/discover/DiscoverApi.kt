/*
 * Retrofit endpoint fetching discover suggestions for one location; callers receive the raw
 * Response and must check its status and body.
 */
package com.galneto.retail.data.discover

import com.galneto.retail.data.discover.model.DiscoverResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface DiscoverApi {
    /**
     * The leading slash resolves against the base URL's host, dropping any base path.
     */
    @GET("/discover/v1/retrieve")
    suspend fun getDiscoverSuggestions(@Query("location") locationId: String): Response<DiscoverResponse>
}
