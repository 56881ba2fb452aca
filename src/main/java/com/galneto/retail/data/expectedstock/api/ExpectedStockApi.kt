/*
 * Declares the Retrofit endpoints that fetch expected stock for one location. One returns the full
 * list and the other a summary, and each is a suspend call that returns the raw Response so
 * callers can check its status and body.
 */
package com.galneto.retail.data.expectedstock.api

import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockSummaryResponse
import java.io.IOException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface ExpectedStockApi {

    @GET("/expected_stock/v1/retrieve")
    @Throws(IOException::class)
    suspend fun getExpectedStock(
        @Query("location") locationId: String
    ): Response<ExpectedStockListResponse>

    @GET("/expected_stock/v1/retrieve_summary")
    @Throws(IOException::class)
    suspend fun getExpectedStockSummary(
        @Query("location") locationId: String
    ): Response<ExpectedStockSummaryResponse>

}
