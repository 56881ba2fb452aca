/*
 * Declares a Retrofit call that POSTs version information to the device endpoint, suspends, and
 * returns the bare response with no body type.
 */
package com.galneto.retail.data.device.api

import com.galneto.retail.data.device.api.model.VersionInfoRequest
import java.io.IOException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface DeviceApi {
    @POST(value = "/device/v1/version_info")
    @Throws(IOException::class)
    suspend fun versionInfo(@Body versionInfo: VersionInfoRequest): Response<Void>
}
