/*
 * Receiver-style wrappers over the ResponseHelpersKt functions: each passes its receiver as the
 * first argument and returns the result unchanged.
 */
package app.network.interceptors

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.ResponseBody
import okio.BufferedSource

// Extension forms of the ResponseHelpersKt functions, for the Kotlin interceptors.

internal fun Interceptor.Chain.addAcceptEncoding(value: String): Request = ResponseHelpersKt.addAcceptEncoding(this, value)

/**
 * Pairs with toResponseBody to rebuild a body after its source has been read.
 */
internal fun ResponseBody.toBufferedSource(): BufferedSource = ResponseHelpersKt.toBufferedSource(this)

internal fun BufferedSource.toResponseBody(mediaType: MediaType?): ResponseBody = ResponseHelpersKt.toResponseBody(this, mediaType)
