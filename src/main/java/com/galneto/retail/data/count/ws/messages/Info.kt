package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.count.ws.messages.payloads.InfoPayload

/**
 * Sent by the server, carrying an [InfoPayload]. The payload is required: accessing it when it
 * is missing throws a JsonParseException.
 */
@Keep
@SuppressWarnings("unused")
data class Info(
    @SerializedName("payload")
    private val _payload: InfoPayload?
) : IncomingMessage() {

    /**
     * Gson can leave _payload null when "payload" is absent. Reading this property then throws
     * instead of returning null.
     */
    val payload: InfoPayload
        get() = _payload ?: throw JsonParseException("payload is required!")

    /**
     * A missing payload throws here before validate() runs. Returns itself so it can be chained.
     */
    override fun validated(): IncomingMessage {
        payload.validate()
        return this
    }
}
