/*
 * Declares the transaction endpoints for Retrofit, which builds the implementation from the
 * annotations. Each method sends its single parameter as the request body to the path in its POST
 * annotation. Move, kill and commission share the general TransactionRequest body, and
 * recommission has its own request type. Each status assignment (reserve, customize, lend, hold,
 * sell, inspect, return, display) takes its own request type as well.
 */
package app.transaction

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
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

/**
 * Every call posts to a fixed path under /transaction/v2/ and returns the okhttp ResponseBody
 * wrapped in Response, so reading or parsing the body is left to callers.
 */
interface TransactionApi {
    /**
     * Because the result is a Response, Retrofit returns error HTTP statuses instead of throwing
     * them. Only transport failures such as a dropped connection surface as IOException, so
     * callers must check isSuccessful themselves.
     */
    @Throws(IOException::class)
    @POST("/transaction/v2/move")
    suspend fun postMove(@Body params: TransactionRequest): Response<ResponseBody>

    @Throws(IOException::class)
    @POST("/transaction/v2/reserve")
    suspend fun postReserve(@Body params: AssignReserveStatusRequest): Response<ResponseBody>

    @Throws(IOException::class)
    @POST("/transaction/v2/customize")
    suspend fun postCustomize(@Body params: AssignCustomizeStatusRequest): Response<ResponseBody>

    @Throws(IOException::class)
    @POST("/transaction/v2/lend")
    suspend fun postLend(@Body params: AssignLendStatusRequest): Response<ResponseBody>

    /**
     * Takes the same TransactionRequest as move and commission, so one request object can be sent
     * to any of these three paths.
     */
    @Throws(IOException::class)
    @POST("/transaction/v2/kill")
    suspend fun postKill(@Body params: TransactionRequest): Response<ResponseBody>

    /**
     * Recommission is the only call that uses RecommissionRequest rather than TransactionRequest
     * or a status-assignment request.
     */
    @Throws(IOException::class)
    @POST("/transaction/v2/recommission")
    suspend fun postRecommission(@Body params: RecommissionRequest): Response<ResponseBody>

    @Throws(IOException::class)
    @POST("/transaction/v2/hold")
    suspend fun postHold(@Body params: AssignHoldStatusRequest): Response<ResponseBody>

    @Throws(IOException::class)
    @POST("/transaction/v2/sell")
    suspend fun postSell(@Body params: AssignSellStatusRequest): Response<ResponseBody>

    @Throws(IOException::class)
    @POST("/transaction/v2/inspect")
    suspend fun postInspect(@Body params: AssignInspectStatusRequest): Response<ResponseBody>

    @Throws(IOException::class)
    @POST("/transaction/v2/return")
    suspend fun postReturn(@Body params: AssignReturnStatusRequest): Response<ResponseBody>

    @Throws(IOException::class)
    @POST("/transaction/v2/display")
    suspend fun postDisplay(@Body params: AssignOnDisplayStatusRequest): Response<ResponseBody>

    /**
     * Every path starts with a slash, so Retrofit resolves it against the host root of the base
     * URL and drops any path segment the base URL carries.
     */
    @Throws(IOException::class)
    @POST("/transaction/v2/commission")
    suspend fun postCommission(@Body params: TransactionRequest): Response<ResponseBody>
}
