/*
 * Room type converter that stores ShipmentStatusData as its enum name and restores it via
 * findByName, with null kept as null in both directions.
 */
package com.galneto.retail.data.shipment.db.converter

import androidx.room.TypeConverter

import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData

class ShipmentStatusDataConverter {
    @TypeConverter
    fun convertEnumToString(enumType: ShipmentStatusData?): String? = enumType?.name

    @TypeConverter
    fun restoreEnum(enumName: String?): ShipmentStatusData? =
        enumName?.let { ShipmentStatusData.findByName(it) }
}
