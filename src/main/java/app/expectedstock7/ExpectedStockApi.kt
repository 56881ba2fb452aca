/*
 * Declares a Retrofit suspend call that fetches the expected stock list for one location ID and
 * returns the raw HTTP response.
 */
package app.expectedstock7

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse
import java.io.IOException

interface ExpectedStockApi {
    @Throws(IOException::class)
    @GET("/expected_stock/v1/retrieve")
    suspend fun retrieveExpectedStock(@Query("location") locationId: String): Response<ExpectedStockListResponse>
}
