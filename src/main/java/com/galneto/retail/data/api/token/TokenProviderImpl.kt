package com.galneto.retail.data.api.token

import app.auth.ClientCredentialsAuth
import app.login.AuthApi
import com.galneto.retail.data.api.TokenProvider
import com.galneto.retail.data.login.api.LoginApi
import com.galneto.retail.data.login.api.model.SignUpRequest

/**
 * Serves the access token of the client credentials flow, run against [LoginApi] by
 * [ClientCredentialsAuth].
 */
internal class TokenProviderImpl(clientId: String, clientSecret: String, loginApi: LoginApi) : TokenProvider {

    private val auth = ClientCredentialsAuth(clientId, clientSecret, object : AuthApi {
        override suspend fun signUp(signUpRequest: SignUpRequest) = loginApi.signUp(signUpRequest)

        override suspend fun requestToken(grantType: String, clientId: String, clientSecret: String) =
            loginApi.login(grantType, clientId, clientSecret)
    })

    override val accessToken: String?
        get() = auth.getToken()
}
