/*
 * Lets Room persist OrganizationDataType by its enum name and restore it through fromName, passing
 * null through both ways.
 */
package com.galneto.retail.data.organization.db.converter

import androidx.room.TypeConverter
import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType

class OrganizationDataTypeConverter {

    /**
     * Stores the constant's name, so renaming a constant changes the text that existing rows must
     * hold to be restored.
     */
    @TypeConverter
    fun convertEnumToString(enumType: OrganizationDataType?): String? = enumType?.name

    @TypeConverter
    fun restoreEnum(enumName: String?): OrganizationDataType? = enumName?.let {
        OrganizationDataType.fromName(it)
    }
}
