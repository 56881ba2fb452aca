/*
 * Represents an incoming acknowledgement message parsed by Gson, where the nullable payload is
 * checked only when it is read.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.count.ws.messages.payloads.AckPayload

@Keep
data class Ack(
    @SerializedName("payload") private val _payload: AckPayload?
) : IncomingMessage() {
    /**
     * Throws JsonParseException on every read while the parsed payload field is null.
     */
    val payload: AckPayload
        get() = _payload ?: throw JsonParseException("payload is required!")

    override fun validated(): IncomingMessage {
        payload.validate()
        return this
    }
}
