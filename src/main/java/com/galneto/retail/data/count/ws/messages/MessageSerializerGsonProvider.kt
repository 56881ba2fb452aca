/*
 * Supplies MessageSerializer's Gson, which is GsonModule's ISO-date instance with no subtype
 * registrations.
 */
package com.galneto.retail.data.count.ws.messages

import com.google.gson.Gson
import com.galneto.retail.data.api.gson.GsonModule

internal object MessageSerializerGsonProvider : () -> Gson {

    override fun invoke(): Gson = GsonModule.instance.isoDateGson()
}
