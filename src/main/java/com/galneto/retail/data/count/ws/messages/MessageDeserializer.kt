/*
 * Parses JSON text into an IncomingMessage subtype through a lazily created Gson and returns the
 * validated() result.
 */
package com.galneto.retail.data.count.ws.messages

import com.google.gson.Gson

class MessageDeserializer {

    private val gson: Gson by lazy(MessageDeserializerGsonProvider)

    fun toIncomingMessage(json: String): IncomingMessage =
        gson.fromJson(json, IncomingMessage::class.java)
            .validated()

    companion object
}
