/*
 * Registers a device client ID with the backend using a scanned QR code and passes the resulting
 * credentials to the API client. signUp runs on the injected dispatcher, which is IO by default.
 * It reduces a URL QR code to its identifier, builds the request, and sends it through the login
 * API fetched from the provider. Network errors, non-success responses, rejected bodies and parse
 * errors each surface as a separate LoginException. The base endpoint must be set with
 * changeBaseEndpoint before signUp; after a secret is returned, updateTokenProvider stores it and
 * initializes the token provider.
 */
package com.galneto.retail.domain.login

import com.google.gson.JsonParseException
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.api.errorDescription
import com.galneto.retail.data.login.api.LoginApi
import com.galneto.retail.data.login.api.model.SignUpRequest
import com.galneto.retail.data.login.api.model.SignUpResponse
import com.galneto.retail.domain.login.mapper.LoginMapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import retrofit2.HttpException
import retrofit2.Response

/**
 * loginApiProvider is invoked inside each signUp call rather than at construction, so loginApi is
 * read at request time.
 */
class LoginRepository(
    private val loginMapper: LoginMapper,
    private val accountRepository: AccountRepository,
    private val dravaVexApi: DravaVexApi,
    private val loginApiProvider : () -> LoginApi = { dravaVexApi.loginApi },
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    // Validation runs outside the try, so its SignUpFailedException passes through unchanged; only
    // a JsonParseException from the mapper becomes FailedDeserializeException.
    private fun parseSignUpSecret(response: Response<SignUpResponse>) : String {
        val signUpResponse = validateSignUpResponse(response)
        return try {
            loginMapper.mapSignUpResponseToSecret(signUpResponse)
        } catch (e: JsonParseException) {
            throw LoginException.FailedDeserializeException("Couldn't parse signUp response: ${e.message}", e)
        }
    }

    private fun validateSignUpResponse(response: Response<SignUpResponse>): SignUpResponse {
        val signUpResponse = response.body() ?: throw LoginException.SignUpFailedException("Could not register because response body was empty")
        // The backend can reject a code inside a successful HTTP reply, through this error text or
        // a 400 status field, so an HTTP success alone does not mean the sign-up succeeded.
        if (signUpResponse.error == "QR code invalid" || signUpResponse.status == 400){
            throw LoginException.SignUpFailedException("Could not register, code might be invalid")
        }
        return signUpResponse
    }

    /** extract the internal qrCode identifier, which is the part after the final slash,
     * or the qrCode if it's only the identifier
     */
    private fun extractQrCodeId(qrcode: String) : String {
        return if (qrcode.startsWith("http")) qrcode.substring(qrcode.lastIndexOf('/')+1) else qrcode
    }

    /*
    * Change the base endpoint of the Dravavex api
    * */
    fun changeBaseEndpoint(endpoint: String) {
        dravaVexApi.changeBaseEndpoint(endpoint)
    }

    /*
    * Update the token provider of the Dravavex api
    * */
    fun updateTokenProvider(clientId: String, qrCode: String, clientSecret: String) {
        // The QR code and secret are saved to the device account first; AccountRepository derives
        // its endpoint from the stored QR code and isRegistered from the stored secret.
        accountRepository.setRegisteredWithQrCode(qrCode)
        accountRepository.setClientSecret(clientSecret)
        dravaVexApi.initializeTokenProvider(clientId, clientSecret)
    }

    /** Call this method to register a clientId with the current endpoint base url.
     * This requires the base endpoint base url to be set first!
     * Returns a clientSecret. */
    @Throws(LoginException::class)
    suspend fun signUp(clientId: String, qrCode: String) : String = withContext(coroutineDispatcher) {
        // Only an IOException from building or sending the request is wrapped here; any other
        // exception propagates unchanged.
        val response = try {
            val request: SignUpRequest = loginMapper.mapToSignUpRequest(clientId, extractQrCodeId(qrCode))
            val loginApi = loginApiProvider.invoke()
            loginApi.signUp(request)
        } catch (e: IOException) {
            throw LoginException.RemoteLoadingFailedException("Couldn't retrieve signUp response: ${e.message}", e)
        }
        if (!response.isSuccessful) {
            // The HttpException cause keeps the status code and the raw response available to
            // callers.
            throw LoginException.SignUpFailedException("Couldn't retrieve signUp response: ${response.errorDescription()}", HttpException(response))
        }
        return@withContext parseSignUpSecret(response)
    }
}
