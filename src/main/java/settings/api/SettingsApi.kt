/*
 * Retrofit interface that fetches settings as a string map, optionally filtered by sections and
 * location.
 */
package settings.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import java.io.IOException

interface SettingsApi {

    /*Get settings*/
    @GET("/settings/v1/retrieve")
    @Throws(IOException::class)
    suspend fun retrieveSettings(
        @Query("section[]") sections: Array<String>?,
        @Query("location_id") locationId: String?
    ): Response<Map<String, String>>
}
