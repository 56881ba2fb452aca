package com.galneto.retail.data.searchlists.db.converter

import androidx.room.TypeConverter
import com.galneto.retail.data.searchlists.shared.model.SearchListItemDataType

/**
 * The enum constant name is stored, and findByName maps it back. Renaming a constant changes how
 * stored rows decode, and null stays null.
 */
class SearchListItemDataTypeConverter
{
	@TypeConverter
	fun convertEnumToString(enumType: SearchListItemDataType?): String?
	{
		return enumType?.name
	}


	@TypeConverter
	fun restoreEnum(enumName: String?): SearchListItemDataType?
	{
		return enumName?.let { SearchListItemDataType.findByName(it) }
	}
}
