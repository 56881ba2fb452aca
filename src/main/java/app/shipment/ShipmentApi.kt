/*
 * Declares the HTTP calls for shipment and refill endpoints, and Retrofit builds an implementation
 * of them at runtime. Every method suspends and returns a Response, so a non-2xx status arrives as
 * a Response to check with isSuccessful rather than as an exception, while transport failures
 * surface as IOException. Query arguments become URL parameters, and Body arguments are serialized
 * by the configured converter.
 */
package app.shipment

import com.galneto.retail.data.shipment.api.model.incoming.PriraLorRequest
import com.galneto.retail.data.shipment.api.model.incoming.UnpackContainerClosedRequest
import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentRequest
import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentResponse
import com.galneto.retail.data.shipment.api.model.outgoing.DestinationResponse
import com.galneto.retail.data.shipment.api.model.outgoing.LanvaRiaResponse
import com.galneto.retail.data.shipment.api.model.outgoing.LanvaRiaSummaryResponse
import com.galneto.retail.data.shipment.api.model.outgoing.ShipmentTypeResponse
import com.galneto.retail.data.shipment.api.model.shared.ShipmentResponse
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.io.IOException

interface ShipmentApi {
    /**
     * The leading slash makes each path absolute from the host root, so any path segment in the
     * base URL is dropped.
     */
    @POST("/shipment/v2/unpack_container_closed")
    @Throws(IOException::class)
    suspend fun unpackContainerClosed(@Body params: UnpackContainerClosedRequest): Response<Void>

    @GET("/shipment/v2/retrieve_destinations_by_shipment_type")
    @Throws(IOException::class)
    suspend fun retrieveDestinationsByShipmentType(
        @Query("source") locationId: String,
        @Query("shipment_type") shipmentType: String
    ): Response<List<DestinationResponse>>

    @GET("/shipment/v2/list_shipment_types")
    @Throws(IOException::class)
    suspend fun listShipmentTypes(): Response<List<ShipmentTypeResponse>>

    /**
     * The body is parsed into CreateShipmentResponse only on success; otherwise errorBody holds
     * the raw reply.
     */
    @POST("/shipment/v2/create_or_replace")
    @Throws(IOException::class)
    suspend fun createOrReplace(@Body params: CreateShipmentRequest): Response<CreateShipmentResponse>

    @GET("/shipment/v2/list_ptcs")
    @Throws(IOException::class)
    suspend fun listParcelTemplates(
        @Query("location") locationId: String
    ): Response<List<LanvaRiaSummaryResponse>>

    /**
     * Uses the refill prefix rather than the shipment prefix, but yields the same summary type as
     * listShipments.
     */
    @GET("/refill/v2/list_shipments")
    @Throws(IOException::class)
    suspend fun listRefillShipments(
        @Query("destination") destination: String,
        @Query("last_modified_since") lastModifiedSince: String
    ): Response<List<ShipmentSummaryResponse>>

    /**
     * Void responses carry no body, so callers can act only on the status code;
     * receiveContainerClosed posts the same request type.
     */
    @POST("/shipment/v2/receive_multiple")
    @Throws(IOException::class)
    suspend fun receiveMultiple(@Body params: PriraLorRequest): Response<Void>

    @DELETE("/shipment/v2/delete")
    @Throws(IOException::class)
    suspend fun deleteShipment(
        @Query("id") id: String
    ): Response<Void>

    @POST("/shipment/v2/receive_container_closed")
    @Throws(IOException::class)
    suspend fun receiveContainerClosed(@Body params: PriraLorRequest): Response<Void>

    @GET("/shipment/v2/retrieve_ptc")
    @Throws(IOException::class)
    suspend fun retrievePtc(
        @Query("location") locationId: String,
        @Query("name") lanvaRiaCode: String
    ): Response<LanvaRiaResponse>

    /**
     * This POST has no body, and the id travels only as a query parameter.
     */
    @POST("/shipment/v2/close_container")
    @Throws(IOException::class)
    suspend fun closeContainer(@Query("id") id: String): Response<Void>

    @GET("/shipment/v2/retrieve")
    @Throws(IOException::class)
    suspend fun retrieveShipment(@Query("id") shipmentId: String): Response<ShipmentResponse>

    /**
     * Retrofit omits a Query parameter whose value is null, so the nullable filters drop out of
     * the URL when unset; status is always sent, as text from Retrofit's string conversion, by
     * default toString().
     */
    @GET("/shipment/v2/list")
    @Throws(IOException::class)
    suspend fun listShipments(
        @Query("source") source: String?,
        @Query("destination") destination: String?,
        @Query("external_ref") externalRef: String?,
        @Query("status") status: ShipmentStatusData,
        @Query("last_modified_since") lastModifiedSince: String?
    ): Response<List<ShipmentSummaryResponse>>
}
