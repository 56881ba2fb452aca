/*
 * Declares two Retrofit calls: a token login that sends grant type, client id and client secret as
 * form fields, and a sign-up that posts a SignUpRequest body to /cube.
 */
package com.galneto.retail.data.login.api

import com.galneto.retail.data.login.api.model.LoginInfoResponse
import com.galneto.retail.data.login.api.model.SignUpRequest
import com.galneto.retail.data.login.api.model.SignUpResponse
import java.io.IOException
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {

    @FormUrlEncoded
    @POST("/login/oauth/token")
    @Throws(IOException::class)
    suspend fun login(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String
    ): Response<LoginInfoResponse>

    /**
     * Because the result is a Response, a non-2xx status comes back as a value to inspect, while
     * network failures surface as thrown IOException.
     */
    @POST("/cube")
    @Throws(IOException::class)
    suspend fun signUp(
        @Body signUpRequest: SignUpRequest
    ): Response<SignUpResponse>


}
