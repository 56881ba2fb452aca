/*
 * Retrofit declarations for the search list service's three GET endpoints: lists by GTIN and
 * location, items for several list ids, and list hashes per store. Each is a suspend call
 * returning a raw Response, so callers must check the status and the body themselves.
 */
package searchlist.api

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import com.galneto.retail.data.searchlists.api.model.SearchListHashesResponse
import com.galneto.retail.data.searchlists.api.model.SearchListItemsResponse
import com.galneto.retail.data.searchlists.api.model.SearchListsResponse

interface SearchListApi {
    /**
     * The defaults fetch 500 lists from offset 0, newest start date first; passing null for skip
     * or count leaves that parameter out of the query.
     */
    @GET("/searchlist/v1/find_by_gtin")
    suspend fun findByGtin(
        @Query("gtin") gtin: String,
        @Query("location") locationId: String,
        @Query("skip") skip: Int? = 0,
        @Query("count") count: Int? = 500,
        @Query("order_by") orderBy: String = "start_date",
        @Query("order_direction") orderDirection: String = "descending",
    ): Response<SearchListsResponse>

    /**
     * Each id is sent as a repeated ids[] parameter, and Streaming keeps the body unbuffered until
     * it is read.
     */
    @GET("/searchlist/v1/retrieve_multiple")
    @Streaming
    suspend fun retrieveMultiple(@Query("ids[]") idList: List<String>): Response<List<SearchListItemsResponse>>

    @GET("/searchlist/v1/list_hash_by_store")
    suspend fun getListHashesByStore(@Query("location") locationId: String): Response<List<SearchListHashesResponse>>
}
