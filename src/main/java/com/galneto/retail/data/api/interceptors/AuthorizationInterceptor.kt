/*
 * Adds a bearer Authorization header carrying the provider's current access token to each outgoing
 * request.
 */
package com.galneto.retail.data.api.interceptors

import com.galneto.retail.data.api.TokenProvider

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

class AuthorizationInterceptor(private val tokenProvider: TokenProvider) : Interceptor {
    /**
     * A null token adds no header, so the request is sent without authorization.
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request().newBuilder()
        .apply { tokenProvider.accessToken?.let { addHeader(AUTHORIZATION, "Bearer $it") } }
        .build()
    )

    private companion object {
        const val AUTHORIZATION = "Authorization"
    }
}
