/*
 * Declares a Retrofit suspend call that asks for the available options for one GTIN near a
 * location, within a maximum distance.
 */
package availability2

import com.galneto.retail.data.availability.api.model.AvailableGtinResponse
import java.io.IOException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AvailabilityApi2 {
    /**
     * The raw Response is returned, so callers can check the HTTP status before reading the list.
     */
    @Throws(IOException::class)
    @GET("/availability/v1/retrieve_option")
    suspend fun retrieveOptions(
        @Query("gtin") gtin: String,
        @Query("location") locationId: String,
        @Query("max_distance") maxDistance: Int,
    ): Response<List<AvailableGtinResponse>>
}
