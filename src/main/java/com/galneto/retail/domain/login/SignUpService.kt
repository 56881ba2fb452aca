/*
 * Registers a device by exchanging a QR code for a client secret, then stores those credentials.
 * setBaseUrl points the ApiClient at an endpoint. signUp builds a request from the QR code and the
 * endpoint's last path segment, calls the auth API on the given dispatcher, and turns I/O errors,
 * unsuccessful HTTP responses, empty or rejected bodies and JSON parse errors into LoginException
 * subtypes. saveCredentials stores the QR code and secret in the account manager and authenticates
 * the client with them. loginApi is a lambda, so api.jobsApi is read on each sign-up call rather
 * than once at construction.
 */
package com.galneto.retail.domain.login

import app.account.SyncAccountManager
import app.login.AuthApi
import app.signup.SignUpHelper
import client.ApiClient
import client.ApiErrorFormatter
import com.google.gson.JsonParseException
import com.galneto.retail.data.login.api.model.SignUpResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/**
 * Service that provides support around signing up / login functionality.
 */
class SignUpService(
    private val loginMapper: SignUpHelper,
    private val accountRepository: SyncAccountManager,
    private val api: ApiClient,
    private val loginApi: () -> AuthApi = { api.jobsApi },
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {

    /**
     * Set the retrofit endpoint manually after creating the [SignUpService].
     */
    fun setBaseUrl(endpoint: String) {
        api.initialize(endpoint)
    }

    /**
     * Dispatches a http request to a specified [endpoint] to get a valid
     * client secret with the qr code value.
     */
    suspend fun signUp(qrCode: String, endpoint: String): String =
        withContext(dispatcher) {
            val response = try {
                val signUpRequest = loginMapper.createSignUpRequest(qrCode, stripEndpointPrefix(endpoint))
                // Only IOException is caught here; a non-2xx HTTP status does not throw at this
                // point and is handled by the check below.
                loginApi().signUp(signUpRequest)
            } catch (exception: IOException) {
                throw LoginException.RemoteLoadingFailedException(
                    "Couldn't retrieve signUp response: ${exception.message}", exception
                )
            }
            // Retrofit treats only 2xx codes as successful; any other status is wrapped in an
            // HttpException as the cause.
            if (!response.isSuccessful) {
                throw LoginException.SignUpFailedException(
                    "Couldn't retrieve signUp response: ${ApiErrorFormatter.format(response)}",
                    HttpException(response)
                )
            }
            response.parseSignUpResponse()
        }

    private fun Response<SignUpResponse>.parseSignUpResponse(): String {
        return extractSignUpResponse().let {
            try {
                loginMapper.extractSecret(it)
            } catch (exception: JsonParseException) {
                throw LoginException.FailedDeserializeException("Couldn't parse signUp response: ${exception.message}", exception)
            }
        }
    }

    private fun Response<SignUpResponse>.extractSignUpResponse(): SignUpResponse {
        val response = body()

        // A 2xx response can still be a failure: a null body, the "QR code invalid" error text, or
        // a status field of 400 in the body.
        if (response == null) {
            throw LoginException.SignUpFailedException("Could not register because response body was empty")
        } else if (response.error == "QR code invalid" || response.status == 400) {
            throw LoginException.SignUpFailedException("Could not register, code might be invalid")
        }

        return response
    }

    /**
     * Strips everything up to and including the last '/' from endpoints
     * starting with "http".
     */
    private fun stripEndpointPrefix(endpoint: String): String {
        return if (endpoint.startsWith("http")) {
            endpoint.substring(endpoint.lastIndexOf('/') + 1)
        } else {
            endpoint
        }
    }

    /**
     * Configures the [ApiClient] and [SyncAccountManager] with the [qrCode] and [clientSecret].
     */
    fun saveCredentials(clientId: String, qrCode: String, clientSecret: String) {
        accountRepository.apply {
            setQrCode(qrCode)
            setClientSecret(clientSecret)
        }
        api.authenticate(clientId, clientSecret)
    }

    companion object

}
