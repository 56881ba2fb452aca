package article

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import okhttp3.ResponseBody

/**
 * Api for receiving a stream of Articles.
 */
internal interface ArticleApi {
    /**
     * The response body comes back unparsed so it can be read as a stream.
     */
    @GET("/article/v1/sync")
    @Streaming
    suspend fun sync(@Query("token") token: String?): Response<ResponseBody>
}
