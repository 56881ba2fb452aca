package app.compliance3

import com.galneto.retail.data.gardavio.api.model.GardaVioListResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import java.io.IOException

interface ComplianceApi {

    /**
     * @param locationId location to retrieve the display compliance list for
     */
    @Throws(IOException::class)
    @GET("display_compliance/v1/retrieve")
    suspend fun retrieve(
        @Query("location") locationId: String
    ): Response<GardaVioListResponse>
}
