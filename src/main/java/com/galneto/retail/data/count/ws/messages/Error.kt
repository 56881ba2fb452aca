/*
 * Represents an incoming error message. The payload getter throws JsonParseException while the
 * parsed field is null.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.count.ws.messages.payloads.ErrorPayload

@Keep
data class Error(
    @SerializedName("payload") private val _payload: ErrorPayload?
) : IncomingMessage() {
    val payload: ErrorPayload
        get() = _payload ?: throw JsonParseException("payload is required!")

    /**
     * Returns this message after the payload check passes, so callers can use the checked result
     * directly.
     */
    override fun validated(): IncomingMessage {
        payload.validate()
        return this
    }
}
