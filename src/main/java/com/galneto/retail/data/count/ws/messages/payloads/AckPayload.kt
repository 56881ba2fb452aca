package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/**
 * correlationId throws on null; -1 is only the Kotlin constructor default.
 */
@Keep
data class AckPayload(
        @SerializedName("message_id")
        private val _messageId: Long? = -1
) {
    val correlationId: Long
        get() = _messageId ?: throw JsonParseException("message_id is required!")

    fun validate() {
        correlationId
    }
}
