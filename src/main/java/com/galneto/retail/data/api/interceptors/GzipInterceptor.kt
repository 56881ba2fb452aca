/*
 * Asks servers for gzip and decompresses gzip-encoded response bodies while they are read.
 * intercept rewrites the request through addGzipAcceptHeader and proceeds. It then wraps the
 * response body in gzipSource and hands that to unzip, which is createResponseBody by default.
 * Both steps are constructor parameters, so tests can substitute them.
 */
package com.galneto.retail.data.api.interceptors

import androidx.annotation.VisibleForTesting

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import okio.BufferedSource
import okio.GzipSource
import okio.buffer
import okio.source

class GzipInterceptor(
    private val addGzipAcceptHeader: (Interceptor.Chain) -> Request = { addGzipAcceptHeader(it, GZIP) },
    private val unzip: (BufferedSource, MediaType?) -> ResponseBody = { source, type -> createResponseBody(source, type) }
) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(addGzipAcceptHeader(chain))

        // contains also matches a value such as "gzip, br"; a missing header becomes empty, so the
        // response is returned unchanged.
        if (!response.header(CONTENT_ENCODING).orEmpty().contains(GZIP)) return response

        val body = response.body ?: return response

        return response.newBuilder().body(unzip(gzipSource(body), body.contentType())).build()
    }

    @VisibleForTesting
    companion object {
        const val ACCEPT_ENCODING = "Accept-Encoding"
        const val CONTENT_ENCODING = "Content-Encoding"
        const val GZIP = "gzip"
    }
}

internal fun addGzipAcceptHeader(chain: Interceptor.Chain, header: String): Request =
    chain.request()
        .newBuilder()
        .addHeader(GzipInterceptor.ACCEPT_ENCODING, header)
        .build()

/**
 * Bytes are inflated only as the caller reads the returned source, not all at once here.
 */
internal fun gzipSource(body: ResponseBody): BufferedSource = GzipSource(body.byteStream().source()).buffer()

internal fun createResponseBody(source: BufferedSource, type: MediaType?): ResponseBody = object : ResponseBody() {
    // The decompressed size is not known before reading, so the length is reported as unknown.
    override fun contentLength() = -1L
    override fun contentType() = type
    override fun source() = source
}
