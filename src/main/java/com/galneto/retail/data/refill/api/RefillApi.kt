/*
 * Retrofit GET of refill suggestions for a from_location and to_location pair. The result is
 * wrapped in Response, so callers can check the HTTP status before reading the body.
 */
package com.galneto.retail.data.refill.api

import com.galneto.retail.data.refill.api.model.RefillSuggestionsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface RefillApi {

    @Headers("Accept: application/json")
    @GET("/refill/v2/retrieve")
    suspend fun getRefillSuggestions(
            @Query("from_location") fromLocationID: String,
            @Query("to_location") toLocationID: String
    ): Response<RefillSuggestionsResponse>
}
