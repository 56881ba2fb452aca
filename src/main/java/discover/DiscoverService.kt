/*
 * Retrofit call that fetches discover data for a location id; HTTP errors come back inside the
 * Response, and network failures throw IOException.
 */
package discover

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import com.galneto.retail.data.discover.model.DiscoverResponse
import java.io.IOException

interface DiscoverService {
    @GET("/discover/v1/retrieve")
    @Throws(IOException::class)
    suspend fun retrieve(@Query("location") locationId: String): Response<DiscoverResponse>
}
