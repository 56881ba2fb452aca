package com.galneto.retail.data.count.ws.messages

import androidx.annotation.Keep

/**
 * Common superclass for messages that are received from the server
 */
@Keep
sealed class IncomingMessage {

    /**
     * validate the content of messages - including all components. Throws JsonParseException on
     * validation errors.
     */
    abstract fun validated(): IncomingMessage
}
