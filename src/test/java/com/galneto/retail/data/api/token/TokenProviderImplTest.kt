/*
 * Runs TokenProviderImpl against LoginApi on a MockWebServer with an injected clock lambda, so the
 * test moves time by hand. Worked numbers, in milliseconds: the first token is fetched at
 * 1,000,000 with expires_in 3600, so it expires at 4,600,000. A minute before that is 4,540,000.
 * At 4,000,000 the first token is reused, and at 4,560,000 a new one is fetched.
 */
package com.galneto.retail.data.api.token

import com.galneto.retail.data.login.api.LoginApi
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The client-credentials token is fetched once, served until a minute before it expires, then fetched again. */
class TokenProviderImplTest {

    /**
     * Started on construction; each test instance has its own server, shut down in tearDown.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun tokenIsReusedUntilItNearlyExpires() {
        val loginApi = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GsonConverterFactory.create()).build()
            .create(LoginApi::class.java)
        var now = 1_000_000L
        // The trailing lambda is the clock; it returns the current value of now, so later changes
        // take effect.
        val provider = TokenProviderImpl("device-1", "secret-1", loginApi) { now }

        server.enqueue(MockResponse().setBody("{\"access_token\":\"first\",\"expires_in\":3600}"))
        assertEquals("first", provider.accessToken)
        // The clock now reads 4,000,000, still before the 4,540,000 refresh point.
        now += 3_000_000L
        assertEquals("first", provider.accessToken)
        // Only one request was made, which proves the second read was served from the cached
        // token.
        assertEquals(1, server.requestCount)
        val request = server.takeRequest()
        assertEquals("/login/oauth/token", request.path)
        assertTrue(request.body.readUtf8().contains("grant_type=client_credentials"))

        server.enqueue(MockResponse().setBody("{\"access_token\":\"second\",\"expires_in\":3600}"))
        // The clock now reads 4,560,000: past the refresh point but before expiry, so the token is
        // fetched again within the last minute.
        now += 560_000L
        assertEquals("second", provider.accessToken)
        assertEquals(2, server.requestCount)
    }
}
