/*
 * Declares a Retrofit call that posts a ZPL string as form-urlencoded content to a fixed label
 * path, with the dpmm argument substituted into it.
 */
package printer.label

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface LabelPrinterApi {
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/v1/printers/{dpmm}dpmm/labels/2.16x1.38/0/")
    suspend fun printLabel(@Path("dpmm") dpmm: String, @Body zplString: RequestBody): Response<ResponseBody>
}
