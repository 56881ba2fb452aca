/*
 * Retrofit service that POSTs a VersionInfoRequest to the device version-info endpoint and returns
 * the bodiless Response.
 */
package versionapi

import com.galneto.retail.data.device.api.model.VersionInfoRequest
import java.io.IOException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface VersionInfoApi {

    /**
     * Send version info to BE
     */
    @Throws(IOException::class)
    @POST("/device/v1/version_info")
    suspend fun fetchVersionInfo(@Body versionInfo: VersionInfoRequest): Response<Void>
}
