package retry

import com.galneto.retail.data.api.interceptors.exceptions.NoConnectivityException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Repeats a GET that failed with an I/O error or a 502/503/504 answer, up to [maxRetries] times,
 * waiting a little longer before each new attempt. Other methods are sent once.
 */
class RetryInterceptor @JvmOverloads constructor(
    private val maxRetries: Int = 2,
    private val sleep: (Long) -> Unit = { Thread.sleep(it) }
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.method != "GET") return chain.proceed(request)
        var attempt = 0
        while (true) {
            val response = try {
                chain.proceed(request)
            } catch (e: NoConnectivityException) {
                throw e
            } catch (e: IOException) {
                if (attempt >= maxRetries) throw e
                null
            }
            if (response != null && (response.code !in RETRY_CODES || attempt >= maxRetries)) return response
            response?.close()
            attempt++
            sleep(DELAY_MILLIS * attempt)
        }
    }

    private companion object {
        val RETRY_CODES = setOf(502, 503, 504)
        const val DELAY_MILLIS = 500L
    }
}
