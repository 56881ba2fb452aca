/*
 * Declares a Retrofit GET of the status ping that returns a bodiless response.
 */
package status

import java.io.IOException
import retrofit2.Response
import retrofit2.http.GET

interface PingApi {

    @GET("/status/ping.json")
    @Throws(IOException::class)
    suspend fun ping(): Response<Void?>
}
