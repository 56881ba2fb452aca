/*
 * Room type converter that stores LanvaRiaItemDataType columns as the enum constant's name and
 * reads them back through findByName, passing null through unchanged both ways.
 */
package com.galneto.retail.data.shipment.db.converter

import androidx.room.TypeConverter

import com.galneto.retail.data.shipment.shared.model.outgoing.LanvaRiaItemDataType

class LanvaRiaItemDataTypeConverter {
    @TypeConverter
    fun convertEnumToString(enumType: LanvaRiaItemDataType?): String? = enumType?.name

    @TypeConverter
    fun restoreEnum(enumName: String?): LanvaRiaItemDataType? =
        enumName?.let { LanvaRiaItemDataType.findByName(it) }
}
