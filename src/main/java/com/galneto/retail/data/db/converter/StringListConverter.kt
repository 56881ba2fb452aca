/*
 * Room type converter that stores a list of strings as one JSON text column and reads it back
 * through JsonListConverter.
 */
package com.galneto.retail.data.db.converter

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken

@ProvidedTypeConverter
internal class StringListConverter : JsonListConverter<String>() {

    @TypeConverter
    override fun toJson(list: List<String>?): String = super.toJson(list)

    @TypeConverter
    fun fromJson(string: String?): List<String> = super.fromJson(string) {
        // The anonymous TypeToken subclass keeps the List<String> element type, which generic
        // erasure would otherwise lose.
        object : TypeToken<List<String>>() {}
    }
}
