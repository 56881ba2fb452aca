/*
 * Lets Room store ObservationDataType as its string value and read it back, passing null through
 * unchanged in both directions.
 */
package com.galneto.retail.data.observation.db.converter

import androidx.room.TypeConverter
import com.galneto.retail.data.observation.db.entity.ObservationDataType

class ObservationDataTypeConverter {

    @TypeConverter
    fun convertEnumToString(enumType: ObservationDataType?): String? = enumType?.getValue()

    /**
     * A stored string that matches no constant makes fromString throw IllegalStateException
     * instead of yielding null.
     */
    @TypeConverter
    fun restoreEnum(enumName: String?): ObservationDataType? = enumName?.let {
        ObservationDataType.fromString(it)
    }
}
