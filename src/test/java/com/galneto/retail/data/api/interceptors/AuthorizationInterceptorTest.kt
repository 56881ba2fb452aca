/*
 * Builds an OkHttp client with AuthorizationInterceptor first and a stub interceptor after it. The
 * stub records the Authorization header and answers 200 itself, so nothing is sent over the
 * network. The provider reads a mutable local, and the token is changed between two calls to show
 * it is read again for each request.
 */
package com.galneto.retail.data.api.interceptors

import com.galneto.retail.data.api.TokenProvider
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

/** Each API request goes out with the provider's current token as a Bearer header. */
class AuthorizationInterceptorTest {

    @Test
    fun requestCarriesTheCurrentBearerToken() {
        var token = "first"
        val seen = mutableListOf<String?>()
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthorizationInterceptor(object : TokenProvider {
                // A getter, not a stored value, so each read returns whatever token holds at that
                // moment.
                override val accessToken: String? get() = token
            }))
            .addInterceptor(Interceptor { chain ->
                seen += chain.request().header("Authorization")
                // Building the response here ends the chain, so the localhost URL is never
                // contacted.
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body("".toResponseBody()).build()
            })
            .build()
        val request = Request.Builder().url("http://localhost/settings/v1/retrieve").build()

        // close() releases the response body before the next call.
        client.newCall(request).execute().close()
        token = "second"
        client.newCall(request).execute().close()

        assertEquals(listOf<String?>("Bearer first", "Bearer second"), seen)
    }
}
