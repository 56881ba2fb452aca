/*
 * Interceptor that builds each outgoing request with addGzipAcceptHeader (by default
 * chain.addAcceptEncoding("gzip")) and proceeds with it. When the response declares gzip content
 * encoding and carries a body, the body is swapped for one produced by the unzip function. Both
 * steps are constructor-injectable.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okio.BufferedSource

class GzipResponseInterceptor @JvmOverloads constructor(
    private val addGzipAcceptHeader: (Interceptor.Chain) -> Request = { chain -> chain.addAcceptEncoding("gzip") },
    private val unzip: (BufferedSource, MediaType?) -> ResponseBody = { source, contentType -> source.toResponseBody(contentType) }
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(addGzipAcceptHeader(chain))
        // The check uses contains rather than equals, so a header such as "gzip, br" also triggers
        // the swap.
        return if (response.header("Content-Encoding")?.contains("gzip") == true && response.body != null) {
            val originalSource = response.body!!
            val unzippedBody = unzip(originalSource.toBufferedSource(), originalSource.contentType())
            // newBuilder keeps the status, headers and request of the original response and
            // replaces only the body.
            response.newBuilder().body(unzippedBody).build()
        } else {
            response
        }
    }

    companion object
}
