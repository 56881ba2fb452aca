package com.galneto.retail.data.api.interceptors.ratelimiter

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retries a request the server turned away with 429 Too Many Requests, after the delay its
 * Retry-After header asks for (in seconds; one second when absent), at most [maxRetries] times.
 */
internal class RateLimiterInterceptor(
    private val maxRetries: Int = 3,
    private val sleep: (Long) -> Unit = { Thread.sleep(it) }
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var response = chain.proceed(chain.request())
        var retries = 0
        while (response.code == TOO_MANY_REQUESTS && retries < maxRetries) {
            val seconds = response.header("Retry-After")?.trim()?.toLongOrNull() ?: 1L
            response.close()
            sleep(TimeUnit.SECONDS.toMillis(seconds.coerceAtLeast(0L)))
            retries++
            response = chain.proceed(chain.request())
        }
        return response
    }

    private companion object {
        const val TOO_MANY_REQUESTS = 429
    }
}
