/*
 * Registers a device through the login interactor and account repository, without any screen, and
 * checks the results against the backend. The register helper resolves the API base from the QR
 * code, signs up with the device's system id and saves the returned secret. The tests then request
 * a token with that secret, read settings through DravaVexApi, or check that a refused code leaves
 * no secret. ApiClient is created in init, before any test runs, because the token request reads
 * ApiClient.getInstance().
 */
package com.galneto.retail.dravavex.register

import android.content.Context
import android.net.ConnectivityManager
import app.account.AccountRepositoryFactory
import app.bindings.list.BuildInfo
import client.ApiClient
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.domain.login.LoginException
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storebackend.StoreBackend

/**
 * Registration through the app's sign-up service and account store against the stand-in store
 * backend: the QR code's host becomes the API base, POST /cube gives the secret, and the stored
 * secret is the one the backend accepts for a token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegistrationTest {
    private val backend = StoreBackend.start(arrayOf("0"))
    private val context: Context = RuntimeEnvironment.getApplication()
    private val accounts = AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", false)

    init {
        ApiClient.create(BuildInfo.getBuildInfo(), context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
    }

    @After
    fun stop() = backend.stop()

    /**
     * The base URL must be set before signUp, which sends the request to it; the checks below then
     * read qrCodeBaseUrl and clientSecret back from the repository.
     */
    private fun register(qrCode: String) {
        val service = AccountRepositoryFactory.createLoginInteractor(accounts)
        service.setBaseUrl(accounts.resolveBaseUrl(qrCode))
        val clientId = accounts.systemId
        val secret = runBlocking { service.signUp(clientId, qrCode) }
        service.saveCredentials(clientId, qrCode, secret)
    }

    @Test
    fun storeCodeRegistersTheDevice() {
        // The QR code is a full backend URL whose path is the registration code, so the expected
        // API base is the backend root with its trailing slash removed.
        val qrCode = backend.url("/REG-0101-7QK4M2").toString()
        assertFalse(accounts.hasClientSecret())

        register(qrCode)

        assertTrue(accounts.hasClientSecret())
        assertEquals(backend.url("/").toString().removeSuffix("/"), accounts.qrCodeBaseUrl)
        val token = runBlocking {
            // The stored secret is exchanged for a token with the client_credentials grant;
            // success shows the backend accepts the id and secret pair.
            ApiClient.getInstance().jobsApi.requestToken("client_credentials", accounts.systemId, accounts.clientSecret!!)
        }
        assertTrue(token.isSuccessful)
    }

    @Test
    fun registrationSetsUpTheApiTheDomainModulesRead() {
        register(backend.url("/REG-0101-7QK4M2").toString())

        // The domain modules read DravaVexApi.instance: it has the registered base URL and token.
        assertEquals(accounts.qrCodeBaseUrl, DravaVexApi.instance.baseEndpoint)
        val settings = runBlocking {
            // Settings are fetched by key prefix for store st-0101, and the reply body is read as
            // a map of string values.
            DravaVexApi.instance.settingsApi.retrieve(arrayOf("dravavex.app.functionality"), "st-0101")
        }
        assertTrue(settings.isSuccessful)
        assertEquals("true", settings.body()!!["dravavex.app.functionality.availability"])
    }

    @Test(expected = LoginException.SignUpFailedException::class)
    fun unknownCodeIsRefused() {
        // The finally block checks that no secret was stored, while the expected
        // SignUpFailedException still propagates to JUnit.
        try {
            register(backend.url("/REG-9999-NOPE").toString())
        } finally {
            assertFalse(accounts.hasClientSecret())
        }
    }
}
