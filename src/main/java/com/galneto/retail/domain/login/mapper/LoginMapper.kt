/*
 * Converts between login API models and domain values: a login response becomes a LoginInfoModel,
 * a client id and QR code form a SignUpRequest, and a sign-up response yields just its secret.
 */
package com.galneto.retail.domain.login.mapper

import com.galneto.retail.data.login.api.model.LoginInfoResponse
import com.galneto.retail.data.login.api.model.SignUpRequest
import com.galneto.retail.data.login.api.model.SignUpResponse
import com.galneto.retail.domain.login.model.LoginInfoModel

/**
 * Translates data layer models to domain models and vice versa.
 */
class LoginMapper {

    fun mapLoginResponseToModel(loginInfoResponse: LoginInfoResponse): LoginInfoModel {
        // Called first, so the model is only built when validation returns normally.
        loginInfoResponse.validate()
        return LoginInfoModel(loginInfoResponse.accessToken, loginInfoResponse.expiresIn, loginInfoResponse.tokenType, loginInfoResponse.scope)
    }

    fun mapToSignUpRequest(clientId: String, qrCode: String): SignUpRequest {
        return SignUpRequest(clientId, qrCode)
    }

    fun mapSignUpResponseToSecret(signUpResponse: SignUpResponse): String {
        signUpResponse.validate()
        return signUpResponse.secret
    }
}
