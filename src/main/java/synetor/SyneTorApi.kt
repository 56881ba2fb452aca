/*
 * Declares a Retrofit service with two suspending GET calls for RFID stock data, returning raw
 * Responses so callers check HTTP status themselves.
 */
package synetor

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import com.galneto.retail.data.synetor.api.model.EpcStateResponse
import com.galneto.retail.data.synetor.api.model.SyneTorListResponse
import java.io.IOException

interface SyneTorApi {
    @GET("/rfid_stock/v1/epc_state")
    @Throws(IOException::class)
    suspend fun getEpcState(@Query("epc_uri") epcUri: String): Response<EpcStateResponse>
    /**
     * Retrofit sends each array element as its own query parameter and keeps the literal brackets
     * in the parameter names.
     */
    @GET("/rfid_stock/v1/retrieve_grouped_by_disposition")
    @Throws(IOException::class)
    suspend fun retrieveGroupedByDisposition(
        @Query("location") store: String,
        @Query("dispositions[]") dispositions: Array<String>,
        @Query("location_types[]") locationTypes: Array<String>
    ): Response<SyneTorListResponse>
}
