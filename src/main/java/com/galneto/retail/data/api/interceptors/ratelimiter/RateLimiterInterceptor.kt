package com.galneto.retail.data.api.interceptors.ratelimiter

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Honours the server's rate limit: a 429 answer is retried after the Retry-After seconds it names
 * (one second when it names none), at most [maxRetries] times; the last answer is returned as is.
 */
class RateLimiterInterceptor(
    private val maxRetries: Int = 3,
    private val sleep: (Long) -> Unit = { Thread.sleep(it) }
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        var attempt = 0
        while (response.code == TOO_MANY_REQUESTS && attempt < maxRetries) {
            val waitSeconds = response.header("Retry-After")?.trim()?.toLongOrNull() ?: 1L
            response.close()
            sleep(waitSeconds * 1000L)
            attempt++
            response = chain.proceed(chain.request())
        }
        return response
    }

    private companion object {
        const val TOO_MANY_REQUESTS = 429
    }
}
