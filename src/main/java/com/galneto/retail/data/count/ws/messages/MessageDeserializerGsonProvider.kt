/*
 * Supplies the Gson that MessageDeserializer uses. A RuntimeTypeAdapterFactory keyed on the
 * "action" field maps each Action jsonValue to Ack, Info, CountDelta or Error, and it is
 * registered on GsonModule's ISO-date builder. Because the object is a () -> Gson, lazy can invoke
 * it once, on first use.
 */
package com.galneto.retail.data.count.ws.messages

import com.google.gson.Gson
import com.galneto.retail.data.api.gson.GsonModule
import com.galneto.retail.data.api.gson.RuntimeTypeAdapterFactory

internal object MessageDeserializerGsonProvider : () -> Gson {

    override fun invoke(): Gson =
            RuntimeTypeAdapterFactory.of(IncomingMessage::class.java, "action")
                    .registerSubtype(Ack::class.java, Action.ACK.jsonValue)
                    .registerSubtype(Info::class.java, Action.INFO.jsonValue)
                    .registerSubtype(CountDelta::class.java, Action.COUNT_DELTAS.jsonValue)
                    .registerSubtype(Error::class.java, Action.ERROR.jsonValue)
                    .let { GsonModule.instance.isoDateGsonBuilder()
                            .registerTypeAdapterFactory(it)
                            .create()
                    }
}
