/*
 * Declares Retrofit suspend endpoints that retrieve refill data for a pair of locations. Each
 * endpoint sends from_location and to_location plus one selector parameter, and asks for JSON.
 * Calls return the raw Response, so HTTP error codes do not throw and callers must check
 * isSuccessful and body themselves. Network failures surface as IOException.
 */
package app.refill3

import com.galneto.retail.data.refill.api.model.RefillOptionResponse
import com.galneto.retail.data.refill.api.model.RefillSuggestionsForShipmentsResponse
import com.galneto.retail.data.refill.api.model.RefillSuggestionsResponse
import java.io.IOException
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface RefillApi {

    /**
     * Each array element is sent as its own dispositions[] query parameter, and an empty array
     * adds none.
     */
    @GET("/refill/v2/retrieve")
    @Headers("Accept: application/json")
    @Throws(IOException::class)
    suspend fun fetchRefillSuggestions(
        @Query("from_location") fromLocationID: String,
        @Query("to_location") toLocationID: String,
        @Query("dispositions[]") dispositions: Array<String>
    ): Response<RefillSuggestionsResponse>

    /**
     * Selects refill data by a single option code rather than by dispositions.
     */
    @GET("/refill/v2/retrieve_by_option_code")
    @Headers("Accept: application/json")
    @Throws(IOException::class)
    suspend fun fetchRefillByOptionCode(
        @Query("from_location") fromLocationID: String,
        @Query("to_location") toLocationID: String,
        @Query("option_code") optionCode: String
    ): Response<RefillOptionResponse>

    /**
     * The Boolean is sent as the text true or false.
     */
    @GET("/refill/v2/retrieve_from_shipment")
    @Headers("Accept: application/json")
    @Throws(IOException::class)
    suspend fun fetchRefillFromShipments(
        @Query("from_location") fromLocationID: String,
        @Query("to_location") toLocationID: String,
        @Query("include_shipments") includeShipments: Boolean
    ): Response<RefillSuggestionsForShipmentsResponse>
}
