/*
 * Retrofit endpoint for app themes; network failures throw, while HTTP errors arrive in Response.
 */
package com.galneto.retail.data.themes

import java.io.IOException

import retrofit2.Response
import retrofit2.http.GET

interface ThemesApi {
    @GET("/api/v3/app_themes")
    @Throws(IOException::class)
    suspend fun getThemes(): Response<ThemesResponse>
}
