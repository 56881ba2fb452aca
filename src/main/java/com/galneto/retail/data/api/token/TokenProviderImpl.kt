package com.galneto.retail.data.api.token

import com.galneto.retail.data.api.TokenProvider
import com.galneto.retail.data.login.api.LoginApi
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Serves an access token obtained with the client credentials grant. The token is fetched again
 * when there is none or when it expires within a minute.
 */
internal class TokenProviderImpl(
    private val clientId: String,
    private val clientSecret: String,
    private val loginApi: LoginApi,
    private val currentTime: () -> Long = { System.currentTimeMillis() }
) : TokenProvider {

    private var token: String? = null
    private var expiresAt = 0L

    override val accessToken: String?
        @Synchronized
        get() {
            if (token == null || expiresAt - TimeUnit.MINUTES.toMillis(1) < currentTime()) {
                runBlocking { requestToken() }
            }
            return token
        }

    private suspend fun requestToken() {
        // A failed request leaves no token, so an expired one is never served.
        token = null
        try {
            val response = loginApi.login("client_credentials", clientId, clientSecret)
            val body = response.body()
            if (response.isSuccessful && body != null) {
                expiresAt = currentTime() + TimeUnit.SECONDS.toMillis(body.expiresIn.toLong())
                token = body.accessToken
            } else {
                Timber.e("Fetching access token with id ($clientId) failed; [${response.code()}]")
            }
        } catch (e: IOException) {
            Timber.e(e, "Fetching access token with id ($clientId) failed with exception")
        }
    }
}
