/*
 * Serializes and parses lists of Site through the shared JsonListConverter base.
 */
package com.galneto.retail.data.dravavex

import com.google.gson.reflect.TypeToken
import com.galneto.retail.data.db.converter.JsonListConverter
import com.galneto.retail.dravavex.domain.model.Site

class SiteListConverter : JsonListConverter<Site>() {
    override fun toJson(list: List<Site>?): String {
        return super.toJson(list)
    }

    fun fromJson(json: String?): List<Site> {
        // The anonymous TypeToken subclass keeps the List<Site> element type, which erasure would
        // otherwise lose at runtime.
        return super.fromJson(json) { object : TypeToken<List<Site>>() {} }
    }
}
