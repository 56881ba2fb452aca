/*
 * Retrofit ping of the status endpoint, returning the response with no body type.
 */
package com.galneto.retail.data.ping.api

import retrofit2.Response
import retrofit2.http.GET

interface PingApi {

    @GET("/status/ping.json")
    suspend fun ping(): Response<Void>
}
