/*
 * Room type converter that stores a list of take-off suggestions as one JSON string column and
 * reads it back, delegating both directions to BaseListConverter.
 */
package com.galneto.retail.data.gardavio.db.converter

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.galneto.retail.data.db.converter.BaseListConverter
import com.galneto.retail.data.gardavio.shared.model.TakeOffSuggestionDataModel

class TakeOffSuggestionsListConverter : BaseListConverter<TakeOffSuggestionDataModel>() {

    /**
     * Overridden so Room sees an annotated method with the concrete element type.
     */
    @TypeConverter
    override fun toJson(list: List<TakeOffSuggestionDataModel>?): String {
        return super.toJson(list)
    }

    @TypeConverter
    override fun fromJson(json: String?): List<TakeOffSuggestionDataModel>? {
        // The TypeToken keeps the generic element type that erasure would lose, so Gson can build
        // TakeOffSuggestionDataModel items.
        return super.fromJson(json) { object : TypeToken<List<TakeOffSuggestionDataModel>>() {} }
    }
}
