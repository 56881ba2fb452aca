package app.network.interceptors

import io.Logger
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Only lets requests through to [hostName]; requests to any other host are answered
 * locally with a 400 response.
 */
class LabelaryWhitelistInterceptor(
    private val hostName: String
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val host = hostName.replace("https://", "")
        Logger.info("labelary whitelist check ${chain.request().url.host} vs $host")
        // The check is an exact string match. Rejected requests never reach the network.
        return when (host) {
            chain.request().url.host -> chain.proceed(chain.request());

            else -> Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_0)
                .code(400)
                .message("Only allowed to send requests to $host")
                .body("empty".toResponseBody())
                .build()
        }


    }
}
