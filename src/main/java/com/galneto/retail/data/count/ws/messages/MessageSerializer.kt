/*
 * Turns outgoing messages into JSON with a lazily created ISO-date Gson.
 */
package com.galneto.retail.data.count.ws.messages

import com.google.gson.Gson

class MessageSerializer {

    private val gson: Gson by lazy(MessageSerializerGsonProvider)

    fun toJson(message: OutgoingMessage): String = gson.toJson(message)
}
