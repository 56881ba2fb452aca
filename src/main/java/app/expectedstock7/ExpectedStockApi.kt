package app.expectedstock7

import Nn.s_2
import Qn.f_2
import Qn.t_2
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse
import java.io.IOException

interface ExpectedStockApi {
    @Throws(IOException::class)
    @f_2("/expected_stock/v1/retrieve")
    suspend fun retrieveExpectedStock(@t_2("location") locationId: String): s_2<ExpectedStockListResponse>
}
