/*
 * Converts a Site.Address to and from JSON through the shared Gson instance. Parse failures are
 * logged and then rethrown, so the caller still sees the error.
 */
package com.galneto.retail.data.dravavex

import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.galneto.retail.dravavex.domain.model.Site
import io.Logger
import serialization.GsonHolder

class SiteAddressConverter {

    fun fromJson(json: String): Site.Address? {
        try {
            return GsonHolder.instance.gson.fromJson<Site.Address>(
                    json,
                    object : TypeToken<Site.Address>() {}.type
            )
        } catch (e: JsonSyntaxException) {
            Logger.e(e, "exception parsing fromJson: $json")
            // Throws a new JsonSyntaxException whose message holds the offending input and whose
            // cause is the original exception.
            throw JsonSyntaxException("exception parsing fromJson: $json", e)
        }
    }

    fun toJson(address: Site.Address?): String {
        return try {
            GsonHolder.instance.gson.toJson(address)
        } catch (e: JsonParseException) {
            Logger.e(e, "exception parsing toJson: ${""}")
            throw JsonParseException("exception parsing toJson: ${""}", e)
        }
    }
}
