package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Common superclass for messages that are sent to the server.
 */
@Keep
sealed class OutgoingMessage {
    /**
     * Correlation id of this message, serialized as message_id.
     *
     * This can be used to associate this outgoing message with the corresponding incoming
     * message.
     */
    @SerializedName("message_id")
    var correlationId: Long = 0
}
