/*
 * Declares Retrofit suspend calls for authentication: signUp sends a SignUpRequest as the request
 * body, and requestToken sends the grant type, client id and client secret as form fields. Both
 * return the raw Response, so callers must check the status and body themselves.
 */
package app.login

import com.galneto.retail.data.login.api.model.LoginInfoResponse
import com.galneto.retail.data.login.api.model.SignUpRequest
import com.galneto.retail.data.login.api.model.SignUpResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AuthApi {
    @POST("/cube")
    suspend fun signUp(@Body signUpRequest: SignUpRequest): Response<SignUpResponse>

    @FormUrlEncoded
    @POST("/login/oauth/token")
    suspend fun requestToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<LoginInfoResponse>
}
