/*
 * Serves an access token from an in-memory cache and fetches a new one with the client credentials
 * grant when the cache is empty or within a minute of expiry. getToken is synchronized, so only
 * one caller refreshes at a time, and it blocks its thread while requestAccessToken calls the API.
 * Each refresh clears the cache first, so a failed fetch leaves no token and callers get an empty
 * string. The clock and the socket traffic tagger are constructor parameters with defaults.
 */
package app.auth

import android.net.TrafficStats
import app.login.AuthApi
import client.ApiErrorFormatter
import client.TokenProvider
import com.galneto.retail.data.login.api.model.LoginInfoResponse
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import r6.BlockingCallGuard
import timber.log.Timber

/**
 * A `TokenProvider` that serves an access token obtained by the client credentials flow.
 * If the access token has expired or is not present, the client credentials flow is executed.
 */
class ClientCredentialsAuth @JvmOverloads constructor(
    private val clientId: String,
    private val clientSecret: String,
    private val loginApi: AuthApi,
    private val currentTime: () -> Long = CurrentTimeMillis,
    private val registerThreadForSocketUse: (Int) -> Unit = ThreadStatsTagger
) : TokenProvider {

    /**
     * Null before the first successful fetch and after any failed one; it is only touched from the
     * synchronized getToken path.
     */
    private var cachedToken: AccessToken? = null

    @Synchronized
    override fun getToken(): String {
        BlockingCallGuard.check()

        // With expiresAt at 1_000_000 ms, a refresh starts once currentTime passes 940_000 ms.
        if (isTokenExpired()) {
            // runBlocking holds the calling thread until the suspend request finishes, because
            // getToken must return a value synchronously.
            runBlocking {
                requestAccessToken()
            }
        }

        // When no token is available, this returns an empty string rather than throwing.
        return cachedToken?.token ?: run {
            Timber.w("No valid access token")
            ""
        }
    }

    // The token counts as expired one minute before its actual expiry time.
    private fun isTokenExpired(): Boolean = cachedToken == null ||
        cachedToken!!.expiresAt - TimeUnit.MILLISECONDS.convert(1, TimeUnit.MINUTES) < currentTime()

    private suspend fun requestAccessToken() {
        // The cache is cleared before the call, so a failed or throwing request cannot leave a
        // stale token behind.
        cachedToken = null

        try {
            // Traffic stats for this thread's sockets are tagged with the thread id, truncated to
            // Int.
            registerThreadForSocketUse(Thread.currentThread().id.toInt())
            val tokenResult = loginApi.requestToken("client_credentials", clientId, clientSecret)
            if (tokenResult.isSuccessful && tokenResult.body() != null) {
                val loginInfoResponse = tokenResult.body() as LoginInfoResponse
                // expiresIn is in seconds: a value of 3600 at time 1_000 ms gives an expiresAt of
                // 3_601_000 ms.
                val accessTokenExpiresAt = currentTime() +
                    TimeUnit.MILLISECONDS.convert(loginInfoResponse.expiresIn.toLong(), TimeUnit.SECONDS)
                cachedToken = AccessToken(loginInfoResponse.accessToken, accessTokenExpiresAt)
            } else {
                // A non-success status or an empty body logs the status code and the formatted
                // error, and the cache stays null.
                Timber.e("Fetching access token with id ($clientId) " +
                    "failed; [${tokenResult.code()}] ${ApiErrorFormatter.format(tokenResult)}")
            }
        } catch (e: IOException) {
            // Only IOException is caught here; any other exception propagates out through
            // runBlocking to the caller of getToken.
            Timber.e(e, "Fetching access token with id ($clientId) " +
                "failed with exception")
        }
    }

    /**
     * expiresAt is an absolute time in milliseconds on the same clock as currentTime.
     */
    data class AccessToken(val token: String, val expiresAt: Long)

    private object CurrentTimeMillis : () -> Long {
        override fun invoke(): Long = System.currentTimeMillis()
    }

    private object ThreadStatsTagger : (Int) -> Unit {
        override fun invoke(message: Int) {
            TrafficStats.setThreadStatsTag(message)
        }
    }
}
