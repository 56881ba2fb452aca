package app.transaction

import Nn.s_2
import Qn.a_2
import Qn.o_2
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
 * wrapped in s_2, so reading or parsing the body is left to callers.
 */
internal interface TransactionApi {
    @Throws(IOException::class)
    @o_2("/transaction/v2/move")
    suspend fun postMove(@a_2 params: TransactionRequest): s_2<ResponseBody>

    @Throws(IOException::class)
    @o_2("/transaction/v2/reserve")
    suspend fun postReserve(@a_2 params: AssignReserveStatusRequest): s_2<ResponseBody>

    @Throws(IOException::class)
    @o_2("/transaction/v2/customize")
    suspend fun postCustomize(@a_2 params: AssignCustomizeStatusRequest): s_2<ResponseBody>

    @Throws(IOException::class)
    @o_2("/transaction/v2/lend")
    suspend fun postLend(@a_2 params: AssignLendStatusRequest): s_2<ResponseBody>

    /**
     * Kill shares the plain TransactionRequest type with move and commission. The other endpoints
     * each take their own status-specific request type.
     */
    @Throws(IOException::class)
    @o_2("/transaction/v2/kill")
    suspend fun postKill(@a_2 params: TransactionRequest): s_2<ResponseBody>

    /**
     * Recommission has its own request type rather than TransactionRequest.
     */
    @Throws(IOException::class)
    @o_2("/transaction/v2/recommission")
    suspend fun postRecommission(@a_2 params: RecommissionRequest): s_2<ResponseBody>

    @Throws(IOException::class)
    @o_2("/transaction/v2/hold")
    suspend fun postHold(@a_2 params: AssignHoldStatusRequest): s_2<ResponseBody>

    @Throws(IOException::class)
    @o_2("/transaction/v2/sell")
    suspend fun postSell(@a_2 params: AssignSellStatusRequest): s_2<ResponseBody>

    @Throws(IOException::class)
    @o_2("/transaction/v2/inspect")
    suspend fun postInspect(@a_2 params: AssignInspectStatusRequest): s_2<ResponseBody>

    @Throws(IOException::class)
    @o_2("/transaction/v2/return")
    suspend fun postReturn(@a_2 params: AssignReturnStatusRequest): s_2<ResponseBody>

    @Throws(IOException::class)
    @o_2("/transaction/v2/display")
    suspend fun postDisplay(@a_2 params: AssignOnDisplayStatusRequest): s_2<ResponseBody>

    @Throws(IOException::class)
    @o_2("/transaction/v2/commission")
    suspend fun postCommission(@a_2 params: TransactionRequest): s_2<ResponseBody>
}
