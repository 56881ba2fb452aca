/*
 * Lets Room store a Date as epoch milliseconds and read it back, passing null through unchanged.
 */
package com.galneto.retail.data.db.converter

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun timestampToDate(value: Long?): Date? {
        return value?.let {
            Date(value)
        }
    }
}
