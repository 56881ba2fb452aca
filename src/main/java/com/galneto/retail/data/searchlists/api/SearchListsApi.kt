/*
 * Declares the Retrofit endpoints for search lists: a paged listing by store location, per-store
 * hashes, a bulk fetch by ids, and a paged lookup by gtin within a location. Each call returns a
 * Retrofit Response, so HTTP errors do not throw and callers must check the status and body
 * themselves.
 */
package com.galneto.retail.data.searchlists.api

import com.galneto.retail.data.searchlists.api.model.SearchListHashesResponse
import com.galneto.retail.data.searchlists.api.model.SearchListItemsResponse
import com.galneto.retail.data.searchlists.api.model.SearchListsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

interface SearchListsApi
{
	// Callers that omit the paging arguments get the first 500 lists ordered by start_date
	// descending. Retrofit leaves out any query parameter passed as null.
	@GET("/searchlist/v1/list_by_store")
	suspend fun getSearchListsForStore(
		@Query("location") locationId: String,
		@Query("skip") skip: Int? = 0,
		@Query("count") count: Int? = 500,
		@Query("order_by") orderBy: String? = "start_date",
		@Query("order_direction") orderDirection: String? = "descending",
	): Response<SearchListsResponse>


	@GET("/searchlist/v1/list_hash_by_store")
	suspend fun getSearchListHashByStore(
		@Query("location") locationId: String,
	): Response<List<SearchListHashesResponse>>


	// Each id in the list is sent as its own ids[] parameter, and @Streaming reads the body as a
	// stream instead of buffering it whole first.
	@GET("/searchlist/v1/retrieve_multiple")
	@Streaming
	suspend fun getSearchListsForIds(
		@Query("ids[]") idList: List<String>,
	): Response<List<SearchListItemsResponse>>


	// Uses the same paging defaults as the store listing, narrowed by gtin.
	@GET("/searchlist/v1/find_by_gtin")
	suspend fun getSearchListsForGtin(
		@Query("gtin") gtin: String,
		@Query("location") locationId: String,
		@Query("skip") skip: Int? = 0,
		@Query("count") count: Int? = 500,
		@Query("order_by") orderBy: String? = "start_date",
		@Query("order_direction") orderDirection: String? = "descending",
	): Response<SearchListsResponse>

	companion object
}
