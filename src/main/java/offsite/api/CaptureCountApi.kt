/*
 * Retrofit interface that posts a capture count request to the offsite storage counts endpoint and
 * returns the raw response.
 */
package offsite.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import com.galneto.retail.data.offsite.api.model.CaptureCountRequest
import java.io.IOException
import okhttp3.ResponseBody

interface CaptureCountApi {

    @Throws(IOException::class)
    @POST("/offsite_storage_counts/v1/capture")
    suspend fun submitCaptureCount(@Body params: CaptureCountRequest): Response<ResponseBody>
}
