package com.galneto.retail.data.api.interceptors

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import timber.log.Timber

/**
 * Only lets requests through whose host matches the configured labelary host;
 * any other request gets a 400 response without being sent.
 */
class WhitelistLabelaryApiInterceptor(private val hostName: String) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val hostNameToCheck = hostName.replace("https://", "") // as the host of the url is just the name
        

        Timber.i("labelary whitelist check ${chain.request().url.host} vs $hostNameToCheck")

        // Exact, case-sensitive match; rejected requests never hit the network and callers get a
        // 400, not an exception.
        return if (hostNameToCheck == chain.request().url.host) chain.proceed(chain.request())
        else Response.Builder()
            .request(chain.request())
            .protocol(Protocol.HTTP_1_0)
            .code(400)
            .message("Only allowed to send requests to $hostNameToCheck")
            .body("empty".toResponseBody())
            .build()
    }
}
