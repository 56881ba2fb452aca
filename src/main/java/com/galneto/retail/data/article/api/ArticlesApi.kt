/*
 * Declares the streamed article sync request; the raw Response lets callers check the status
 * before reading the body.
 */
package com.galneto.retail.data.article.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ArticlesApi {
    @GET("/article/v1/sync")
    @Streaming
    suspend fun sync(@Query("token") token: String?): Response<ResponseBody>
}
