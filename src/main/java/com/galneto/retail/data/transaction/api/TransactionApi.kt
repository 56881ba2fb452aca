/*
 * Declares the Retrofit endpoints for item transactions. Each one is a suspending POST that sends
 * its request object as the body and returns the raw response. Because the return type is
 * Response<ResponseBody>, non-2xx replies come back as values rather than exceptions. Callers must
 * therefore check isSuccessful and read or close the body themselves, and only transport failures
 * surface as IOException.
 */
package com.galneto.retail.data.transaction.api

import com.galneto.retail.data.transaction.api.model.AssignCustomizeStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignHoldStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignInspectStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignLendStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignOnDisplayStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignReserveStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignReturnStatusRequest
import com.galneto.retail.data.transaction.api.model.AssignSellStatusRequest
import com.galneto.retail.data.transaction.api.model.RecommissionRequest
import com.galneto.retail.data.transaction.api.model.TransactionRequest
import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TransactionApi {
    /**
     * Paths start with a slash, so Retrofit resolves them against the host root, and any path
     * segment in the base URL is dropped.
     */
    @POST("/transaction/v2/commission")
    @Throws(IOException::class)
    suspend fun commissionItem(@Body params: TransactionRequest): Response<ResponseBody>

    @POST("/transaction/v2/customize")
    @Throws(IOException::class)
    suspend fun customizeItem(@Body params: AssignCustomizeStatusRequest): Response<ResponseBody>

    @POST("/transaction/v2/display")
    @Throws(IOException::class)
    suspend fun displayItem(@Body params: AssignOnDisplayStatusRequest): Response<ResponseBody>

    @POST("/transaction/v2/hold")
    @Throws(IOException::class)
    suspend fun holdItem(@Body params: AssignHoldStatusRequest): Response<ResponseBody>

    @POST("/transaction/v2/inspect")
    @Throws(IOException::class)
    suspend fun inspectItem(@Body params: AssignInspectStatusRequest): Response<ResponseBody>

    /**
     * Kill, commission and move all take the same TransactionRequest, so on the client side the
     * endpoint path is the only thing that distinguishes these three calls.
     */
    @POST("/transaction/v2/kill")
    @Throws(IOException::class)
    suspend fun killItem(@Body params: TransactionRequest): Response<ResponseBody>

    @POST("/transaction/v2/lend")
    @Throws(IOException::class)
    suspend fun lendItem(@Body params: AssignLendStatusRequest): Response<ResponseBody>

    @POST("/transaction/v2/move")
    @Throws(IOException::class)
    suspend fun moveItems(@Body params: TransactionRequest): Response<ResponseBody>

    @POST("/transaction/v2/recommission")
    @Throws(IOException::class)
    suspend fun recommissionItem(@Body params: RecommissionRequest): Response<ResponseBody>

    @POST("/transaction/v2/reserve")
    @Throws(IOException::class)
    suspend fun reserveItem(@Body params: AssignReserveStatusRequest): Response<ResponseBody>

    @POST("/transaction/v2/return")
    @Throws(IOException::class)
    suspend fun returnItem(@Body params: AssignReturnStatusRequest): Response<ResponseBody>

    @POST("/transaction/v2/sell")
    @Throws(IOException::class)
    suspend fun sellItem(@Body params: AssignSellStatusRequest): Response<ResponseBody>
}
