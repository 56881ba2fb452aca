/*
 * Lets Room store a StatusDataType as its value string and rebuild it through
 * StatusDataType.fromString, mapping null to null both ways.
 */
package com.galneto.retail.data.db.converter

import androidx.room.TypeConverter
import com.galneto.retail.data.db.model.StatusDataType

class StatusDataTypeConverter {
    @TypeConverter
    fun convertEnumToString(enumType: StatusDataType?): String? = enumType?.value

    @TypeConverter
    fun restoreEnum(enumName: String?): StatusDataType? {
        return enumName?.let { StatusDataType.fromString(it) }
    }
}
