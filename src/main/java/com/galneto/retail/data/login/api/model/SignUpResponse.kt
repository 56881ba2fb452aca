/*
 * Models a signup response. Status and secret stay nullable as parsed and are read through getters
 * that throw JsonParseException when missing; validate checks both up front.
 */
package com.galneto.retail.data.login.api.model

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import java.util.UUID

@Keep
data class SignUpResponse (
        @SerializedName("payload")
        val payload: Body?,
        @SerializedName("status")
        private val _status: Int?,
        @SerializedName("error")
        val error: String,
        @SerializedName("corr_id")
        val corrId: UUID?,
        @SerializedName("namespace")
        val namespace: String?,
        @SerializedName("version")
        val version: String?,
        @SerializedName("type")
        val type: String?
){
    val status: Int
        get() = _status?: throw JsonParseException("required field status is missing in the json response!")

    val secret: String
        get() = payload?.secret?: throw JsonParseException("required field secret is missing in the json response!")

    fun validate(): SignUpResponse {
        status
        secret
        return this
    }

    @Keep
    class Body {
        @SerializedName("secret")
        var secret: String = ""
    }
}
