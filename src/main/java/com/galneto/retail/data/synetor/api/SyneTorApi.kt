/*
 * Retrofit endpoints for RFID stock at a store location: stock filtered by location types, stock
 * grouped by disposition, and the state of one EPC given its URI.
 */
package com.galneto.retail.data.synetor.api

import com.galneto.retail.data.synetor.api.model.EpcStateResponse
import com.galneto.retail.data.synetor.api.model.SyneTorListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface SyneTorApi {

	/**
	 * Each array element is sent as a separate location_types[] parameter.
	 */
	@GET("/rfid_stock/v1/retrieve")
	suspend fun retrieve(
		@Query("location") store: String,
		@Query("location_types[]") types: Array<String>,
	): Response<SyneTorListResponse>

	@GET("/rfid_stock/v1/retrieve_grouped_by_disposition")
	suspend fun retrieveByDisposition(
		@Query("location") store: String,
		@Query("dispositions[]") dispositions: Array<String>,
		@Query("location_types[]") locationTypes: Array<String>,
	): Response<SyneTorListResponse>

	@GET("/rfid_stock/v1/epc_state")
	suspend fun retrieveEpcState(@Query("epc_uri") epcUri: String): Response<EpcStateResponse>
}
