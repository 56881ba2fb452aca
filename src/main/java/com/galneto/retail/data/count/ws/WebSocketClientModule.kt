/*
 * Builds a WebSocketClient over its own OkHttp client, which adds authorization through an
 * interceptor, pings every 10 seconds, gives up on connects and writes after 10 seconds, and
 * retries failed connections.
 */
package com.galneto.retail.data.count.ws

import com.galneto.retail.data.api.TokenProvider
import com.galneto.retail.data.api.interceptors.AuthorizationInterceptor
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object WebSocketClientModule {
    private fun createHttpClient(tokenProvider: TokenProvider): OkHttpClient {
        return OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(tokenProvider))
            .pingInterval(10L, TimeUnit.SECONDS)
            .connectTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * Each call creates a new OkHttp client and listener, so stopping one client leaves others
     * untouched.
     */
    fun createWebSocketClient(tokenProvider: TokenProvider, endpoint: String) : WebSocketClient {
       return WebSocketClient(
            okHttpClient = createHttpClient(tokenProvider),
            endpoint = endpoint,
            messageListener = MessageListener()
        )
    }
}
