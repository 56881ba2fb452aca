/*
 * Wraps an acknowledgement whose only field is the message_id it refers to; Gson fills the
 * nullable backing field and the getter enforces presence.
 */
package com.galneto.retail.data.count.ws.messages.payloads

import androidx.annotation.Keep
import com.google.gson.JsonParseException
import com.google.gson.annotations.SerializedName

/**
 * correlationId throws on null, including when message_id is absent.
 */
@Keep
data class AckPayload(
        @SerializedName("message_id")
        private val _messageId: Long? = null
) {
    val correlationId: Long
        get() = _messageId ?: throw JsonParseException("message_id is required!")

    /**
     * Reading the property is the whole check, so a missing message_id surfaces here rather than
     * at later use.
     */
    fun validate() {
        correlationId
    }
}
