/*
 * Declares a Retrofit endpoint that posts a form-encoded ZPL body and returns the raw response
 * body, with the printer density placed into the path.
 */
package com.galneto.retail.data.labelary.api

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface LabelaryApi {

    @Headers(
        "Content-Type: application/x-www-form-urlencoded"
    )
    /**
     * The dpmm argument is spliced in front of the literal "dpmm" suffix, so passing "8" requests
     * /v1/printers/8dpmm/labels/2.16x1.38/0/.
     */
    @POST("/v1/printers/{dpmm}dpmm/labels/2.16x1.38/0/")
    suspend fun getZplImage(
        @Path("dpmm") dpmm: String,
        @Body zplString: RequestBody
    ): Response<ResponseBody>
}
