package synetor

import Nn.s_2
import Qn.f_2
import Qn.t_2
import com.galneto.retail.data.synetor.api.model.EpcStateResponse
import com.galneto.retail.data.synetor.api.model.SyneTorListResponse
import java.io.IOException

interface SyneTorApi {
    @f_2("/rfid_stock/v1/epc_state")
    @Throws(IOException::class)
    suspend fun getEpcState(@t_2("epc_uri") epcUri: String): s_2<EpcStateResponse>
    @f_2("/rfid_stock/v1/retrieve_grouped_by_disposition")
    @Throws(IOException::class)
    suspend fun retrieveGroupedByDisposition(
        @t_2("location") store: String,
        @t_2("dispositions[]") dispositions: Array<String>,
        @t_2("location_types[]") locationTypes: Array<String>
    ): s_2<SyneTorListResponse>
}
