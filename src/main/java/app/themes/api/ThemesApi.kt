/*
 * Retrofit interface with a single call that fetches app themes and returns the raw Response, so
 * callers check the status.
 */
package app.themes.api

import retrofit2.Response
import retrofit2.http.GET
import com.galneto.retail.data.themes.ThemesResponse
import java.io.IOException

interface ThemesApi {
    @Throws(IOException::class)
    @GET("/api/v3/app_themes")
    suspend fun getAppThemes(): Response<ThemesResponse>
}
