/*
 * Converts lists of put-on suggestion database models to and from JSON text by delegating to the
 * generic JsonListConverter.
 */
package com.galneto.retail.data.gardavio.db.converter

import com.google.gson.reflect.TypeToken
import com.galneto.retail.data.db.converter.JsonListConverter
import com.galneto.retail.data.gardavio.db.entity.PutOnSuggestionDbModel

class PutOnSuggestionsListConverter : JsonListConverter<PutOnSuggestionDbModel>() {

    override fun toJson(list: List<PutOnSuggestionDbModel>): String = super.toJson(list)

    /**
     * The anonymous TypeToken subclass keeps the full List element type at runtime, which type
     * erasure would otherwise lose.
     */
    fun fromJson(s: String): List<PutOnSuggestionDbModel> =
        super.fromJson(s) { object : TypeToken<List<PutOnSuggestionDbModel>>() {} }
}
