/*
 * Lets Room store SearchListDataType as its constant name and map it back through findByName, with
 * null staying null both ways.
 */
package com.galneto.retail.data.searchlists.db.converter

import androidx.room.TypeConverter
import com.galneto.retail.data.searchlists.shared.model.SearchListDataType

class SearchListDataTypeConverter
{
	@TypeConverter
	fun convertEnumToString(enumType: SearchListDataType?): String?
	{
		return enumType?.name
	}


	@TypeConverter
	fun restoreEnum(enumName: String?): SearchListDataType?
	{
		return enumName?.let { SearchListDataType.findByName(it) }
	}
}
