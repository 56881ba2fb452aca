package searchlist.api

import Nn.s_2
import Qn.f_2
import Qn.t_2
import Qn.w_2
import com.galneto.retail.data.searchlists.api.model.SearchListHashesResponse
import com.galneto.retail.data.searchlists.api.model.SearchListItemsResponse
import com.galneto.retail.data.searchlists.api.model.SearchListsResponse

interface SearchListApi {
    /**
     * Defaults request the first 500 entries (skip 0) ordered by start_date descending; skip and
     * count are nullable.
     */
    @f_2("/searchlist/v1/find_by_gtin")
    suspend fun findByGtin(
        @t_2("gtin") gtin: String,
        @t_2("location") locationId: String,
        @t_2("skip") skip: Int? = 0,
        @t_2("count") count: Int? = 500,
        @t_2("order_by") orderBy: String = "start_date",
        @t_2("order_direction") orderDirection: String = "descending",
    ): s_2<SearchListsResponse>

    /**
     * The whole id list goes in one request under the "ids[]" key.
     */
    @f_2("/searchlist/v1/retrieve_multiple")
    @w_2
    suspend fun retrieveMultiple(@t_2("ids[]") idList: List<String>): s_2<List<SearchListItemsResponse>>

    @f_2("/searchlist/v1/list_hash_by_store")
    suspend fun getListHashesByStore(@t_2("location") locationId: String): s_2<List<SearchListHashesResponse>>
}
