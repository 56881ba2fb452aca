/*
 * Carries a server error with a required message and an optional numeric status that validate
 * never checks. A null status is accepted.
 */
package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

@Keep
data class ErrorPayload(
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("message")
        private val _message: String?
) {
    val message: String
        get() = _message ?: throw JsonParseException("message is required!")

    fun validate() {
        message
    }
}
