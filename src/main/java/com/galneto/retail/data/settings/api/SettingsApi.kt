/*
 * Declares a suspending Retrofit GET that fetches settings for one location, repeating the
 * section[] query parameter once per array element.
 */
package com.galneto.retail.data.settings.api

import java.io.IOException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SettingsApi {

    @GET("/settings/v1/retrieve")
    @Throws(IOException::class)
    suspend fun retrieve(
        @Query("section[]") sections: Array<String>,
        @Query("location_id") locationId: String
    ): Response<Map<String, String>>

}
