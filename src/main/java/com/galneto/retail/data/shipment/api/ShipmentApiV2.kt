/*
 * Declares the shipment v2 HTTP endpoints for Retrofit, which builds the implementation and turns
 * each suspend call into a request on the path shown. Every call returns a Retrofit Response, so
 * an HTTP error status comes back as a value the caller must check with isSuccessful, while
 * network failures throw IOException. Query arguments become URL parameters, and @Body objects are
 * serialized by whatever converter the Retrofit instance is built with.
 */
package com.galneto.retail.data.shipment.api

import com.galneto.retail.data.shipment.api.model.incoming.PriraLorRequest
import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentRequest
import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentResponse
import com.galneto.retail.data.shipment.api.model.outgoing.DestinationResponse
import com.galneto.retail.data.shipment.api.model.outgoing.LanvaRiaResponse
import com.galneto.retail.data.shipment.api.model.outgoing.LanvaRiaSummaryResponse
import com.galneto.retail.data.shipment.api.model.outgoing.ShipmentTypeResponse
import com.galneto.retail.data.shipment.api.model.shared.ShipmentResponse
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData

import java.io.IOException

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

@Suppress("unused")
interface ShipmentApiV2 {

    @Throws(IOException::class)
    @POST("/shipment/v2/create_or_replace")
    suspend fun createOrReplaceShipment(@Body params: CreateShipmentRequest): Response<CreateShipmentResponse>

    @Throws(IOException::class)
    @GET("/shipment/v2/list_ptcs")
    suspend fun getLanvaRiaSummaries(@Query("location") locationId: String): Response<List<LanvaRiaSummaryResponse>>

    /**
     * The template is picked by two query parameters together: the location and its name.
     */
    @Throws(IOException::class)
    @GET("/shipment/v2/retrieve_ptc")
    suspend fun getLanvaRia(@Query("location") locationId: String, @Query("name") lanvaRiaCode: String): Response<LanvaRiaResponse>

    /**
     * shipmentType defaults to an empty string rather than null, so the shipment_type parameter is
     * still sent when the caller leaves it out, because Retrofit drops only null query values.
     */
    @Throws(IOException::class)
    @GET("/shipment/v2/retrieve_destinations_by_shipment_type")
    suspend fun getShipmentDestinations(@Query("source") locationId: String, @Query("shipment_type") shipmentType: String = ""): Response<List<DestinationResponse>>

    @Throws(IOException::class)
    @GET("/shipment/v2/list_shipment_types")
    suspend fun getShipmentTypes(): Response<List<ShipmentTypeResponse>>

    @Throws(IOException::class)
    @GET("/shipment/v2/retrieve")
    suspend fun getShipment(@Query("id") shipmentId: String): Response<ShipmentResponse>

    /**
     * Every filter is nullable, and Retrofit leaves each null argument out of the query string, so
     * callers set only the filters they need.
     */
    @Throws(IOException::class)
    @GET("/shipment/v2/list")
    suspend fun getShipmentSummaries(
        @Query("source") source: String?,
        @Query("destination") destination: String?,
        @Query("external_ref") externalRef: String?,
        @Query("status") status: ShipmentStatusData?,
        @Query("last_modified_since") lastModifiedSince: String?,
    ): Response<List<ShipmentSummaryResponse>>

    /**
     * Response<Void> carries no body, so success is read from the status code alone.
     */
    @Throws(IOException::class)
    @DELETE("/shipment/v2/delete")
    suspend fun deleteShipment(@Query("id") id: String): Response<Void>

    @Throws(IOException::class)
    @POST("/shipment/v2/close_container")
    suspend fun closeContainer(@Query("id") id: String): Response<Void>

    @Throws(IOException::class)
    @POST("/shipment/v2/receive_multiple")
    suspend fun receiveMultiple(@Body params: PriraLorRequest): Response<Void>
}
