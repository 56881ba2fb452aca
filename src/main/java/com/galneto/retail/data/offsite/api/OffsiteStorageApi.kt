/*
 * Declares one Retrofit call that posts a CaptureCountRequest to the offsite count capture
 * endpoint and returns the untyped response body for callers to parse.
 */
package com.galneto.retail.data.offsite.api

import com.galneto.retail.data.offsite.api.model.CaptureCountRequest
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OffsiteStorageApi {

    @POST("/offsite_storage_counts/v1/capture")
    @Throws(IOException::class)
    suspend fun captureCount(
        @Body params: CaptureCountRequest
    ): Response<ResponseBody>
}
