/*
 * Room converters that store the grouping enum as its name and read it back, mapping missing or
 * unrecognised names to UNKNOWN.
 */
package com.galneto.retail.data.expectedstock.db.converter

import androidx.room.TypeConverter
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType

class ExpectedStockGroupingByTypeConverter {
    @TypeConverter
    fun convertEnumToString(enumType: ExpectedStockGroupingByDataType?): String {
        // A null value is rejected with IllegalArgumentException instead of being written as a
        // null column.
        return enumType?.name ?: throw IllegalArgumentException("type should not be null")
    }

    @TypeConverter
    fun restoreEnum(enumName: String?): ExpectedStockGroupingByDataType? {
        enumName?.let {
            return ExpectedStockGroupingByDataType.find(it) ?: ExpectedStockGroupingByDataType.UNKNOWN
        }
        return ExpectedStockGroupingByDataType.UNKNOWN
    }
}
