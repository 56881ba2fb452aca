package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import v5.c_2

@Keep
data class ErrorPayload(
        @c_2("status")
        val status: Int? = null,
        @c_2("message")
        private val _message: String?
) {
    val message: String
        get() = _message ?: throw JsonParseException("message is required!")

    fun validate() {
        message
    }
}
