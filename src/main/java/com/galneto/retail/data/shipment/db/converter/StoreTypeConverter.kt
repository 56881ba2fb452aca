/*
 * Room type converter that writes StoreDataType as its enum name and restores it through
 * findByName, keeping null as null both ways.
 */
package com.galneto.retail.data.shipment.db.converter

import androidx.room.TypeConverter

import com.galneto.retail.data.shipment.shared.model.outgoing.StoreDataType

class StoreTypeConverter {
    @TypeConverter
    fun convertEnumToString(enumType: StoreDataType?): String? = enumType?.name

    @TypeConverter
    fun restoreEnum(enumName: String?): StoreDataType? = enumName?.let { StoreDataType.findByName(it) }
}
