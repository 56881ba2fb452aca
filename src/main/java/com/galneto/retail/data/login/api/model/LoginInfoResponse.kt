/*
 * Models a login token response. The access token and expiry stay nullable as parsed and are
 * exposed through getters that throw JsonParseException when absent.
 */
package com.galneto.retail.data.login.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class LoginInfoResponse (
        @SerializedName("access_token")
        private val _accessToken: String?,
        @SerializedName("expires_in")
        private val _expiresIn: Int?,
        @SerializedName("token_type")
        var tokenType: String?,
        @SerializedName("scope")
        var scope: String?
) {

    val accessToken: String
        get() = _accessToken?: throw JsonParseException("required field accessToken is missing in the json response!")

    val expiresIn: Int
        get() = _expiresIn?: throw JsonParseException("required field expiresIn is missing in the json response!")

    /**
     * Reading both getters makes a missing field fail here, right after parsing, instead of at
     * some later use.
     */
    fun validate(): LoginInfoResponse {
        accessToken
        expiresIn
        return this
    }
}
