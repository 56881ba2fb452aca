/*
 * Represents an incoming count-delta message whose payload Gson may leave null. validated() reads
 * the payload first, so a missing payload throws JsonParseException before the payload's own check
 * runs.
 */
package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName
import com.galneto.retail.data.count.ws.messages.payloads.CountDeltaPayload

@Keep
data class CountDelta(
    @SerializedName("payload") private val _payload: CountDeltaPayload?
) : IncomingMessage() {
    val payload: CountDeltaPayload
        get() = _payload ?: throw JsonParseException("payload is required!")

    override fun validated(): IncomingMessage {
        payload.validate()
        return this
    }
}
